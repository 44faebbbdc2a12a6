/*
 * Declares no methods; DownloadBottomSheetFragVideo implements it and passes itself to
 * DownloadLinkAdapter.
 */
package app.callbacks;

public interface VideoSelectListener {
}
