/*
 * Connects a ShowVideoPlayer to its inflated layout. The constructor resolves sixteen views by id
 * under source, casts each to its declared type and writes it into the matching public field.
 * unbind sets the same sixteen fields back to null. Several fields carry names that differ from
 * their ids; for example imageViewBack is bound to imageViewVideoPlayerBack and linearLayout to
 * linearLayoutVideoBottom. onViewClickedx in the activity switches on these ids, not on the field
 * names.
 */
package welvabex.tubevideo.welvabex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ShowVideoPlayer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards means the fields have already been
   * released.
   */
  public ShowVideoPlayer target;

  /**
   * Every view below is required, so a layout that lacks one of these ids fails here during
   * ButterKnife.bind in the activity's onCreate, before any listener is registered.
   */
  public ShowVideoPlayer_ViewBinding(ShowVideoPlayer target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewVideoPlayerBack, "field 'imageViewBack'", ImageView.class);
    target.imageViewOptions = Utils.findRequiredViewAsType(source, R.id.imageViewVideoPlayerOptions, "field 'imageViewOptions'", ImageView.class);
    target.imageViewVideoNextTrack = Utils.findRequiredViewAsType(source, R.id.imageViewVideoNextTrack, "field 'imageViewVideoNextTrack'", ImageView.class);
    target.imageViewVideoPausePlay = Utils.findRequiredViewAsType(source, R.id.imageViewVideoPausePlay, "field 'imageViewVideoPausePlay'", ImageView.class);
    target.imageViewVideoPreviousTrack = Utils.findRequiredViewAsType(source, R.id.imageViewVideoPreviousTrack, "field 'imageViewVideoPreviousTrack'", ImageView.class);
    target.imageViewVideoReload = Utils.findRequiredViewAsType(source, R.id.imageViewVideoReload, "field 'imageViewVideoReload'", ImageView.class);
    target.imageViewVideoSound = Utils.findRequiredViewAsType(source, R.id.imageViewVideoSound, "field 'imageViewVideoSound'", ImageView.class);
    // This is the bottom bar that the activity hides in landscape and shows again in portrait.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayoutVideoBottom, "field 'linearLayout'", LinearLayout.class);
    target.linearLayoutVideoOtherVideos = Utils.findRequiredViewAsType(source, R.id.linearLayoutVideoOtherVideos, "field 'linearLayoutVideoOtherVideos'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideosOther, "field 'recyclerView'", RecyclerView.class);
    // The activity registers its seek bar listener on this view right after binding, so the view
    // must exist before that point.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBarVideoLength, "field 'seekBar'", SeekBar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewVideoPlayerToolbarTitle, "field 'textViewTitle'", TextView.class);
    target.textViewVideoEndTime = Utils.findRequiredViewAsType(source, R.id.textViewVideoEndTime, "field 'textViewVideoEndTime'", TextView.class);
    target.textViewVideoStartTime = Utils.findRequiredViewAsType(source, R.id.textViewVideoStartTime, "field 'textViewVideoStartTime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarVideoPlayer, "field 'toolbar'", Toolbar.class);
    // The video view must be bound before the activity sets the video path and its player
    // listeners.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoView.class);
  }

  @Override
  public void unbind() {
    ShowVideoPlayer target = this.target;
    // A repeated unbind throws instead of quietly doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail the check above.
    this.target = null;

    // Nulling each field stops the activity's references from keeping the released views reachable
    // after unbind.
    target.imageViewBack = null;
    target.imageViewOptions = null;
    target.imageViewVideoNextTrack = null;
    target.imageViewVideoPausePlay = null;
    target.imageViewVideoPreviousTrack = null;
    target.imageViewVideoReload = null;
    target.imageViewVideoSound = null;
    target.linearLayout = null;
    target.linearLayoutVideoOtherVideos = null;
    target.recyclerView = null;
    target.seekBar = null;
    target.textViewTitle = null;
    target.textViewVideoEndTime = null;
    target.textViewVideoStartTime = null;
    target.toolbar = null;
    target.videoPlayer = null;
  }
}
