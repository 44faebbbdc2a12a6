/*
 * Opens a popup menu anchored on the row's menu icon and runs the chosen action on the
 * FinishedItem at the stored position. The item is read from the adapter only when an action is
 * picked. Each action casts the adapter's listener to FinishedFragVideo and works through it:
 * download location shows the file path in a dialog with OK and COPY buttons, go to website stores
 * the item in the activity's SelectedVideoModel and opens the browser, rename edits the title in a
 * dialog, share calls shareItem, and delete asks for confirmation first. Button actions go to
 * DismissDialogListener, CopyUrlDialogListener, SaveLinkDialogListener and
 * OpenEntityDialogListener.
 */
package app.video.list;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import app.ui.CopyUrlDialogListener;
import app.ui.DismissDialogListener;
import app.ui.OpenEntityDialogListener;
import app.ui.SaveLinkDialogListener;
import app.callbacks.FinishedListener;
import app.video.core.model.items.FinishedItem;
import app.video.core.model.selected.SelectedVideoModel;

import welvabex.tubevideo.welvabex.FinishedFragVideo;
import welvabex.tubevideo.welvabex.MainActivity;
import welvabex.tubevideo.welvabex.R;

public class FinishedMenuClickListener implements View.OnClickListener {

    public final FinishedAdapter adapter;

    /**
     * Kept only to anchor the popup on this row's menu icon.
     */
    public final FinishedAdapter.FinishedHolder holder;

    public final int position;

    @Override
    public void onClick(View v) {
        // The popup uses the adapter's context with the row's menu icon as its anchor, so it opens
        // next to the tapped row.
        PopupMenu popup = new PopupMenu(adapter.context, holder.menuIcon);
        popup.getMenuInflater().inflate(R.menu.video_popup_finished, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Every case reads adapter.items.get(position) at the moment of the choice, so the
                // item is whatever sits at that index then.
                switch (item.getItemId()) {
                    case R.id.action_download_location:
                        FinishedListener finishedListener = adapter.listener;
                        FinishedItem item1=adapter.items.get(position);
                        FinishedFragVideo finishedFragVideo = (FinishedFragVideo) finishedListener;
                        AlertDialog.Builder builder = new AlertDialog.Builder(finishedFragVideo.getActivity());
                        builder.setTitle(finishedFragVideo.getString(R.string.DOWNLOAD_LOCATION));
                        TextView textViewDialog = new TextView(finishedFragVideo.getActivity());
                        // Padding is in pixels: 60 on the left and 0 on the other sides, so the
                        // path is indented inside the dialog.
                        textViewDialog.setPadding(60, 0, 0, 0);
                        // Use the text view as the dialog's custom content
                        builder.setView(textViewDialog);
                        textViewDialog.setText(item1.path);
                        builder.setPositiveButton(finishedFragVideo.getString(R.string.OK), new DismissDialogListener(finishedFragVideo));
                        // The copy listener receives the text view that holds the path, not the
                        // item.
                        builder.setNegativeButton(finishedFragVideo.getString(R.string.COPY), new CopyUrlDialogListener(finishedFragVideo,textViewDialog));
                        builder.show();
                        return true;
                    case R.id.action_go_to_website:
                        FinishedListener finishedListener1 = adapter.listener;
                        FinishedItem item2=adapter.items.get(position);
                        FinishedFragVideo finishedFragVideo1 = (FinishedFragVideo) finishedListener1;
                        // The model comes from the activity's ViewModelProvider, so it is shared
                        // with other fragments of that activity. The item is set in it before
                        // openBrowser is called.
                        ViewModelProviders.of(finishedFragVideo1.getActivity()).get(SelectedVideoModel.class).setSelectedItem(item2);
                        ((MainActivity) finishedFragVideo1.requireActivity()).openBrowser();
                        return true;
                    case R.id.action_rename:
                        FinishedListener finishedListener3 = adapter.listener;
                        FinishedItem item3=adapter.items.get(position);
                        FinishedFragVideo finishedFragVideo3 = (FinishedFragVideo) finishedListener3;
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(finishedFragVideo3.getActivity());
                        builder1.setTitle(finishedFragVideo3.getString(R.string.RENAME));
                        EditText editText = new EditText(finishedFragVideo3.getActivity());
                        // setLines, setMaxLines and setSingleLine together hold the field to one
                        // line, so the new title cannot contain a line break.
                        editText.setLines(1);
                        editText.setMaxLines(1);
                        editText.setSingleLine(true);
                        // Use the edit text as the dialog's custom content
                        builder1.setView(editText);
                        editText.setText(item3.title);
                        // The prefilled title is selected when the field gains focus, so typing
                        // replaces it whole; requestFocus asks for that focus at once.
                        editText.setSelectAllOnFocus(true);
                        editText.requestFocus();
                        // OK hands the fragment, the item and the edit text to
                        // SaveLinkDialogListener; CANCEL only dismisses.
                        builder1.setPositiveButton(finishedFragVideo3.getString(R.string.OK), new SaveLinkDialogListener(finishedFragVideo3,item3,editText));
                        builder1.setNegativeButton(finishedFragVideo3.getString(R.string.CANCEL), new DismissDialogListener(finishedFragVideo3));
                        builder1.show();
                        return true;
                    case R.id.action_share:
                        FinishedListener finishedListener2 = adapter.listener;
                        FinishedItem item4=adapter.items.get(position);
                        ((FinishedFragVideo) finishedListener2).shareItem(item4, position);
                        return true;
                    case R.id.action_delete:
                        FinishedListener finishedListener4 = adapter.listener;
                        FinishedItem item5=adapter.items.get(position);
                        FinishedFragVideo finishedFragVideo4 = (FinishedFragVideo) finishedListener4;
                        // This dialog is built with create and setButton, not with builder
                        // buttons. OK passes the item to OpenEntityDialogListener and CANCEL
                        // dismisses.
                        AlertDialog deleteDialog = new AlertDialog.Builder(finishedFragVideo4.getActivity()).create();
                        deleteDialog.setMessage(finishedFragVideo4.getString(R.string.ALERT_DIALOG_DELETE_ONE_FINISHED));
                        deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, finishedFragVideo4.getString(R.string.OK), new OpenEntityDialogListener(finishedFragVideo4,item5));
                        deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, finishedFragVideo4.getString(R.string.CANCEL), new DismissDialogListener(finishedFragVideo4));
                        deleteDialog.show();
                        return true;
                    default:
                        // Unknown ids still return true, so the click counts as handled.
                        return true;
                }
            }

        });
        popup.show();

    }

    public FinishedMenuClickListener(FinishedAdapter adapter, FinishedAdapter.FinishedHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
