/*
 * Callbacks the recents panel's click listeners fire for recents, locations, home/work slots, long
 * presses and the more button.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public interface RecentsPanelListener {

    void onRecentSelected();

    void onLocationSelected(LatLng result);

    void onSpecialSelected(IconType specialLocationHome);

    void onMoreClicked();

    void onSpecialLongPressed(IconType specialLocationHome);
}
