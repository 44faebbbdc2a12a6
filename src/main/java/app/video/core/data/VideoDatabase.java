/*
 * Keeps an SQLite store with two tables: one for finished downloads, and one for links that holds
 * history and bookmarks apart by a kind column. The readers return ArrayLists in _id order and
 * copy each row's id into its item. The writers set that id or match on it, so callers must keep
 * the id in order to rename or delete a row later. Each call gets the database from the helper
 * instead of holding one open.
 */
package app.video.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.video.core.model.items.FinishedItem;
import app.video.core.model.items.HistoryItem;

/**
 * The app's store: finished downloads, and history and bookmark links, told apart by their kind
 * ("history" or "bookmark", the modes of HistoryBookmarkAdapter).
 */
public class VideoDatabase extends SQLiteOpenHelper {

    public VideoDatabase(Context context) {
        // Version 1 of videos.db; onCreate builds both tables the first time the database is
        // opened.
        super(context, "videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE finished (_id INTEGER PRIMARY KEY, title TEXT, path TEXT, page_url TEXT)");
        db.execSQL("CREATE TABLE links (_id INTEGER PRIMARY KEY, kind TEXT, title TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<FinishedItem> finished() {
        ArrayList<FinishedItem> items = new ArrayList<>();
        // The column indexes 0 to 3 follow this SELECT list, so reordering it means changing the
        // getString and getLong calls below.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT _id, title, path, page_url FROM finished ORDER BY _id", null)) {
            while (c.moveToNext()) {
                FinishedItem item = new FinishedItem(c.getString(1), c.getString(2), c.getString(3));
                item.id = c.getLong(0);
                items.add(item);
            }
        }
        return items;
    }

    public void addFinished(FinishedItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.title);
        values.put("path", item.path);
        values.put("page_url", item.pageUrl);
        // insert returns the new row's _id, or -1 on failure, and that value is stored as item.id.
        item.id = getWritableDatabase().insert("finished", null, values);
    }

    public void renameFinished(FinishedItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.title);
        // Only the title column changes; path and page_url keep their stored values.
        getWritableDatabase().update("finished", values, "_id = ?", new String[]{String.valueOf(item.id)});
    }

    public void deleteFinished(FinishedItem item) {
        getWritableDatabase().delete("finished", "_id = ?", new String[]{String.valueOf(item.id)});
    }

    public ArrayList<HistoryItem> links(String kind) {
        ArrayList<HistoryItem> items = new ArrayList<>();
        // kind is bound as an argument, so "history" and "bookmark" pick separate lists out of the
        // one table.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT _id, title, url FROM links WHERE kind = ? ORDER BY _id", new String[]{kind})) {
            while (c.moveToNext()) {
                HistoryItem item = new HistoryItem(c.getString(1), c.getString(2));
                item.id = c.getLong(0);
                items.add(item);
            }
        }
        return items;
    }

    /** Stores a copy of item under kind and returns it with its new id. */
    public HistoryItem addLink(String kind, HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("title", item.title);
        values.put("url", item.url);
        // The passed item is left untouched and a new HistoryItem carries the id, so adding the
        // same item twice gives two rows with different ids.
        HistoryItem added = new HistoryItem(item.title, item.url);
        added.id = getWritableDatabase().insert("links", null, values);
        return added;
    }

    public void deleteLink(HistoryItem item) {
        getWritableDatabase().delete("links", "_id = ?", new String[]{String.valueOf(item.id)});
    }
}
