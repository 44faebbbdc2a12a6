/*
 * Owns the list of running DownloadTasks and shows it through a DownloadAdapter; each DownloadTask
 * adds itself, removes itself and refreshes the adapter.
 */
package welvabex.tubevideo.welvabex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.DownloadListener;
import app.ui.DownloadTask;
import app.video.list.DownloadAdapter;

/**
 * The downloads that are running, each with its progress.
 */
public class ProgressFragVideo extends Fragment implements DownloadListener {

    /**
     * The list is created with the fragment and is final, so the adapter always wraps this same
     * list.
     */
    public final ArrayList<DownloadTask> items = new ArrayList<>();
    public DownloadAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.video_frag_list, container, false);
        adapter = new DownloadAdapter(items, this);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setAdapter(adapter);
        return view;
    }
}
