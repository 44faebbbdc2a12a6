package app.video.list;

import android.view.View;

import app.callbacks.Tagged;
import app.video.core.model.items.DrawerItem;
import welvabex.tubevideo.welvabex.VideoBrowseFrag;

/**
 * Passes the tab and its bind-time position to closeDrawerTab. DrawerTabsAdapter attaches this
 * listener to the row's delete icon.
 */
public class DrawerTabSelectListener implements View.OnClickListener {

    public final DrawerTabsAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        Tagged selectTabListener=adapter.listener;
        DrawerItem item=adapter.tabs.get(position);
        VideoBrowseFrag videoBrowseFrag = (VideoBrowseFrag) selectTabListener;
        videoBrowseFrag.closeDrawerTab(item,position);
    }

    public DrawerTabSelectListener(DrawerTabsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
