package unnamed;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for GoogleMap.OnMapLongClickListener. */
public interface MapLongClickListener {
    void onMapLongClick(LatLng point);
}
