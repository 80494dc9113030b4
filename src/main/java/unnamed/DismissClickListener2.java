/*
 * Ends the hosting activity with RESULT_OK and puts the tapped point's location, as a LatLng, in
 * the "map_new_loc" extra.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    private SelectableGhararAdapter adapter;
    private SharedPoint item;

    DismissClickListener2(SelectableGhararAdapter selectableGhararAdapter, SharedPoint gharar) {
        this.adapter = selectableGhararAdapter;
        this.item = gharar;
    }

    @Override
    public final void onClick(View view) {
        // The result is set before finish, because Android only delivers a result that is set
        // before the activity finishes.
        this.adapter.activity.setResult(Activity.RESULT_OK, new android.content.Intent().putExtra("map_new_loc", this.item.location.toLatLng()));
        this.adapter.activity.finish();
    }
}
