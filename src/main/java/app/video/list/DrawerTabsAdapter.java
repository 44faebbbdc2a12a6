/*
 * Lists drawer tabs by name and gives each row two listeners, each holding this adapter and the
 * bind position. The row layout gets a DrawerTabClickListener that opens the tab. The delete icon
 * gets a DrawerTabSelectListener that passes the tab to closeDrawerTab. Both listeners read tabs
 * and listener back through the public fields.
 */
package app.video.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks.Tagged;
import app.video.core.model.items.DrawerItem;
import welvabex.tubevideo.welvabex.R;

public class DrawerTabsAdapter extends RecyclerView.Adapter<DrawerTabsAdapter.DrawerTabHolder> {

    public List<DrawerItem> tabs;
    public Tagged listener;

    @Override
    public DrawerTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerTabsAdapter.DrawerTabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter_drawer_tabs, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawerTabHolder holder, int position) {
        holder.nameText.setText(tabs.get(position).name);
        holder.tabLayout.setOnClickListener(new DrawerTabClickListener(DrawerTabsAdapter.this,position));
        // The delete icon has its own listener, so a tap on it goes to closeDrawerTab and not to
        // the row layout's open action.
        holder.deleteIcon.setOnClickListener(new DrawerTabSelectListener(DrawerTabsAdapter.this,position));


    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public class DrawerTabHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView deleteIcon;
        public RelativeLayout tabLayout;

        public DrawerTabHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.textViewTabFromDrawerName);
            deleteIcon = itemView.findViewById(R.id.imageViewDeleteTabFromDrawer);
            tabLayout = itemView.findViewById(R.id.relativeLayoutTabsInDrawer);
        }
    }

    /**
     * The raw List is assigned to List<DrawerItem> unchecked. An element of another type only
     * fails, with ClassCastException, when it is read as a DrawerItem, as in onBindViewHolder.
     */
    public DrawerTabsAdapter(List tabs, Tagged listener) {
        this.tabs = tabs;
        this.listener = listener;
    }
}
