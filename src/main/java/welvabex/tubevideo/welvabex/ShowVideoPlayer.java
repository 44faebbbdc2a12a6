/*
 * Plays one video file in a VideoView with its own seek bar, elapsed and total time labels,
 * play/pause, previous/next, a device-wide mute toggle, a share menu and a landscape full-screen
 * mode. onCreate reads the path from the intent's "url" extra and registers this activity as the
 * player's prepared, completion and error listener and as the seek bar listener. When the player
 * is prepared, onPrepared sizes the seek bar to the duration, attaches a MediaController and
 * starts playback. From then on, progressUpdater keeps the bar and elapsed label in step while
 * playing, and onCompletion restarts the same video. Button clicks go through onViewClickedx,
 * which moves currentIndex through videoList and calls onItemSelected to load and play another
 * path.
 */
package welvabex.tubevideo.welvabex;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.video.core.model.items.FinishedItem;
import app.ui.LoadOtherVideosTask;
import app.callbacks.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ShowVideoPlayer extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, ItemSelectListener {
  /**
   * These view fields are filled by ShowVideoPlayer_ViewBinding through ButterKnife.bind in
   * onCreate and are null before that.
   */
  public ImageView imageViewBack, imageViewOptions, imageViewVideoNextTrack, imageViewVideoPausePlay,
          imageViewVideoPreviousTrack, imageViewVideoReload, imageViewVideoSound;
  /**
   * linearLayout is the bottom bar that onConfigurationChanged hides in landscape and shows again
   * in portrait.
   */
  public LinearLayout linearLayout, linearLayoutVideoOtherVideos;
  public RecyclerView recyclerView;
  public SeekBar seekBar;
  public TextView textViewTitle, textViewVideoEndTime, textViewVideoStartTime;
  public Toolbar toolbar;
  public VideoView videoPlayer;

  /**
   * Created hidden in onCreate. It is attached to videoPlayer only in onPrepared and made visible
   * only in landscape.
   */
  public MediaController mediaController;

  /**
   * Nothing in this class adds to the list. While it is empty, the next and previous buttons
   * return at once.
   */
  public List<FinishedItem> videoList = new ArrayList<>();
  public boolean isPlaying = true;
  public boolean isSoundOn = true;
  /**
   * Only the next and previous buttons move this index, and they wrap at both ends.
   */
  public int currentIndex = 0;
  // Updates the seek bar and elapsed time while the video is playing.
  public Runnable progressUpdater = new Runnable() {
    @Override public void run() {
      // The view fields are null before binding and after unbind, so this check skips the UI
      // update in those states.
      if (ShowVideoPlayer.this.seekBar != null) {
        ShowVideoPlayer.this.seekBar.setProgress(
                ShowVideoPlayer.this.videoPlayer.getCurrentPosition());
        ShowVideoPlayer.this.textViewVideoStartTime.setText(
                ShowVideoPlayer.this.formatTime(ShowVideoPlayer.this.videoPlayer.getCurrentPosition()));
      }
      // Reposts itself every 100 ms only while playing. After a pause or completion it stops until
      // onPrepared, playVideo or onCompletion posts it again.
      if (ShowVideoPlayer.this.videoPlayer.isPlaying()) {
        ShowVideoPlayer.this.seekBar.postDelayed(ShowVideoPlayer.this.progressUpdater, 100);
      }
    }
  };

  /**
   * Total length in milliseconds, set in onPrepared. It stays 0 until the player is prepared.
   */
  public int duration = 0;
  /**
   * Holds the path currently loaded. The share menu item also sends this value as its text.
   */
  public String videoUrl = "";

  @Override
  public void onItemSelected(FinishedItem resultItem, int pos) {
    // pos is not used here. Only the item's path decides what plays.
    videoUrl = resultItem.path;
    videoPlayer.setVideoPath(videoUrl);
    playVideo();
    // Set after playVideo so that the next tap on the play/pause button pauses.
    isPlaying = true;
  }

  @Override
  public void onBackPressed() {
    // In landscape, back first returns to portrait. Only in portrait does it go on to super.onBackPressed().
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Landscape hides the toolbar and bottom bar and shows the MediaController as the only
    // controls. Portrait reverses each of these steps.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      toolbar.setVisibility(View.GONE);
      linearLayout.setVisibility(View.GONE);
      mediaController.setVisibility(View.VISIBLE);
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      toolbar.setVisibility(View.VISIBLE);
      linearLayout.setVisibility(View.VISIBLE);
      mediaController.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hiding the action bar leaves the layout's own toolbar as the only bar on screen.
    getSupportActionBar().hide();
    setContentView(R.layout.tube_video_player);

    // Must run before any view field is used, since the calls below all go through those fields.
    ButterKnife.bind(this);
    videoUrl = getIntent().getStringExtra("url");
    videoPlayer.setVideoPath(videoUrl);
    videoPlayer.setOnCompletionListener(this);
    videoPlayer.setOnPreparedListener(this);
    videoPlayer.setOnErrorListener(this);
    seekBar.setOnSeekBarChangeListener(this);

    mediaController = new MediaController(this);
    // Kept hidden in portrait, where the custom bottom controls take its place.
    mediaController.setVisibility(View.GONE);

    new LoadOtherVideosTask(this).execute();
  }

  /**
   * Formats milliseconds as mm:ss, and whole hours are not shown. Example: 3,725,000 gives m =
   * (3,725,000 % 3,600,000) / 60,000 = 2 and s = (3,725,000 % 60,000) / 1000 = 5, so the result is
   * "02:05".
   */
  public String formatTime(long timeMillSec) {

    long timeOfDay = timeMillSec % (24 * 3600 * 1000L);

    int m = (int) ((timeOfDay % (3600 * 1000L)) / (60 * 1000L));
    int s = (int) ((timeOfDay % (60 * 1000L)) / 1000);
    return String.format("%02d", m) + ":" + String.format("%02d", s);
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning false leaves the error unhandled here, so the player's default error handling goes
    // ahead.
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    duration = mp.getDuration();
    mp.setVolume(60.0f, 60.0f);
    // The seek bar's max and progress are both in milliseconds, so onProgressChanged can pass
    // progress straight to seekTo.
    seekBar.setMax(mp.getDuration());
    // The first tick comes after 1 s. After that, the updater reposts itself every 100 ms while
    // the video plays.
    seekBar.postDelayed(progressUpdater, 1000);
    textViewVideoEndTime.setText(formatTime(duration));
    // The controller is anchored to the video view so that, when visible in landscape, it appears
    // over the video.
    mediaController.setAnchorView(videoPlayer);
    videoPlayer.setMediaController(mediaController);
    mediaController.hide();
    // Unlike playVideo, this changes no icon and posts no immediate tick, and relies on the
    // delayed post above.
    startPlayback();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Restarting here makes the video loop. The updater stopped reposting when playback ended, so
    // it is removed and posted again to resume the ticks.
    startPlayback();
    seekBar.removeCallbacks(progressUpdater);
    seekBar.post(progressUpdater);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // progressUpdater's own setProgress also fires this callback with fromUser false, and that
    // must not seek. Otherwise each tick would seek the player back to where it already is.
    if (fromUser) {
      videoPlayer.seekTo(progress);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  /**
   * Dispatches on the clicked view's id. Each branch returns right after acting.
   */
  public void onViewClickedx(View view) {
    switch (view.getId()) {
      case R.id.imageViewVideoNextTrack:
        // Next wraps from the last index to 0. Previous, below, wraps from 0 to the last index.
        // Both do nothing while there are no other videos.
        if (this.videoList.isEmpty()) return;
        // With three videos, next from index 2 goes to 0, and previous from index 0 goes to 2.
        if (this.currentIndex == this.videoList.size() - 1) {
          this.currentIndex = 0;
          onItemSelected(this.videoList.get(this.currentIndex), this.currentIndex);
          return;
        }
        this.currentIndex++;
        onItemSelected(this.videoList.get(this.currentIndex), this.currentIndex);
        return;
      case R.id.imageViewVideoPausePlay:
        // isPlaying, not videoPlayer.isPlaying(), decides the action, so it must stay in step with
        // playVideo and pauseVideo.
        if (this.isPlaying) {
          pauseVideo();
          this.isPlaying = false;
          return;
        }
        playVideo();
        this.isPlaying = true;
        return;
      case R.id.imageViewVideoPlayerBack:
        finish();
        return;
      case R.id.imageViewVideoPlayerOptions:
        showOptionsMenu();
        return;
      case R.id.imageViewVideoPreviousTrack:
        if (this.videoList.isEmpty()) return;
        if (this.currentIndex == 0) {
          this.currentIndex = this.videoList.size() - 1;
          onItemSelected(this.videoList.get(this.currentIndex), this.currentIndex);
          return;
        }
        this.currentIndex--;
        onItemSelected(this.videoList.get(this.currentIndex), this.currentIndex);
        return;
      case R.id.imageViewVideoReload:
        // Landscape is the state onConfigurationChanged turns into full screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return;
      case R.id.imageViewVideoSound:
        // The icon always shows the state just entered: sound_off after muting and sound_on after
        // unmuting.
        if (this.isSoundOn) {
          this.isSoundOn = false;
          muteAudio();
          this.imageViewVideoSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sound_off));
          return;
        }
        this.isSoundOn = true;
        unmuteAudio();
        this.imageViewVideoSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sound_on));
        return;
      default:
        return;
    }
  }

  /**
   * Starts the player only. The icon and the progress updater are left to the caller.
   */
  public void startPlayback() {
    this.videoPlayer.start();
  }

  public void playVideo() {
    this.imageViewVideoPausePlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause_video));
    this.videoPlayer.start();
    // Removing before posting keeps a single updater chain running. Without it, repeated play taps
    // would stack several 100 ms loops.
    this.seekBar.removeCallbacks(this.progressUpdater);
    this.seekBar.post(this.progressUpdater);
  }

  public void pauseVideo() {
    this.imageViewVideoPausePlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play_video));
    // The updater need not be removed: on its next run it sees the player paused and stops
    // reposting.
    this.videoPlayer.pause();
  }

  /**
   * Muting acts on the music stream for the whole device, not only this player.
   */
  public void muteAudio() {
    ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, true);
  }

  /**
   * Clears the device-wide music stream mute that muteAudio set.
   */
  public void unmuteAudio() {
    ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, false);
  }

  public void showOptionsMenu() {
    // Anchored to the options icon so the menu opens next to it.
    PopupMenu popupMenu = new PopupMenu(this, this.imageViewOptions);
    popupMenu.getMenuInflater().inflate(R.menu.video_player, popupMenu.getMenu());
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_share_video) {
          // Shares the current path as plain text, not the video file itself.
          Intent shareIntent = new Intent();
          shareIntent.setAction(Intent.ACTION_SEND);
          shareIntent.putExtra(Intent.EXTRA_TEXT, ShowVideoPlayer.this.videoUrl);
          shareIntent.setType("text/plain");
          ShowVideoPlayer.this.startActivity(shareIntent);
        }
        // Returns true for every item, so each click counts as handled even when it is not the
        // share action.
        return true;
      }
    });
    popupMenu.show();
  }
}
