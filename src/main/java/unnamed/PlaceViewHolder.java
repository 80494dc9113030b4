/*
 * Caches row views for MapPlaceAdapter: a header row sets only icon, a place row sets all the
 * other fields, and unset fields stay null. The byte only selects the package constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaceViewHolder {
    ImageView icon;
    TextView title;
    TextView distance;
    ImageView leftIcon;
    ImageView rightIcon;
    TextView subtitle;
    TextView caption;
    ImageView mapImage;

    private PlaceViewHolder(MapPlaceAdapter mapPlaceAdapter) {
    }

    PlaceViewHolder(MapPlaceAdapter mapPlaceAdapter, byte b) {
        this(mapPlaceAdapter);
    }
}
