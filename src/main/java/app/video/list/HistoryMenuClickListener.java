/*
 * Opens a popup on the row's menu icon, choosing the history or bookmark menu by the adapter's
 * mode. Each chosen action is mapped to a numeric code and passed, with the item and position, to
 * VideoBrowseFrag.handleHistoryAction. The item is read from the adapter's list only when an
 * action is picked, and each case casts the adapter's listener to VideoBrowseFrag.
 */
package app.video.list;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.callbacks.HistoryListener;
import app.video.core.model.items.HistoryItem;
import welvabex.tubevideo.welvabex.R;
import welvabex.tubevideo.welvabex.VideoBrowseFrag;

public class HistoryMenuClickListener implements View.OnClickListener {

    public final HistoryBookmarkAdapter adapter;

    public final HistoryBookmarkAdapter.HistoryBookmarkHolder holder;

    public final int position;

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, holder.menuIcon);
        // Only the exact string "history" selects the history menu. Any other mode gets the
        // bookmark menu, and a null mode throws NullPointerException here.
        if (adapter.mode.equals("history")) {
            popup.getMenuInflater().inflate(R.menu.video_popup_history, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.video_popup_bookmark, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The last argument selects the action: 0 open in new tab, 1 delete, 2 add bookmark, 3 delete bookmark
                switch (item.getItemId()) {
                    // Which of these cases can occur depends on the inflated menu. An id that
                    // matches no case leaves the switch without any action.
                    case R.id.action_add_bookmark:

                        HistoryListener listener1 = adapter.listener;
                        HistoryItem item1=adapter.items.get(position);
                        VideoBrowseFrag browseFrag1=(VideoBrowseFrag) listener1;
                        browseFrag1.handleHistoryAction(item1,position,2);
                        break;
                    case R.id.action_delete_bookmark:
                        HistoryListener listener2 = adapter.listener;
                        HistoryItem item2=adapter.items.get(position);
                        VideoBrowseFrag browseFrag2 = (VideoBrowseFrag) listener2;
                        browseFrag2.handleHistoryAction(item2,position,3);
                        break;
                    case R.id.action_delete:
                        HistoryListener listener3 = adapter.listener;
                        HistoryItem item3=adapter.items.get(position);
                        VideoBrowseFrag browseFrag3 = (VideoBrowseFrag) listener3;
                        browseFrag3.handleHistoryAction(item3,position,1);
                        break;
                    case R.id.action_open_in_new_tab:
                        HistoryListener listener = adapter.listener;
                        HistoryItem historyItem=adapter.items.get(position);
                        VideoBrowseFrag browseFrag = (VideoBrowseFrag) listener;
                        browseFrag.handleHistoryAction(historyItem,position,0);
                        break;
                }
                // True is returned for every id, so the click is always treated as handled.
                return true;
            }
        });
        popup.show();
    }

    public HistoryMenuClickListener(HistoryBookmarkAdapter adapter, HistoryBookmarkAdapter.HistoryBookmarkHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
