/*
 * On a tap, passes four values to the DownloadBottomSheetFragVideo that is the adapter's listener:
 * the item at the stored position, that position, true, and the adapter's whole list.
 */
package app.video.list;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.VideoSelectListener;
import app.video.core.model.items.DownloadItem;
import welvabex.tubevideo.welvabex.DownloadBottomSheetFragVideo;

public class DownloadLinkClickListener implements View.OnClickListener {

    public final DownloadLinkAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        try {
            VideoSelectListener videoSelectListener=adapter.listener;
            // A position past the end of the list throws IndexOutOfBoundsException here, before
            // the cast. The catch below only prints it, so the tap then does nothing.
            DownloadItem item=adapter.items.get(position);
            ArrayList<DownloadItem> items=adapter.items;
            DownloadBottomSheetFragVideo bottomSheetFragVideo = (DownloadBottomSheetFragVideo) videoSelectListener;
            bottomSheetFragVideo.selectVideo(item,position,true,items);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    public DownloadLinkClickListener(DownloadLinkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
