/*
 * Holds a link's title and url; id stays zero until VideoDatabase stores or reads it.
 */
package app.video.core.model.items;

/**
 * A history or bookmark entry. id is its row in VideoDatabase.
 */
public class HistoryItem {

    public long id;
    public String title, url;

    public HistoryItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
