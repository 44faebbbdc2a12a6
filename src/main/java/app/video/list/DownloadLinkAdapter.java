/*
 * Lists DownloadItem rows, each with a tick or a gray circle chosen by the item's selected flag,
 * its size, and its url without the query string. Tapping a row's card creates a
 * DownloadLinkClickListener with this adapter and the position. That listener passes the item and
 * the whole list to the bottom sheet fragment's selectVideo. This adapter reads the selected flags
 * but never sets them.
 */
package app.video.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.VideoSelectListener;
import app.video.core.model.items.DownloadItem;
import welvabex.tubevideo.welvabex.R;

public class DownloadLinkAdapter extends RecyclerView.Adapter<DownloadLinkAdapter.DownloadLinkHolder> {

    public ArrayList<DownloadItem> items;
    public VideoSelectListener listener;
    public Context context;

    @Override
    public DownloadLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownloadLinkAdapter.DownloadLinkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_video_bottom_sheet_download_list, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadLinkAdapter.DownloadLinkHolder holder, int position) {
        // The icon is set on every bind, in both branches, so a recycled holder never keeps the
        // previous row's tick.
        int drawable;
        if (items.get(position).selected) {
            drawable=R.drawable.checked_green_tick_video;
        } else {
            drawable=R.drawable.video_gray_circle_bg;
        }
        holder.checkIcon.setImageDrawable(ContextCompat.getDrawable(context, drawable));
        holder.sizeText.setText(items.get(position).size);
        // Show the link without its query string
        if (items.get(position).url.contains("?")) {
            // This cuts at the first '?', e.g. "v/a.mp4?t=1" shows "v/a.mp4", and "a?b?c" shows
            // "a". A null url throws here.
            holder.typeText.setText(items.get(position).url.substring(0,items.get(position).url.indexOf('?')));
        } else {
            holder.typeText.setText(items.get(position).url);
        }
        // The listener keeps this bind's position and reads items again when tapped, so it sees
        // the list as it is at click time.
        holder.cardView.setOnClickListener(new DownloadLinkClickListener(DownloadLinkAdapter.this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DownloadLinkHolder extends RecyclerView.ViewHolder {

        public ImageView checkIcon;
        public TextView typeText, sizeText;
        public CardView cardView;

        public DownloadLinkHolder(View itemView) {
            super(itemView);

            checkIcon = itemView.findViewById(R.id.imageViewBottomSheetListCheck);
            typeText = itemView.findViewById(R.id.textViewBottomSheetListType);
            sizeText = itemView.findViewById(R.id.textViewBottomSheetListSize);
            cardView = itemView.findViewById(R.id.cardViewDownloadLinkList);
        }
    }


    /**
     * The list is stored by reference, so the caller's later changes to it are what getItemCount
     * and onBindViewHolder read.
     */
    public DownloadLinkAdapter(ArrayList<DownloadItem> items, VideoSelectListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }
}
