/*
 * On a row tap, takes the FinishedItem at the stored position and passes it, with that position,
 * to onFinishedItemClick of the FinishedFragVideo that is the adapter's listener.
 */
package app.video.list;

import android.view.View;

import app.callbacks.FinishedListener;
import app.video.core.model.items.FinishedItem;
import welvabex.tubevideo.welvabex.FinishedFragVideo;

public class FinishedItemClickListener implements View.OnClickListener {

    public final FinishedAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        FinishedListener finishedListener = adapter.listener;
        FinishedItem item = adapter.items.get(position);
        // Any other FinishedListener throws ClassCastException here.
        FinishedFragVideo finishedFragVideo = (FinishedFragVideo) finishedListener;
        finishedFragVideo.onFinishedItemClick(item, position);

    }

    public FinishedItemClickListener(FinishedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
