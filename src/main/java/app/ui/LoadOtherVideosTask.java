package app.ui;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.video.core.data.VideoDatabase;
import app.video.core.model.items.FinishedItem;
import app.video.list.OtherVideosAdapter;
import welvabex.tubevideo.welvabex.ShowVideoPlayer;

/**
 * Reads the finished videos off the main thread into the player's videoList and shows them as
 * its strip of other videos.
 */
public class LoadOtherVideosTask extends AsyncTask<Void, Void, List<FinishedItem>> {

    public final ShowVideoPlayer player;

    @Override
    protected List<FinishedItem> doInBackground(Void... voids) {
        // The helper is opened and closed within this call, so it never outlives the query;
        // closing an SQLiteOpenHelper also closes its database.
        try (VideoDatabase db = new VideoDatabase(player)) {
            return db.finished();
        }
    }

    @Override
    protected void onPostExecute(List<FinishedItem> items) {
        player.videoList.addAll(items);
        player.recyclerView.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
        player.recyclerView.setAdapter(new OtherVideosAdapter(player.videoList, player, player));
    }

    public LoadOtherVideosTask(ShowVideoPlayer player) {
        this.player = player;
    }
}
