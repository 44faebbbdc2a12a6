/*
 * Renames a finished item from a dialog's EditText, updating the item in memory, its database row
 * and the list display.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.video.core.model.items.FinishedItem;
import welvabex.tubevideo.welvabex.FinishedFragVideo;

/**
 * The rename dialog's OK: stores the edited text as the item's title. An empty name keeps the old
 * title.
 */
public class SaveLinkDialogListener implements DialogInterface.OnClickListener {

    public final FinishedFragVideo frag;

    public final FinishedItem item;

    public final EditText editText;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = editText.getText().toString();
        // Whitespace-only text is not empty and so is accepted as a title; only a field with no
        // characters at all leaves everything as it was.
        if (!name.isEmpty()) {
            item.title = name;
            frag.db.renameFinished(item);
            frag.adapter.notifyDataSetChanged();
        }
    }

    public SaveLinkDialogListener(FinishedFragVideo frag, FinishedItem item, EditText editText) {
        this.frag = frag;
        this.item = item;
        this.editText = editText;
    }
}
