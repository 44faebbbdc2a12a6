/*
 * Tests ShowVideoPlayer on the two stored videos: the start path, the strip of other videos, seek
 * bar and time texts from a prepared media player, pause and play, mute, previous and next,
 * tapping a strip row, share, and landscape mode. Preparation is driven by hand: ShadowMediaPlayer
 * gets a duration for the path, and the view's own prepared listener is called with it. A second
 * test plays a path that matches no stored item.
 */
package welvabex.tubevideo.welvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import app.video.core.model.items.FinishedItem;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShowVideoPlayerTest {

  /**
   * Returns the resource id the image's drawable was created from, so icons are compared by
   * resource.
   */
  private static int icon(android.widget.ImageView view) {
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void playsWithItsControlsAndTheOtherVideosStrip() throws Exception {
    List<FinishedItem> stored = FinishedFragVideoTest.storeTwoVideos();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVideoPlayer.class).putExtra("url", stored.get(0).path);
    ActivityController<ShowVideoPlayer> controller = Robolectric.buildActivity(ShowVideoPlayer.class, intent).setup();
    ShowVideoPlayer player = controller.get();
    ShadowVideoView video = shadowOf(player.videoPlayer);
    assertEquals(stored.get(0).path, video.getVideoPath());
    // The strip fills asynchronously, so this polls up to 50 times, 20 ms apart, idling the main
    // looper each time.
    for (int i = 0; i < 50 && player.recyclerView.getChildCount() < 2; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(2, player.recyclerView.getChildCount());

    // Registers a 125,000 ms duration for this path so prepare succeeds; 125 s is 2 min 5 s, hence
    // "02:05" below.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored.get(0).path), new ShadowMediaPlayer.MediaInfo(125000, 0));
    MediaPlayer media = new MediaPlayer();
    media.setDataSource(stored.get(0).path);
    media.prepare();
    // Calls the player's own prepared listener directly, which sets the seek bar maximum to the
    // duration.
    video.getOnPreparedListener().onPrepared(media);
    assertEquals(125000, player.seekBar.getMax());
    assertEquals("02:05", player.textViewVideoEndTime.getText().toString());

    player.imageViewVideoPausePlay.performClick();
    assertEquals(R.drawable.play_video, icon(player.imageViewVideoPausePlay));
    assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    // Two idle seconds while paused, then a seek to 5,000 ms, so the values after resuming come
    // from the seek and not from playback.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    player.videoPlayer.seekTo(5000);
    player.imageViewVideoPausePlay.performClick();
    assertEquals(R.drawable.pause_video, icon(player.imageViewVideoPausePlay));
    assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    // After 200 ms of idling, posted updates move the seek bar to 5,000 and the start text to
    // "00:05".
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertEquals(5000, player.seekBar.getProgress());
    assertEquals("00:05", player.textViewVideoStartTime.getText().toString());

    AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
    // The sound icon toggles the mute state of STREAM_MUSIC and swaps its icon each time.
    player.imageViewVideoSound.performClick();
    assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    assertEquals(R.drawable.sound_off, icon(player.imageViewVideoSound));
    player.imageViewVideoSound.performClick();
    assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    assertEquals(R.drawable.sound_on, icon(player.imageViewVideoSound));

    // With two videos, previous from the first wraps to the second, and next wraps back to the
    // first.
    player.imageViewVideoPreviousTrack.performClick();
    assertEquals(stored.get(1).path, video.getVideoPath());
    player.imageViewVideoNextTrack.performClick();
    assertEquals(stored.get(0).path, video.getVideoPath());
    player.recyclerView.getChildAt(1).performClick();
    assertEquals(stored.get(1).path, video.getVideoPath());

    player.imageViewOptions.performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    // Runs the share item through the popup listener; the share carries the path now playing.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_share_video));
    Intent share = shadowOf(player).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(stored.get(1).path, share.getStringExtra(Intent.EXTRA_TEXT));

    // The reload icon requests landscape. The qualifier change plus configurationChange then
    // delivers the landscape configuration, which hides the toolbar and the strip's layout, and
    // back returns to portrait.
    player.imageViewVideoReload.performClick();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    RuntimeEnvironment.setQualifiers("+land");
    controller.configurationChange();
    assertEquals(View.GONE, player.toolbar.getVisibility());
    assertEquals(View.GONE, player.linearLayout.getVisibility());
    player.onBackPressed();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
  }

  @Test
  public void nextAndPreviousKeepTheVideoWhenNoOtherVideosAreStored() {
    // This path matches no stored item, so next and previous must keep playing it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVideoPlayer.class).putExtra("url", "/videos/only.mp4");
    ShowVideoPlayer player = Robolectric.buildActivity(ShowVideoPlayer.class, intent).setup().get();
    player.imageViewVideoNextTrack.performClick();
    player.imageViewVideoPreviousTrack.performClick();
    assertEquals("/videos/only.mp4", shadowOf(player.videoPlayer).getVideoPath());
  }
}
