/*
 * Opens SearchActivity for a result under request code 7862 and passes the current camera target
 * and zoom as extras, so the search starts from the visible map area.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.SearchActivity;

public final class OpenEndSearchClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public OpenEndSearchClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchActivity.class);
        // The padding is cleared before the camera is read, and it is not restored here.
        DirectionActivity.getEndSearchPaddingMap(this.activity).setPadding(0, 0, 0, 0);
        intent.putExtra("map_new_loc", DirectionActivity.getEndSearchTargetMap(this.activity).getCameraPosition().target);
        intent.putExtra("map_new_zoom", DirectionActivity.getEndSearchZoomMap(this.activity).getCameraPosition().zoom);
        intent.putExtra("select_mode", 1);
        // getSimpleName gives "DirectionActivity", so the extra is
        // "DirectionActivity/pickFromSearch".
        intent.putExtra("refrence_method", DirectionActivity.class.getSimpleName() + "/pickFromSearch");
        this.activity.startActivityForResult(intent, 7862);
    }
}
