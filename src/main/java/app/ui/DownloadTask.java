/*
 * Downloads one url over HTTP on a background thread into the app's external downloads folder, and
 * reports whole-percent progress to the main thread. start registers the task in MainActivity's
 * progress list before it runs, and onProgressUpdate refreshes that list. onPostExecute removes
 * the task from the list, then either records a FinishedItem in the store and the finished list,
 * or deletes the file and shows a toast. Every list and adapter it touches belongs to the
 * MainActivity it holds.
 */
package app.ui;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.video.core.model.items.FinishedItem;
import welvabex.tubevideo.welvabex.MainActivity;
import welvabex.tubevideo.welvabex.R;

/**
 * One download into the app's download folder. While it runs it is a row of ProgressFragVideo;
 * when it completes it becomes a FinishedItem; when it fails its partial file is deleted.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private static int lastId;

    /**
     * Each new task takes the next value of lastId, starting at 1, and MainActivity.openDownload
     * finds a running task by this id.
     */
    public final int id = ++lastId;
    public final MainActivity activity;
    public final String url, pageUrl;
    public final File file;
    public int progress;

    public DownloadTask(MainActivity activity, String url, String pageUrl) {
        this.activity = activity;
        this.url = url;
        this.pageUrl = pageUrl;
        // The file name is the url's last path segment; for example, a url ending in /clips/a.mp4
        // is saved as a.mp4 in the downloads folder.
        file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
    }

    /** Lists the download in progress and runs it beside any others. */
    public void start() {
        activity.progressFrag.items.add(this);
        activity.progressFrag.adapter.notifyDataSetChanged();
        // THREAD_POOL_EXECUTOR lets several downloads run at the same time instead of waiting in
        // AsyncTask's serial queue.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the server sends no length; in that case no
            // progress is published and the bar stays where it was.
            long length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read, percent = -1;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Reports each whole percent once, not every buffer.
                    if (length > 0 && done * 100 / length != percent) {
                        // For length 2000 and done 1000, 1000*100/2000 gives 50; done is a long,
                        // so done*100 stays in range for large files before the cast back to int.
                        percent = (int) (done * 100 / length);
                        publishProgress(percent);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progress = values[0];
        activity.progressFrag.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(Boolean done) {
        activity.progressFrag.items.remove(this);
        activity.progressFrag.adapter.notifyDataSetChanged();
        if (done) {
            FinishedItem item = new FinishedItem(file.getName(), file.getPath(), pageUrl);
            activity.finishedFrag.db.addFinished(item);
            activity.finishedFrag.items.add(item);
            activity.finishedFrag.adapter.notifyDataSetChanged();
        } else {
            file.delete();
            Toast.makeText(activity, R.string.DOWNLOAD_FAILED, Toast.LENGTH_LONG).show();
        }
    }
}
