/*
 * Removes one finished item everywhere: its database row by id, its entry in the fragment's list
 * and its file on disk, then refreshes the list.
 */
package app.ui;

import android.content.DialogInterface;

import java.io.File;

import app.video.core.model.items.FinishedItem;
import welvabex.tubevideo.welvabex.FinishedFragVideo;

/**
 * The delete dialog's OK: removes the item from the store and the list, and deletes its file.
 */
public class OpenEntityDialogListener implements DialogInterface.OnClickListener {

    public final FinishedFragVideo frag;

    public final FinishedItem item;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // deleteFinished matches on item.id, so the item must have come from the store or been
        // passed through addFinished.
        frag.db.deleteFinished(item);
        frag.items.remove(item);
        frag.adapter.notifyDataSetChanged();
        new File(item.path).delete();
    }

    public OpenEntityDialogListener(FinishedFragVideo frag, FinishedItem item) {
        this.frag = frag;
        this.item = item;
    }
}
