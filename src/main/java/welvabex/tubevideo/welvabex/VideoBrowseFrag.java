/*
 * Runs the in-app browser: a home view of site icons, history and bookmarks read from
 * VideoDatabase, a WebView, and a drawer of tabs. The WebView client clears the found links at
 * each page start and passes every loaded resource to findLink. When a page finishes, the client
 * records it in history and renames the selected tab. findLink keeps video urls in links and fills
 * in their sizes from a background HEAD request. showDownloads hands that list and the page url to
 * the download sheet, and the tabs live in memory only, with selectedPosition indexing the one on
 * show.
 */
package welvabex.tubevideo.welvabex;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.callbacks.HistoryListener;
import app.callbacks.Marker;
import app.callbacks.Tagged;
import app.video.core.data.VideoDatabase;
import app.video.core.model.browse.BrowseItem;
import app.video.core.model.items.DownloadItem;
import app.video.core.model.items.DrawerItem;
import app.video.core.model.items.HistoryItem;
import app.video.list.BrowseIconAdapter;
import app.video.list.DrawerTabsAdapter;
import app.video.list.HistoryBookmarkAdapter;

/**
 * The browser: a home view with site icons, history and bookmarks, a web view, and a drawer of
 * tabs. The video links that the page on show loads are kept for the download sheet.
 */
public class VideoBrowseFrag extends Fragment implements Marker, Tagged, HistoryListener {

