/*
 * A callback that receives a finished item together with its position in a list.
 */
package app.callbacks;

import app.video.core.model.items.FinishedItem;

public interface ItemSelectListener {
    void onItemSelected(FinishedItem item, int pos);
}
