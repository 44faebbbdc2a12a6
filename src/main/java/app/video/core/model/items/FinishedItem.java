/*
 * Holds a finished download in memory; id stays zero until VideoDatabase assigns it on add or on
 * read.
 */
package app.video.core.model.items;

/**
 * A finished download: its title, the file's path and the url of the page it came from. id is
 * its row in VideoDatabase.
 */
public class FinishedItem {

    public long id;
    public String title, path, pageUrl;

    public FinishedItem(String title, String path, String pageUrl) {
        this.title = title;
        this.path = path;
        this.pageUrl = pageUrl;
    }
}
