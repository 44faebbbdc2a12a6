/*
 * Tests the download path against a local HttpServer on a free port. The clip route sends 100,000
 * seeded random bytes but stops after the first 1,000 until the release latch is counted down, so
 * a test can watch a download while it is still running; the webm route answers 404. openSheet
 * sends made-up resource loads through the web view client, waits until a size has been filled in,
 * and opens the download sheet. The tests then check the sheet rows, the progress list, the
 * finished list and database, and the failure path.
 */
package welvabex.tubevideo.welvabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.video.core.data.VideoDatabase;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Links found on a page, the download sheet, and downloads from a local server into the finished list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
  /**
   * Static, so every test shares one buffer; start refills it from seed 7 each time, so the
   * content is always the same. Its length drives the Content-Length header and the expected size
   * text.
   */
  private static final byte[] VIDEO = new byte[100_000];
  /**
   * JUnit makes a new instance for each test, so every test gets a fresh one-shot latch. A GET on
   * the clip can only finish after a test or stop counts it down.
   */
  private final CountDownLatch release = new CountDownLatch(1);
  private HttpServer server;
  private String base;
  private MainActivity activity;
  private DownloadBottomSheetFragVideo sheet;

  @Before
  public void start() throws Exception {
    new java.util.Random(7).nextBytes(VIDEO);
    // Port 0 lets the system pick a free port, and backlog 0 uses the system default. The actual
    // port is read back into base below.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/media/clip.mp4", exchange -> {
      // Set by hand so a HEAD reply, which has no body, still reports the full size.
      exchange.getResponseHeaders().set("Content-Length", String.valueOf(VIDEO.length));
      // A length of -1 means no body, which HEAD needs. GET declares all 100,000 bytes up front,
      // even though they arrive in two parts.
      exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") ? -1 : VIDEO.length);
      try (OutputStream out = exchange.getResponseBody()) {
        if (exchange.getRequestMethod().equals("GET")) {
          // The first 1,000 bytes are flushed so the client sees progress above zero, then the
          // handler blocks on the latch.
          out.write(VIDEO, 0, 1000);
          out.flush();
          release.await();
          out.write(VIDEO, 1000, VIDEO.length - 1000);
        }
      } catch (InterruptedException e) {
        // HttpHandler.handle may only throw IOException, so the interrupt is wrapped.
        throw new RuntimeException(e);
      }
    });
    server.createContext("/media/gone.webm", exchange -> {
      // -1 sends the 404 with no body, so the download fails at once.
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @After
  public void stop() {
    // Counts down first so any GET still blocked on the latch can finish before the server stops
    // with no delay.
    release.countDown();
    server.stop(0);
  }

  /**
   * Polls up to 200 times, 20 ms apart (about 4 s), and idles the main looper each time so posted
   * callbacks run. On timeout it returns quietly, and the caller's next assertion reports the
   * failure.
   */
  private void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** A page loads a script, a clip twice and a missing webm; then the sheet opens. */
  private RecyclerView openSheet() throws InterruptedException {
    VideoBrowseFrag browser = activity.browseFrag;
    WebViewClient client = shadowOf(browser.webView).getWebViewClient();
    client.onPageStarted(browser.webView, base + "/page", null);
    // The test expects two rows from these four loads: the clip once, without its query, and the
    // webm. The script and the repeated clip add no row.
    for (String path : new String[] {"/app.js", "/media/clip.mp4?t=1", "/media/clip.mp4?t=1", "/media/gone.webm"}) {
      client.onLoadResource(browser.webView, base + path);
    }
    // Waits for the size of the first link, which is filled in only after a request to the server
    // completes.
    waitFor(() -> !browser.links.get(0).size.isEmpty());
    browser.getView().findViewById(R.id.buttonBrowseDownloads).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    sheet = (DownloadBottomSheetFragVideo) browser.getChildFragmentManager().findFragmentByTag("download");
    return sheet.getView().findViewById(R.id.recyclerViewBottomSheet);
  }

  /**
   * Returns the resource id the row's check image was created from. Tests compare it with drawable
   * ids instead of comparing bitmaps.
   */
  private static int tick(RecyclerView rows, int row) {
    return shadowOf(((android.widget.ImageView) rows.getChildAt(row).findViewById(R.id.imageViewBottomSheetListCheck)).getDrawable()).getCreatedFromResId();
  }

  private static String text(RecyclerView rows, int row, int id) {
    return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
  }

  @Test
  public void sheetListsTheVideoLinksAndTicksOne() throws InterruptedException {
    RecyclerView rows = openSheet();
    assertEquals(2, rows.getChildCount());
    assertEquals(base + "/media/clip.mp4", text(rows, 0, R.id.textViewBottomSheetListType));
    // The size text must match the platform's short formatting of 100,000 bytes for this context.
    assertEquals(Formatter.formatShortFileSize(activity, VIDEO.length), text(rows, 0, R.id.textViewBottomSheetListSize));
    // Ticking row 1 and then row 0 should leave only row 0 ticked, so a new choice replaces the
    // old one.
    rows.getChildAt(1).performClick();
    rows.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.drawable.checked_green_tick_video, tick(rows, 0));
    assertEquals(R.drawable.video_gray_circle_bg, tick(rows, 1));
  }

  @Test
  public void downloadRunsInProgressThenIsFinished() throws Exception {
    openSheet().getChildAt(0).performClick();
    sheet.getView().findViewById(R.id.buttonBottomSheetDownload).performClick();
    activity.findViewById(R.id.buttonMainProgress).performClick();
    RecyclerView progress = (RecyclerView) activity.progressFrag.getView();
    // Progress becomes positive after the first 1,000 bytes; the rest is still held by the latch.
    waitFor(() -> activity.progressFrag.items.get(0).progress > 0);
    assertEquals("clip.mp4", text(progress, 0, R.id.textViewProgressTitle));
    // Tapping a row still in progress starts the player with the partly written file's path in the
    // "url" extra.
    progress.getChildAt(0).performClick();
    Intent play = shadowOf(activity).getNextStartedActivity();
    File file = activity.progressFrag.items.get(0).file;
    assertEquals(file.getPath(), play.getStringExtra("url"));

    // Lets the remaining 99,000 bytes through. The item leaves the progress list once the download
    // ends.
    release.countDown();
    waitFor(() -> activity.progressFrag.items.isEmpty());
    activity.findViewById(R.id.buttonMainFinished).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, progress.getChildCount());
    assertEquals(1, ((RecyclerView) activity.finishedFrag.getView()).getChildCount());
    // The stored record keeps the page URL given to onPageStarted, not the media URL.
    assertEquals(base + "/page", new VideoDatabase(activity).finished().get(0).pageUrl);
    // The file on disk must equal all 100,000 bytes, so the two writes were joined in order.
    assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
  }

  @Test
  public void noSelectionOrAFailedDownloadLeavesNoFinishedRow() throws Exception {
    RecyclerView rows = openSheet();
    View button = sheet.getView().findViewById(R.id.buttonBottomSheetDownload);
    button.performClick();
    // With no row ticked, the sheet shows a toast and queues nothing.
    assertEquals(activity.getString(R.string.NO_VIDEO_SELECTED), ShadowToast.getTextOfLatestToast());
    assertEquals(0, activity.progressFrag.items.size());

    // Row 1 is the webm, which the server answers with 404.
    rows.getChildAt(1).performClick();
    button.performClick();
    // The file is read right away, while the item still exists; it is removed from the list once
    // the download fails.
    File file = activity.progressFrag.items.get(0).file;
    waitFor(() -> activity.progressFrag.items.isEmpty());
    assertEquals(activity.getString(R.string.DOWNLOAD_FAILED), ShadowToast.getTextOfLatestToast());
    assertEquals(0, new VideoDatabase(activity).finished().size());
    // The failed download leaves no partial file, no finished row and a failure toast.
    assertFalse(file.exists());
  }
}
