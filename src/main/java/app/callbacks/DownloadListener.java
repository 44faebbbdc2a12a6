/*
 * Declares no methods; ProgressFragVideo implements it and hands itself to DownloadAdapter.
 */
package app.callbacks;

public interface DownloadListener {
}
