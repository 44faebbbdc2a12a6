/*
 * A browser tab's shown name and url; the home tab's url is empty.
 */
package app.video.core.model.items;

public class DrawerItem {

    public String name, url;

    public DrawerItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
