/*
 * Info-window button that sets the current item's location. For home or work it shows a dialog
 * with the pick_on_map_button and use_my_location labels; for any other item it opens a
 * MarkerDialog.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.graphics.drawable.Drawable;
import android.view.View;

final class SetLocationAction extends PressHighlightTouchListener {
    final MarkerInfoWindow state;

    SetLocationAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, null, normalDrawable);
        state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        switch(state.currentItem.iconType) {
            case SPECIAL_LOCATION_HOME: 
            case SPECIAL_LOCATION_WORK: {
                // The title is the home string unless the item is a work location; the message is
                // set_location_template with each "%s" replaced by that title.
                int titleRes = R.string.home;
                if(state.currentItem.iconType == IconType.SPECIAL_LOCATION_WORK) {
                    titleRes = R.string.work;
                }

                UiHelper.showDialog(state.activity, state.activity.getString(titleRes), (state.activity.getString(R.string.set_location_template)).replace("%s", state.activity.getString(titleRes)), R.string.pick_on_map_button, R.string.use_my_location, new LocationPickRunnable(this), null);
                return;
            }
            default:
                MarkerDialog dialog = new MarkerDialog(state.activity);
                // The dialog reports to the info window's itemListener, the same listener that
                // ConfirmRunnable notifies.
                dialog.setMarker(state.currentItem.id, true);
                dialog.listener = state.itemListener;
                dialog.show();
            }
    }
}
