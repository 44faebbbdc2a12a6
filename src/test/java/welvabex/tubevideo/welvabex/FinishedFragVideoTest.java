/*
 * Tests the finished list on MainActivity, using two videos whose files and database rows are
 * written before the activity starts. The first test plays a row, then runs share, location,
 * rename, delete and go-to-website from each row's popup menu, and recreates the activity to check
 * that rename and delete were stored. The second test checks that an empty name and the cancel
 * buttons change nothing. The helpers open a popup, run its item listener directly and return the
 * latest dialog; storeTwoVideos is static and is also used by ShowVideoPlayerTest.
 */
package welvabex.tubevideo.welvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.video.core.data.VideoDatabase;
import app.video.core.model.items.FinishedItem;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class FinishedFragVideoTest {
  private List<FinishedItem> stored;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  /** Stores two finished videos, with their files in the download folder. */
  static List<FinishedItem> storeTwoVideos() throws IOException {
    // Each file holds its own name's bytes, so it exists and is not empty. Each item's third
    // argument, example.com plus the name, is the URL that go-to-website later loads.
    Application app = RuntimeEnvironment.getApplication();
    List<FinishedItem> items = new ArrayList<>();
    for (String name : new String[] {"first.mp4", "second.mp4"}) {
      File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(name.getBytes());
      }
      FinishedItem item = new FinishedItem(name, file.getPath(), "https://example.com/" + name);
      new VideoDatabase(app).addFinished(item);
      items.add(item);
    }
    return items;
  }

  @Before
  public void start() throws IOException {
    // Stored before the activity is built, so the finished fragment finds both rows when it is
    // created.
    stored = storeTwoVideos();
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    showFinished();
  }

  /**
   * Reads controller.get() each time because recreate replaces the activity instance.
   */
  private void showFinished() {
    activity = controller.get();
    activity.findViewById(R.id.buttonMainFinished).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private RecyclerView list() {
    return (RecyclerView) activity.finishedFrag.getView();
  }

  private String title(int row) {
    return ((TextView) list().getChildAt(row).findViewById(R.id.textViewFinishedTitle)).getText().toString();
  }

  /**
   * Runs the chosen item through the popup's listener and idles so any dialog shows. For actions
   * that open no dialog, the returned dialog may be an older one, and callers ignore it.
   */
  private AlertDialog menu(int row, int action) {
    list().getChildAt(row).findViewById(R.id.imageViewFinishedMenu).performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action));
    shadowOf(Looper.getMainLooper()).idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T> T content(AlertDialog dialog) {
    // Unchecked cast: the caller chooses the type. This is the first child of appcompat's custom
    // panel, i.e. the view the dialog was given.
    return (T) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
  }

  @Test
  public void listsPlaysAndRunsEveryMenuAction() {
    assertEquals(2, list().getChildCount());
    assertEquals("second.mp4", title(1));

    list().getChildAt(1).performClick();
    Intent play = shadowOf(activity).getNextStartedActivity();
    assertEquals(ShowVideoPlayer.class.getName(), play.getComponent().getClassName());
    // The player receives the stored file path in the "url" extra.
    assertEquals(stored.get(1).path, play.getStringExtra("url"));

    menu(0, R.id.action_share);
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(stored.get(0).path, share.getStringExtra(Intent.EXTRA_TEXT));

    AlertDialog location = menu(0, R.id.action_download_location);
    assertEquals(stored.get(0).path, this.<TextView>content(location).getText().toString());
    // The location dialog's negative button copies the path to the clipboard; the positive one
    // only closes the dialog.
    press(location, DialogInterface.BUTTON_NEGATIVE);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(stored.get(0).path, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    location = menu(0, R.id.action_download_location);
    press(location, DialogInterface.BUTTON_POSITIVE);
    assertFalse(location.isShowing());

    AlertDialog rename = menu(0, R.id.action_rename);
    this.<EditText>content(rename).setText("holiday");
    press(rename, DialogInterface.BUTTON_POSITIVE);
    assertEquals("holiday", title(0));

    // Deleting a row also removes its file from disk.
    press(menu(1, R.id.action_delete), DialogInterface.BUTTON_POSITIVE);
    assertEquals(1, list().getChildCount());
    assertFalse(new File(stored.get(1).path).exists());

    menu(0, R.id.action_go_to_website);
    // Go-to-website switches to the browser and loads the item's page URL.
    assertTrue(activity.browseFrag.getView().isShown());
    assertEquals("https://example.com/first.mp4", shadowOf(activity.browseFrag.webView).getLastLoadedUrl());

    // After recreate, the single remaining row named "holiday" shows that both the delete and the
    // rename reached the database.
    controller.recreate();
    showFinished();
    assertEquals(1, list().getChildCount());
    assertEquals("holiday", title(0));
  }

  @Test
  public void emptyRenameAndCancelKeepTheItem() {
    AlertDialog rename = menu(0, R.id.action_rename);
    // An empty name is rejected, so the title stays "first.mp4" both on screen and in the
    // database.
    this.<EditText>content(rename).setText("");
    press(rename, DialogInterface.BUTTON_POSITIVE);
    assertEquals("first.mp4", title(0));
    rename = menu(0, R.id.action_rename);
    press(rename, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(rename.isShowing());

    AlertDialog delete = menu(0, R.id.action_delete);
    press(delete, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(delete.isShowing());
    assertEquals(2, list().getChildCount());
    assertTrue(new File(stored.get(0).path).exists());
    assertEquals("first.mp4", new VideoDatabase(activity).finished().get(0).title);
  }
}
