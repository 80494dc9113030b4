/*
 * Opens MarkerListActivity in select mode under request code 7861, which
 * OpenStartSearchClickListener also uses, so onActivityResult receives both replies under one
 * code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.list.MarkerListActivity;

public final class OpenStartMarkerListClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public OpenStartMarkerListClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, MarkerListActivity.class);
        // This is passed as a boolean, unlike the int 1 that the search listeners send.
        intent.putExtra("select_mode", true);
        this.activity.startActivityForResult(intent, 7861);
    }
}
