/*
 * Pairs a site's icon url with its site url, as read from the sites array.
 */
package app.video.core.model.browse;

public class BrowseItem {

    public String imageUrl, url;

    public BrowseItem(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }
}
