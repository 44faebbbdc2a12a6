/*
 * A video link found on a page; size stays empty until a length is known.
 */
package app.video.core.model.items;

public class DownloadItem {

    public String url, size = "";
    public boolean selected;

    public DownloadItem(String url) {
        this.url = url;
    }
}
