/*
 * Binds each DownloadTask in a shared list to a row that shows its file name and progress
 * percentage. The list is the one that ProgressFragVideo owns and that DownloadTask adds itself to
 * and removes itself from. The rows therefore reflect the list after each notifyDataSetChanged.
 */
package app.video.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks.DownloadListener;
import app.ui.DownloadTask;
import welvabex.tubevideo.welvabex.R;

/**
 * Rows of running downloads, each with its file name and progress. A tap goes to
 * ProgressClickListener with the bind-time position.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadHolder> {

    public List<DownloadTask> items;
    public DownloadListener listener;

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        holder.titleText.setText(items.get(position).file.getName());
        // progress is the last whole percent the task published, and it is 0 before the first
        // report.
        holder.progressBar.setProgress(items.get(position).progress);
        // DownloadTask calls notifyDataSetChanged after every add, remove and progress change, so
        // rows are rebound and the captured position is renewed each time.
        holder.itemView.setOnClickListener(new ProgressClickListener(DownloadAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DownloadHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ProgressBar progressBar;

        public DownloadHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textViewProgressTitle);
            progressBar = itemView.findViewById(R.id.progressBarDownload);
        }
    }

    public DownloadAdapter(List<DownloadTask> items, DownloadListener listener) {
        this.items = items;
        this.listener = listener;
    }
}