    public WebView webView;
    public DrawerLayout drawerLayout;
    public View homeView;
    public int selectedPosition = 0;
    public final ArrayList<DrawerItem> tabs = new ArrayList<>();
    public ArrayList<HistoryItem> history, bookmarks;
    /**
     * Replaced rather than cleared at each page start, so a sheet that already holds the old list
     * keeps it unchanged.
     */
    public ArrayList<DownloadItem> links = new ArrayList<>();
    public String pageUrl;
    public VideoDatabase db;
    public DrawerTabsAdapter tabsAdapter;
    public HistoryBookmarkAdapter historyAdapter, bookmarkAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_frag_browse, container, false);
        drawerLayout = view.findViewById(R.id.drawerLayout);
        webView = view.findViewById(R.id.webView);
        homeView = view.findViewById(R.id.linearLayoutBrowseHome);
        db = new VideoDatabase(getActivity());
        // tabs is a field and survives view recreation, so the home tab is added only when no tab
        // exists yet.
        if (tabs.isEmpty()) {
            tabs.add(new DrawerItem(getString(R.string.HOME), ""));
        }
        tabsAdapter = new DrawerTabsAdapter(tabs, this);
        list(view, R.id.recyclerViewDrawerTabs, tabsAdapter, new LinearLayoutManager(getActivity()));
        // Each site is "name icon-url site-url".
        ArrayList<BrowseItem> sites = new ArrayList<>();
        for (String site : getResources().getStringArray(R.array.sites)) {
            // Splitting on single spaces makes fields[1] the icon url and fields[2] the site url,
            // so neither of them may contain a space.
            String[] fields = site.split(" ");
            sites.add(new BrowseItem(fields[1], fields[2]));
        }
        list(view, R.id.recyclerViewBrowseIcons, new BrowseIconAdapter(sites, this, getActivity()), new GridLayoutManager(getActivity(), 4));
        // Each list is assigned inside the call, so the fragment and its adapter share the same
        // ArrayList and later adds appear after notifyDataSetChanged.
        historyAdapter = new HistoryBookmarkAdapter(history = db.links("history"), this, getActivity(), "history");
        list(view, R.id.recyclerViewHistory, historyAdapter, new LinearLayoutManager(getActivity()));
        bookmarkAdapter = new HistoryBookmarkAdapter(bookmarks = db.links("bookmark"), this, getActivity(), "bookmark");
        list(view, R.id.recyclerViewBookmarks, bookmarkAdapter, new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.buttonBrowseTabs).setOnClickListener(v -> drawerLayout.openDrawer(Gravity.START));
        view.findViewById(R.id.buttonBrowseDownloads).setOnClickListener(v -> showDownloads());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new list at page start drops the previous page's links, and pageUrl follows so
                // that the sheet downloads with the current page.
                links = new ArrayList<>();
                pageUrl = url;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                findLink(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished page load adds a history row, even a reload of the same url,
                // because addLink inserts without checking for an existing row.
                history.add(db.addLink("history", new HistoryItem(view.getTitle(), url)));
                historyAdapter.notifyDataSetChanged();
                tabs.get(selectedPosition).name = view.getTitle();
                tabs.get(selectedPosition).url = url;
                tabsAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    private void list(View view, int id, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /** Keeps a resource whose path ends in a video extension, once, and asks its size. */
    public void findLink(String url) {
        String path = Uri.parse(url).getPath();
        // The whole lowercased path must end in one of these extensions; the query string is
        // outside the path, so a url ending in a.MP4?x=1 still matches.
        if (path == null || !path.toLowerCase().matches(".*\\.(mp4|webm|3gp|mkv)")) {
            return;
        }
        for (DownloadItem link : links) {
            if (link.url.equals(url)) {
                return;
            }
        }
        DownloadItem item = new DownloadItem(url);
        links.add(item);
        // The HEAD request runs off the main thread, and the size is written back through
        // webView.post so that item.size changes on the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                long length = connection.getContentLength();
                // getContentLength gives -1 when the server sends no length, and in that case size
                // stays empty.
                if (length >= 0) {
                    String size = Formatter.formatShortFileSize(webView.getContext(), length);
                    webView.post(() -> item.size = size);
                }
            } catch (IOException e) {
                // No size then: the link stays without one.
            }
        });
    }

    public void showDownloads() {
        DownloadBottomSheetFragVideo sheet = new DownloadBottomSheetFragVideo();
        // The sheet receives this very list rather than a copy, so sizes that arrive later still
        // reach its items.
        sheet.items = links;
        sheet.pageUrl = pageUrl;
        sheet.show(getChildFragmentManager(), "download");
    }

    public void showHome() {
        homeView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public void showWebView() {
        homeView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /** Closes the tab; when it was the tab on show, home shows in its place. */
    public void closeDrawerTab(DrawerItem item, int pos) {
        // With tabs A, B, C and selectedPosition 2, closing tab 0 shifts the selection to 1 so
        // that it still points at C. Closing tab 2 itself selects the new last tab, 1, and shows
        // home.
        tabs.remove(pos);
        if (pos < selectedPosition) {
            selectedPosition--;
        } else if (pos == selectedPosition) {
            // Closing the last tab leaves a fresh home tab, so selectedPosition 0 still has a tab
            // to point at.
            if (tabs.isEmpty()) {
                tabs.add(new DrawerItem(getString(R.string.HOME), ""));
            }
            selectedPosition = Math.min(pos, tabs.size() - 1);
            showHome();
        }
        tabsAdapter.notifyDataSetChanged();
    }

    /** 0 opens the url in a new tab, 1 deletes it from history, 2 bookmarks it, 3 deletes the bookmark. */
    public void handleHistoryAction(HistoryItem item, int pos, int action) {
        if (action == 0) {
            // The new tab becomes the one on show before the url loads, so onPageFinished renames
            // this tab.
            tabs.add(new DrawerItem(item.title, item.url));
            selectedPosition = tabs.size() - 1;
            tabsAdapter.notifyDataSetChanged();
            showWebView();
            webView.loadUrl(item.url);
        } else if (action == 1) {
            // remove(pos) returns the removed item, and its id then deletes the row; pos must
            // index the history list.
            db.deleteLink(history.remove(pos));
            historyAdapter.notifyDataSetChanged();
        } else if (action == 2) {
            // addLink stores a copy, so the history item keeps its own id while the bookmark gets
            // a new one.
            bookmarks.add(db.addLink("bookmark", item));
            bookmarkAdapter.notifyDataSetChanged();
        } else if (action == 3) {
            db.deleteLink(bookmarks.remove(pos));
            bookmarkAdapter.notifyDataSetChanged();
        }
    }
}
