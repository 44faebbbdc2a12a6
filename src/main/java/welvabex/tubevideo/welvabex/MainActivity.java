/*
 * Hosts three fragments in one container and exposes them as fields, which DownloadTask and the
 * dialogs use to reach each other's lists. The fragments are added once under fixed tags and found
 * again by tag after recreation. show hides all three before it shows the chosen one. openBrowser
 * reads the page url from the shared SelectedVideoModel, and openDownload plays the file that a
 * running download is still writing.
 */
package welvabex.tubevideo.welvabex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.ui.DownloadTask;
import app.video.core.model.selected.SelectedVideoModel;

/**
 * The start: the browser, the downloads in progress and the finished downloads, one at a time,
 * switched by the buttons on top; a fourth button opens the settings.
 */
public class MainActivity extends AppCompatActivity {

    public VideoBrowseFrag browseFrag;
    public ProgressFragVideo progressFrag;
    public FinishedFragVideo finishedFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        browseFrag = (VideoBrowseFrag) attach("browse", new VideoBrowseFrag());
        progressFrag = (ProgressFragVideo) attach("progress", new ProgressFragVideo());
        finishedFrag = (FinishedFragVideo) attach("finished", new FinishedFragVideo());
        // After recreation the fragment manager restores which fragments were hidden, so the
        // browser is forced on screen only at first start.
        if (savedInstanceState == null) {
            show(browseFrag);
        }
        findViewById(R.id.buttonMainBrowser).setOnClickListener(v -> show(browseFrag));
        findViewById(R.id.buttonMainProgress).setOnClickListener(v -> show(progressFrag));
        findViewById(R.id.buttonMainFinished).setOnClickListener(v -> show(finishedFrag));
        findViewById(R.id.buttonMainSettings).setOnClickListener(v -> startActivity(new Intent(this, SettingsVideo.class)));
    }

    // Fragments come back by their tag after a restart, and are added only the first time.
    private Fragment attach(String tag, Fragment fresh) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fresh;
            // commitNow adds the fragment at once, so the fields and the show calls that follow
            // see it already added.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutMain, fragment, tag).commitNow();
        }
        return fragment;
    }

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(browseFrag).hide(progressFrag).hide(finishedFrag)
                .show(fragment).commitNow();
    }

    /** Shows the browser on the page that the selected finished video came from. */
    public void openBrowser() {
        show(browseFrag);
        browseFrag.showWebView();
        // The selected item must have been set before this call, because its pageUrl is read
        // directly.
        browseFrag.webView.loadUrl(ViewModelProviders.of(this).get(SelectedVideoModel.class).getSelectedItem().pageUrl);
    }

    /** Plays the file of the running download with this id. */
    public void openDownload(int id) {
        for (DownloadTask task : progressFrag.items) {
            // Every task with a matching id is opened; each DownloadTask takes the next value of
            // lastId, so ids differ within one process.
            if (task.id == id) {
                startActivity(new Intent(this, ShowVideoPlayer.class).putExtra("url", task.file.getPath()));
            }
        }
    }
}
