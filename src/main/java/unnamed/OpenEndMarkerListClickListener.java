/*
 * Opens MarkerListActivity in select mode for a result under request code 7862, the same code that
 * OpenEndSearchClickListener uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.list.MarkerListActivity;

public final class OpenEndMarkerListClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public OpenEndMarkerListClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, MarkerListActivity.class);
        // This is a boolean extra, whereas the search listeners pass select_mode as the int 1.
        intent.putExtra("select_mode", true);
        this.activity.startActivityForResult(intent, 7862);
    }
}
