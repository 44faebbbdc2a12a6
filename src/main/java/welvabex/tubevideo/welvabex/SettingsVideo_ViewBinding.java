/*
 * Connects a SettingsVideo instance to its inflated layout. The constructor looks up twelve views
 * by resource id under the given root, casts each to its declared type and stores it in a public
 * field of the target. unbind later sets those same twelve fields back to null.
 */
package welvabex.tubevideo.welvabex;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class SettingsVideo_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the binding as already
   * cleared.
   */
  public SettingsVideo target;

  /**
   * source must be a root that contains every id below. All lookups run here, so a layout missing
   * one of these views fails when the screen is bound rather than when the view is first used.
   */
  public SettingsVideo_ViewBinding(SettingsVideo target, View source) {
    this.target = target;

    // The quoted field name is only the label that findRequiredViewAsType puts in its error
    // message when the view is absent or of another type.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewSettingsBack, "field 'imageViewBack'", ImageView.class);
    target.relativeLayoutClearBrowserHistory = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSettingsClearBrowserHistory, "field 'relativeLayoutClearBrowserHistory'", RelativeLayout.class);
    target.relativeLayoutClearCache = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSettingsClearCache, "field 'relativeLayoutClearCache'", RelativeLayout.class);
    target.relativeLayoutDownloadLocation = Utils.findRequiredViewAsType(source, R.id.relativeLayoutDownloadLocation, "field 'relativeLayoutDownloadLocation'", RelativeLayout.class);
    target.relativeLayoutFeedback = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSettingsFeedback, "field 'relativeLayoutFeedback'", RelativeLayout.class);
    target.relativeLayoutHomepage = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSettingsHomepage, "field 'relativeLayoutHomepage'", RelativeLayout.class);
    target.relativeLayoutHowToDownload = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSettingsHowToDownload, "field 'relativeLayoutHowToDownload'", RelativeLayout.class);
    target.relativeLayoutSearchEngine = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSettingsSearchEngine, "field 'relativeLayoutSearchEngine'", RelativeLayout.class);
    target.textViewDownloadPath = Utils.findRequiredViewAsType(source, R.id.textViewDownloadLocationPath, "field 'textViewDownloadPath'", TextView.class);
    target.textViewHomepage = Utils.findRequiredViewAsType(source, R.id.textViewSettingsHomepage, "field 'textViewHomepage'", TextView.class);
    target.textViewSearchEngine = Utils.findRequiredViewAsType(source, R.id.textViewSettingsSearchEngine, "field 'textViewSearchEngine'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSettings, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SettingsVideo target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later call hits the check above.
    this.target = null;

    // Dropping each view reference lets the SettingsVideo instance outlive its layout without
    // keeping these views reachable through its fields.
    target.imageViewBack = null;
    target.relativeLayoutClearBrowserHistory = null;
    target.relativeLayoutClearCache = null;
    target.relativeLayoutDownloadLocation = null;
    target.relativeLayoutFeedback = null;
    target.relativeLayoutHomepage = null;
    target.relativeLayoutHowToDownload = null;
    target.relativeLayoutSearchEngine = null;
    target.textViewDownloadPath = null;
    target.textViewHomepage = null;
    target.textViewSearchEngine = null;
    target.toolbar = null;
  }
}
