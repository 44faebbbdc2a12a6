/*
 * Copies the text of a dialog's TextView to the system clipboard when a dialog button is clicked,
 * using the fragment only to reach its activity's clipboard service.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import welvabex.tubevideo.welvabex.FinishedFragVideo;

/**
 * Puts the dialog's text, the download location, on the clipboard.
 */
public class CopyUrlDialogListener implements DialogInterface.OnClickListener {

    public final FinishedFragVideo frag;

    public final TextView textView;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // requireActivity throws when frag is not attached, so this click must arrive while the
        // fragment is attached.
        ClipboardManager clipboard = (ClipboardManager) frag.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("path", textView.getText()));
    }

    public CopyUrlDialogListener(FinishedFragVideo frag, TextView textView) {
        this.frag = frag;
        this.textView = textView;
    }
}
