/*
 * On a tap, reads the id of the download at the stored position from the DownloadAdapter. If the
 * ProgressFragVideo that is the adapter's listener still has an activity, it asks MainActivity to
 * open that download.
 */
package app.video.list;

import android.view.View;

import app.callbacks.DownloadListener;
import welvabex.tubevideo.welvabex.MainActivity;
import welvabex.tubevideo.welvabex.ProgressFragVideo;

public class ProgressClickListener implements View.OnClickListener {

    public final DownloadAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        DownloadListener downloadListener = adapter.listener;
        // The id is read before the attach check, so an index outside the list throws
        // IndexOutOfBoundsException whether or not the fragment is attached.
        int id=adapter.items.get(position).id;
        ProgressFragVideo progressFragVideo = (ProgressFragVideo) downloadListener;
        // Only open the download while the fragment is attached
        if (progressFragVideo.getActivity() != null) {
            ((MainActivity) progressFragVideo.requireActivity()).openDownload(id);
        }

    }

    public ProgressClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
