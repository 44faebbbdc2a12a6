/*
 * On a tap, records the position as the fragment's selectedPosition and closes the start-side
 * drawer. A tab with an empty url then shows home; any other tab shows the web view and loads its
 * url.
 */
package app.video.list;

import android.view.Gravity;
import android.view.View;

import app.callbacks.Tagged;
import app.video.core.model.items.DrawerItem;
import welvabex.tubevideo.welvabex.VideoBrowseFrag;

public class DrawerTabClickListener implements View.OnClickListener {

    public final DrawerTabsAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        Tagged selectTabListener=adapter.listener;
        DrawerItem item=adapter.tabs.get(position);
        VideoBrowseFrag videoBrowseFrag = (VideoBrowseFrag) selectTabListener;
        videoBrowseFrag.selectedPosition = position;
        videoBrowseFrag.drawerLayout.closeDrawer(Gravity.START);
        // A tab without a URL shows the home screen
        if (item.url.equals("")) {
            // Reached only when item.url equals the empty string. A null url throws
            // NullPointerException at the check instead.
            videoBrowseFrag.showHome();
        } else {
            videoBrowseFrag.showWebView();
            videoBrowseFrag.webView.loadUrl(item.url);
        }
    }

    public DrawerTabClickListener(DrawerTabsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
