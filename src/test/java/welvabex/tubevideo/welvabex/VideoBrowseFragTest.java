/*
 * Tests the browser fragment: the site icons, naming tabs on page load, the tab drawer, and
 * history and bookmark actions that must survive recreating the activity. The web view's shadow
 * runs the page-load callbacks for every load, and settle advances the drawer animation frame by
 * frame. Helpers click views inside list rows and run popup menu items through their listener.
 */
package welvabex.tubevideo.welvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class VideoBrowseFragTest {
  /**
   * URL expected for the first site icon and for the history and tab entries it creates.
   */
  private static final String SITE = "https://www.wikipedia.org";
  private ActivityController<MainActivity> controller;
  private VideoBrowseFrag browser;

  @Before
  public void start() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    startBrowser();
  }

  /** Shows the browser, whose web view runs the client's page-load callbacks on each load. */
  private void startBrowser() {
    // Reads the fragment again each time, because recreate replaces the activity and its
    // fragments.
    browser = controller.get().browseFrag;
    shadowOf(browser.webView).performSuccessfulPageLoadClientCallbacks();
    settle();
  }

  private void settle() {
    // 40 frames of 16 ms (about 640 ms). computeScroll drives the drawer's open or close
    // animation, so its state is final before tests read it.
    for (int i = 0; i < 40; i++) {
      browser.drawerLayout.computeScroll();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  private void home() {
    browser.showHome();
    settle();
  }

  private RecyclerView list(int id) {
    return browser.getView().findViewById(id);
  }

  private void click(int listId, int row, int viewId) {
    list(listId).getChildAt(row).findViewById(viewId).performClick();
    settle();
  }

  /**
   * Same popup pattern as the finished list: the menu icon opens the popup, and the chosen item is
   * run directly through its listener.
   */
  private void menu(int listId, int row, int action) {
    click(listId, row, R.id.imageViewHistoryBookmarkMenuIcon);
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action));
    settle();
  }

  private String text(int listId, int row, int viewId) {
    return ((TextView) list(listId).getChildAt(row).findViewById(viewId)).getText().toString();
  }

  @Test
  public void iconTapShowsTheWebViewOnItsSite() {
    click(R.id.recyclerViewBrowseIcons, 0, R.id.roundedImageViewWebBrowserIcon);
    assertTrue(browser.webView.isShown());
    assertFalse(browser.homeView.isShown());
    assertEquals(SITE, shadowOf(browser.webView).getLastLoadedUrl());
  }

  @Test
  public void pageLoadNamesTheTabAndTheDrawerSwitchesAndClosesTabs() {
    // A fresh tab is named "Home" until a page loads in it.
    assertEquals("Home", text(R.id.recyclerViewDrawerTabs, 0, R.id.textViewTabFromDrawerName));
    click(R.id.recyclerViewBrowseIcons, 0, R.id.roundedImageViewWebBrowserIcon);
    home();
    menu(R.id.recyclerViewHistory, 0, R.id.action_open_in_new_tab);
    // Loading the site renamed tab 0 to its URL. Opening history row 0 in a new tab adds a second
    // tab and selects it.
    assertEquals(SITE, text(R.id.recyclerViewDrawerTabs, 0, R.id.textViewTabFromDrawerName));
    assertEquals(2, list(R.id.recyclerViewDrawerTabs).getChildCount());
    assertEquals(1, browser.selectedPosition);

    browser.getView().findViewById(R.id.buttonBrowseTabs).performClick();
    settle();
    assertTrue(browser.drawerLayout.isDrawerOpen(Gravity.START));
    // Loads a different URL so that switching back to tab 0 has to load the site again.
    browser.webView.loadUrl("https://example.com/");
    click(R.id.recyclerViewDrawerTabs, 0, R.id.relativeLayoutTabsInDrawer);
    assertFalse(browser.drawerLayout.isDrawerOpen(Gravity.START));
    assertEquals(0, browser.selectedPosition);
    assertEquals(SITE, shadowOf(browser.webView).getLastLoadedUrl());

    // Deleting the remaining first tab leaves one tab and goes back to the home view.
    click(R.id.recyclerViewDrawerTabs, 0, R.id.imageViewDeleteTabFromDrawer);
    assertEquals(1, list(R.id.recyclerViewDrawerTabs).getChildCount());
    assertTrue(browser.homeView.isShown());
    assertFalse(browser.webView.isShown());
  }

  @Test
  public void historyAndBookmarkActionsPersist() {
    click(R.id.recyclerViewBrowseIcons, 0, R.id.roundedImageViewWebBrowserIcon);
    home();
    assertEquals(SITE, text(R.id.recyclerViewHistory, 0, R.id.textViewHistoryBookmarkUrl));
    menu(R.id.recyclerViewHistory, 0, R.id.action_add_bookmark);
    // Again moves away first, so the bookmark tap has to load the site.
    browser.webView.loadUrl("https://example.com/");
    click(R.id.recyclerViewBookmarks, 0, R.id.relativeLayoutAdapterHistoryBookmark);
    assertEquals(SITE, shadowOf(browser.webView).getLastLoadedUrl());
    home();
    menu(R.id.recyclerViewHistory, 0, R.id.action_delete);

    // Recreates the activity and rebinds the browser; the counts afterwards show the history
    // delete and the bookmark were stored.
    controller.recreate();
    startBrowser();
    assertEquals(1, list(R.id.recyclerViewHistory).getChildCount());
    assertEquals(1, list(R.id.recyclerViewBookmarks).getChildCount());
    assertEquals(SITE, text(R.id.recyclerViewBookmarks, 0, R.id.textViewHistoryBookmarkTitle));
    // Deleting the bookmark is stored too: after another recreate, the bookmark list is empty.
    menu(R.id.recyclerViewBookmarks, 0, R.id.action_delete_bookmark);
    controller.recreate();
    startBrowser();
    assertEquals(0, list(R.id.recyclerViewBookmarks).getChildCount());
  }
}
