/*
 * Dismisses the dialog that the click came from, whichever button was pressed; the value of which
 * is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import welvabex.tubevideo.welvabex.FinishedFragVideo;

/**
 * Closes a dialog of the finished list: OK of the location dialog, CANCEL of rename and delete.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final FinishedFragVideo frag;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissDialogListener(FinishedFragVideo frag) {
        this.frag = frag;
    }
}
