/*
 * Moves to the visible point whose title matches the tag on the tag-search button. On the first
 * match, it sets camera mode 0, pauses auto-follow, moves the camera to the point at zoom 21 and
 * renders that point alone.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.NavigationActivity;

import java.util.Arrays;
import java.util.Iterator;

public final class TagSearchClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public TagSearchClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null tag is treated as an empty string, and an empty tag skips the search.
        String str = "";
        if (NavigationActivity.getTagSearchButton(this.activity).getTag() != null) {
            str = (String) NavigationActivity.getTagSearchButton(this.activity).getTag();
        }
        if (str.length() > 0) {
            Iterator it = NavigationActivity.getVisiblePoints(this.activity).iterator();
            while (it.hasNext()) {
                PlaceRecord placeRecord = (PlaceRecord) it.next();
                if (placeRecord.titleText.equals(str)) {
                    this.activity.setCameraMode(0);
                    this.activity.pauseAutoFollow(5000);
                    BaseMapActivity.moveCamera(this.activity.getApplicationContext(), this.activity.map, placeRecord.address.toLatLng(), true, 21.0F, 0);
                    this.activity.renderPlaces(Arrays.asList(new PlaceRecord[]{placeRecord}), true, false);
                    // Returning at the first match means duplicate titles resolve to the earliest
                    // point in iteration order.
                    return;
                }
            }
        }
    }
}
