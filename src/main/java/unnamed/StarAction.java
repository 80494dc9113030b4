/*
 * Info-window star button for a selected place. It either toggles a stored STAR marker for the
 * place or, when the limit check fails, shows a message, and then hides the info window. Nothing
 * happens when no place is selected.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import java.util.Date;

final class StarAction extends PressHighlightTouchListener {
    private MarkerInfoWindow state;

    StarAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, null, normalDrawable);
        this.state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        if(this.state.currentPoint != null) {
            MarkerInfoWindow infoWindow = this.state;
            PlaceRecord place = this.state.currentPoint;
            // The limit applies only when MapHelper.isMapPurchased(activity, 1000) is false. With
            // 5 or more stored MARKER points the star_info message shows instead, while 4 still
            // allow the toggle.
            if(!MapHelper.isMapPurchased(infoWindow.activity, 1000) && GhararRepository.getByCreationType(infoWindow.activity, CreationType.MARKER, 0).size() >= 5) {
                MessageFragment.newInstanceWithText(R.string.star_info).show(infoWindow.activity.getSupportFragmentManager(), "ii");
            }
            else {
                // Toggle: store the place as a starred marker, or delete the existing one
                SharedPoint point = GhararRepository.getByPointId(infoWindow.activity, place.titleText);
                // A new point is an owner point of kind MARKER with the STAR icon, placed at
                // place.address, titled with the description, with the address note as snippet and
                // the place's titleText as extra.
                if(point == null) {
                    AddressRecord address = new AddressRecord();
                    address.phoneNumber = "";
                    point = new SharedPoint(MemberRole.OWNER, address, place.address, new Date(System.currentTimeMillis()));
                    point.kind = CreationType.MARKER;
                    point.snippet = place.address.note;
                    point.title = place.description;
                    point.shared = true;
                    point.iconType = IconType.STAR;
                    point.extra = place.titleText;
                    point = GhararRepository.insertWithId(infoWindow.activity, point);
                    // The button switches to the filled star and its color filter is cleared.
                    infoWindow.infoButton.setImageResource(R.drawable.ic_star_filled);
                    infoWindow.infoButton.setColorFilter(0);
                    infoWindow.infoButton.invalidate();
                }
                else {
                    GhararRepository.delete(infoWindow.activity, point);
                    // Unstarring deletes the point and tints the outline star with
                    // actionbar_color.
                    infoWindow.infoButton.setImageResource(R.drawable.ic_star_outline);
                    infoWindow.infoButton.setColorFilter(infoWindow.activity.getResources().getColor(R.color.actionbar_color));
                }

                MapHelper.saveMarkerDeleted(infoWindow.activity, true);
                // After the saveMarkerDeleted flag is set, an ItemSelectedTask receives the
                // inserted or deleted point on this thread's Handler 500 ms later.
                new Handler().postDelayed(new ItemSelectedTask(infoWindow, point), 500);
            }

            // The info window is hidden whether the toggle ran or the limit message was shown.
            marker.hideInfoWindow();
        }
    }
}
