/*
 * Shows the finished downloads read from VideoDatabase, and owns the items list and adapter that
 * DownloadTask and the dialog listeners update directly. Tapping a row plays its file in
 * ShowVideoPlayer, and sharing sends the file path as text.
 */
package welvabex.tubevideo.welvabex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.FinishedListener;
import app.video.core.data.VideoDatabase;
import app.video.core.model.items.FinishedItem;
import app.video.list.FinishedAdapter;

/**
 * The finished downloads from the store. A tap plays one; the row menu acts through
 * FinishedMenuClickListener.
 */
public class FinishedFragVideo extends Fragment implements FinishedListener {

    public VideoDatabase db;
    public ArrayList<FinishedItem> items;
    public FinishedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.video_frag_list, container, false);
        // The store, list and adapter are rebuilt each time the view is made, so db, items and
        // adapter are null until onCreateView has run.
        db = new VideoDatabase(getActivity());
        items = db.finished();
        adapter = new FinishedAdapter(items, this, getActivity());
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setAdapter(adapter);
        return view;
    }

    public void onFinishedItemClick(FinishedItem item, int pos) {
        // The player gets the local file path under the "url" extra, the same key that
        // MainActivity.openDownload uses for running downloads.
        startActivity(new Intent(getActivity(), ShowVideoPlayer.class).putExtra("url", item.path));
    }

    /** Sends the path as plain text, as the player's share does. */
    public void shareItem(FinishedItem item, int pos) {
        startActivity(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, item.path).setType("text/plain"));
    }
}
