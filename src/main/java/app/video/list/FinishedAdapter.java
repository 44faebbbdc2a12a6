/*
 * Lists finished downloads with their title and a Glide thumbnail loaded from the item's path,
 * aligning the title by the context's layout direction. A row tap builds a
 * FinishedItemClickListener, and a menu-icon tap builds a FinishedMenuClickListener; both hold
 * this adapter and the bind position. The menu listener also gets the holder, so its popup anchors
 * on that row's icon. Each listener reads items and listener back through the public fields and
 * casts listener to FinishedFragVideo.
 */
package app.video.list;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.callbacks.FinishedListener;
import app.video.core.model.items.FinishedItem;
import welvabex.tubevideo.welvabex.R;

public class FinishedAdapter extends RecyclerView.Adapter<FinishedAdapter.FinishedHolder> {

    public List<FinishedItem> items;
    public FinishedListener listener;
    public Context context;

    @Override
    public FinishedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinishedAdapter.FinishedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter_finished, parent, false));
    }

    @Override
    public void onBindViewHolder(FinishedHolder holder, int position) {
        holder.titleText.setText(items.get(position).title);
        // Glide gets the adapter's context, not the parent view's, and the item's file path as
        // what it loads.
        Glide.with(context).load(items.get(position).path).into(holder.thumbnail);
        // Align the title to the end in right-to-left layouts
        int direction=context.getResources().getConfiguration().getLayoutDirection();
        // The value is read on every bind, so all rows follow the current configuration.
        holder.titleText.setGravity(direction==View.LAYOUT_DIRECTION_RTL ? Gravity.END : Gravity.START);
        // Both listeners are replaced on every bind, so a recycled holder points at its new
        // position.
        holder.itemLayout.setOnClickListener(new FinishedItemClickListener(FinishedAdapter.this,position));
        holder.menuIcon.setOnClickListener(new FinishedMenuClickListener(FinishedAdapter.this,holder,position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FinishedHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RoundedImageView thumbnail;
        public ImageView menuIcon;
        public RelativeLayout itemLayout;

        public FinishedHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textViewFinishedTitle);
            thumbnail = itemView.findViewById(R.id.roundedImageViewFinished);
            menuIcon = itemView.findViewById(R.id.imageViewFinishedMenu);
            itemLayout = itemView.findViewById(R.id.relativeLayoutGlobalFinishedItem);
        }
    }

    /**
     * The list is kept by reference, so what the caller changes is what the rows read.
     */
    public FinishedAdapter(List<FinishedItem> items, FinishedListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }
}
