/*
 * On a tap, takes the item at the stored position from the adapter and casts the adapter's Marker
 * listener to VideoBrowseFrag. It then shows that fragment's web view and loads the item's url in
 * it.
 */
package app.video.list;

import android.view.View;

import app.callbacks.Marker;
import app.video.core.model.browse.BrowseItem;
import welvabex.tubevideo.welvabex.VideoBrowseFrag;

public class BrowseIconClickListener implements View.OnClickListener {

    public final BrowseIconAdapter  browseAdapter;

    public final int position;

    @Override
    public void onClick(View v) {
        Marker listener=browseAdapter.listener;
        BrowseItem item=browseAdapter.items.get(position);
        // Any Marker that is not a VideoBrowseFrag throws ClassCastException here.
        VideoBrowseFrag browseFrag=(VideoBrowseFrag) listener;
        browseFrag.showWebView();
        browseFrag.webView.loadUrl(item.url);

    }

    public BrowseIconClickListener(BrowseIconAdapter browseAdapter, int position) {
        this.browseAdapter = browseAdapter;
        this.position = position;
    }
}
