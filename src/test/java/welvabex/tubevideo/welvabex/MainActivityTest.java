/*
 * Tests MainActivity's bottom buttons and its settings screen. Each button must leave exactly its
 * own fragment shown and the other two hidden. The settings button must start SettingsVideo, which
 * is then built from that same intent, shows the download folder, binds all its views and closes
 * from the back icon.
 */
package welvabex.tubevideo.welvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void eachButtonShowsItsScreenAlone() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertShown(activity, activity.browseFrag);
    activity.findViewById(R.id.buttonMainProgress).performClick();
    assertShown(activity, activity.progressFrag);
    activity.findViewById(R.id.buttonMainFinished).performClick();
    assertShown(activity, activity.finishedFrag);
    activity.findViewById(R.id.buttonMainBrowser).performClick();
    assertShown(activity, activity.browseFrag);
  }

  /**
   * isShown needs the view and all its ancestors to be visible, so equality with fragment == shown
   * demands exactly one visible fragment.
   */
  private static void assertShown(MainActivity activity, Fragment shown) {
    for (Fragment fragment : new Fragment[] {activity.browseFrag, activity.progressFrag, activity.finishedFrag}) {
      assertEquals(fragment == shown, fragment.getView().isShown());
    }
  }

  @Test
  public void settingsOpenShowTheDownloadFolderAndBackCloses() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.findViewById(R.id.buttonMainSettings).performClick();
    // Robolectric records the started activity but does not launch it, so the test builds
    // SettingsVideo itself from the captured intent.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(SettingsVideo.class.getName(), intent.getComponent().getClassName());

    SettingsVideo settings = Robolectric.buildActivity(SettingsVideo.class, intent).setup().get();
    // The path shown must be the app's external downloads folder, the same folder used for
    // downloads.
    assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), settings.textViewDownloadPath.getText().toString());
    // Checks that every view field was bound during setup.
    for (Object field : new Object[] {settings.imageViewBack, settings.relativeLayoutClearBrowserHistory, settings.relativeLayoutClearCache,
        settings.relativeLayoutDownloadLocation, settings.relativeLayoutFeedback, settings.relativeLayoutHomepage, settings.relativeLayoutHowToDownload,
        settings.relativeLayoutSearchEngine, settings.textViewHomepage, settings.textViewSearchEngine, settings.toolbar}) {
      assertNotNull(field);
    }
    settings.imageViewBack.performClick();
    // The back icon finishes the activity instead of starting another one.
    assertTrue(settings.isFinishing());
  }
}
