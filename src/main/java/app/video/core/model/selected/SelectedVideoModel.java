/*
 * Holds one FinishedItem in a ViewModel, so code that gets the model for the same activity reads
 * what another part set; the item starts as null.
 */
package app.video.core.model.selected;

import androidx.lifecycle.ViewModel;

import app.video.core.model.items.FinishedItem;

/**
 * The finished item chosen for "go to website", shared between the activity's fragments.
 */
public class SelectedVideoModel extends ViewModel {

    private FinishedItem selectedItem;

    public FinishedItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(FinishedItem selectedItem) {
        this.selectedItem = selectedItem;
    }
}
