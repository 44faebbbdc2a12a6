/*
 * Shows the browser's found video links in a bottom sheet through DownloadLinkAdapter, and at most
 * one link can be selected at a time. The button starts a DownloadTask for the selected link, with
 * pageUrl. items and pageUrl must be set before the sheet is shown, as
 * VideoBrowseFrag.showDownloads does.
 */
package welvabex.tubevideo.welvabex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.callbacks.VideoSelectListener;
import app.ui.DownloadTask;
import app.video.core.model.items.DownloadItem;
import app.video.list.DownloadLinkAdapter;

/**
 * The video links found on the page on show. A tap selects one; the button downloads it.
 */
public class DownloadBottomSheetFragVideo extends BottomSheetDialogFragment implements VideoSelectListener {

    public ArrayList<DownloadItem> items;
    public String pageUrl;
    public DownloadLinkAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_bottom_sheet_download, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewBottomSheet);
        adapter = new DownloadLinkAdapter(items, this, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.buttonBottomSheetDownload).setOnClickListener(v -> download());
        return view;
    }

    public void selectVideo(DownloadItem item, int pos, boolean selected, ArrayList<DownloadItem> items) {
        // Clearing every flag first leaves at most one item selected, and passing selected as
        // false deselects all of them.
        for (DownloadItem other : items) {
            other.selected = false;
        }
        item.selected = selected;
        adapter.notifyDataSetChanged();
    }

    public void download() {
        for (DownloadItem item : items) {
            // Only the first selected item is downloaded, and the sheet closes right after
            // starting it.
            if (item.selected) {
                new DownloadTask((MainActivity) requireActivity(), item.url, pageUrl).start();
                dismiss();
                return;
            }
        }
        // Reached when no item is selected, which includes an empty list.
        Toast.makeText(getActivity(), R.string.NO_VIDEO_SELECTED, Toast.LENGTH_SHORT).show();
    }
}
