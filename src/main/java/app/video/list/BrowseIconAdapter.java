/*
 * Shows each BrowseItem as a rounded thumbnail, with Glide loading the image from the item's
 * imageUrl. A tap on a thumbnail is handled by a BrowseIconClickListener that holds this adapter
 * and the row position. That listener reads items and listener back through the public fields, so
 * these fields are the state both classes share.
 */
package app.video.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import app.callbacks.Marker;
import app.video.core.model.browse.BrowseItem;
import welvabex.tubevideo.welvabex.R;

public class BrowseIconAdapter extends RecyclerView.Adapter<BrowseIconAdapter.BrowseIconHolder> {

    public ArrayList<BrowseItem> items;
    public Marker listener;
    public Context context;

    @Override
    public BrowseIconAdapter.BrowseIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrowseIconAdapter.BrowseIconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_video_adapter_browser_icons, parent, false));
    }

    @Override
    public void onBindViewHolder(BrowseIconAdapter.BrowseIconHolder holder, int position) {
        Glide.with(context).load(items.get(position).imageUrl).into(holder.thumbnail);
        // A new listener is set on every bind and keeps this bind's position, so a tap reads
        // whatever item sits at that index in items when it is clicked.
        holder.thumbnail.setOnClickListener(new BrowseIconClickListener(BrowseIconAdapter.this,position));

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return items.size();
    }

    public BrowseIconAdapter(ArrayList<BrowseItem> items, Marker listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    public class BrowseIconHolder extends RecyclerView.ViewHolder {

        public RoundedImageView thumbnail;

        public BrowseIconHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.roundedImageViewWebBrowserIcon);
        }
    }
}
