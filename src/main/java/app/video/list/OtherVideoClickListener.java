/*
 * On a thumbnail tap, passes the item at the stored position, and that position, straight to the
 * adapter's ItemSelectListener, with no cast to a fragment type.
 */
package app.video.list;

import android.view.View;

public class OtherVideoClickListener implements View.OnClickListener {

    public final OtherVideosAdapter adapter;

    public final int position;

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(adapter.items.get(this.position),position);
    }

    public OtherVideoClickListener(OtherVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
