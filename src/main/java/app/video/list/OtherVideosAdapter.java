/*
 * Shows other finished videos as rounded thumbnails, with Glide loading each from the item's path.
 * Each thumbnail gets an OtherVideoClickListener holding this adapter and the bind position. That
 * listener calls onItemSelected through the ItemSelectListener interface, so any implementation
 * works. The items list is kept by reference and read at bind time and at click time.
 */
package app.video.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.callbacks.ItemSelectListener;
import app.video.core.model.items.FinishedItem;
import welvabex.tubevideo.welvabex.R;

public class OtherVideosAdapter extends RecyclerView.Adapter<OtherVideosAdapter.OtherVideosHolder> {

    public List<FinishedItem> items;
    public ItemSelectListener listener;
    public Context context;

    @Override
    public OtherVideosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherVideosHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter_other_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(OtherVideosHolder holder, int position) {
        Glide.with(context).load(items.get(position).path).into(holder.thumbnail);
        // The listener is replaced on each bind, so a recycled thumbnail reports its current
        // position.
        holder.thumbnail.setOnClickListener(new OtherVideoClickListener(OtherVideosAdapter.this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OtherVideosHolder extends RecyclerView.ViewHolder {

        public RoundedImageView thumbnail;

        public OtherVideosHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.roundedImageViewOtherVideos);
        }
    }

    public OtherVideosAdapter(List<FinishedItem> items, ItemSelectListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }
}
