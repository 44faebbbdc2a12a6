/*
 * On a row tap, takes the HistoryItem at the stored position and casts the adapter's
 * HistoryListener to VideoBrowseFrag. It then shows the fragment's web view and loads the item's
 * url there.
 */
package app.video.list;

import android.view.View;

import app.callbacks.HistoryListener;
import app.video.core.model.items.HistoryItem;
import welvabex.tubevideo.welvabex.VideoBrowseFrag;

public class HistoryItemClickListener implements View.OnClickListener {

    public final HistoryBookmarkAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        HistoryListener listener=adapter.listener;
        HistoryItem item=adapter.items.get(position);
        // Any HistoryListener that is not a VideoBrowseFrag throws ClassCastException here.
        VideoBrowseFrag videoBrowseFrag=(VideoBrowseFrag) listener;
        videoBrowseFrag.showWebView();
        videoBrowseFrag.webView.loadUrl(item.url);
    }

    public HistoryItemClickListener(HistoryBookmarkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
