/*
 * Declares no methods; VideoBrowseFrag implements it alongside Marker and HistoryListener.
 */
package app.callbacks;

public interface Tagged {
}
