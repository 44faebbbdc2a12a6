/*
 * Declares no methods; VideoBrowseFrag implements it and passes itself to HistoryBookmarkAdapter.
 */
package app.callbacks;

public interface HistoryListener {
}
