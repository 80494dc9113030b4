/*
 * Callback that receives the coordinates parsed by the coordinate input dialog.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public interface LocationPickListener extends Serializable {
    void onLocationPicked(LatLng location);
}
