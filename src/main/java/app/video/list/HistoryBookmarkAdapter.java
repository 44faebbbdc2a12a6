/*
 * Lists history or bookmark entries by title and url; the same adapter serves both lists, which
 * are told apart only by mode. A row tap builds a HistoryItemClickListener that loads the url in
 * the browse fragment. A menu-icon tap builds a HistoryMenuClickListener that shows the history or
 * bookmark menu for that row. Both listeners hold this adapter and the bind position and read
 * items, listener, context and mode back through the public fields.
 */
package app.video.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.HistoryListener;
import app.video.core.model.items.HistoryItem;
import welvabex.tubevideo.welvabex.R;

public class HistoryBookmarkAdapter extends RecyclerView.Adapter<HistoryBookmarkAdapter.HistoryBookmarkHolder> {

    public ArrayList<HistoryItem> items;
    public HistoryListener listener;
    public Context context;
    /**
     * HistoryMenuClickListener shows the history menu only when this equals "history",
     * case-sensitive. Any other value gets the bookmark menu, and null throws when the menu opens.
     */
    public String mode;

    @Override
    public HistoryBookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryBookmarkAdapter.HistoryBookmarkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter_history_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryBookmarkHolder holder, int position) {
        holder.titleText.setText(items.get(position).title);
        holder.urlText.setText(items.get(position).url);
        // The holder is passed so the popup anchors on this row's menu icon.
        holder.menuIcon.setOnClickListener(new HistoryMenuClickListener(HistoryBookmarkAdapter.this, holder, position));
        holder.itemLayout.setOnClickListener(new HistoryItemClickListener(HistoryBookmarkAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryBookmarkHolder extends RecyclerView.ViewHolder {

        public TextView titleText, urlText;
        public ImageView menuIcon;
        public RelativeLayout itemLayout;

        public HistoryBookmarkHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textViewHistoryBookmarkTitle);
            urlText = itemView.findViewById(R.id.textViewHistoryBookmarkUrl);
            menuIcon = itemView.findViewById(R.id.imageViewHistoryBookmarkMenuIcon);
            itemLayout = itemView.findViewById(R.id.relativeLayoutAdapterHistoryBookmark);
        }
    }

    public HistoryBookmarkAdapter(ArrayList<HistoryItem> items, HistoryListener listener, Context context, String mode) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.mode = mode;
    }
}
