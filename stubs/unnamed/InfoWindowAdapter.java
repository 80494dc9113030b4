package unnamed;

import android.view.View;

/** Stand-in for GoogleMap.InfoWindowAdapter over the marker stand-in. */
public interface InfoWindowAdapter {
    View getInfoWindow(MapMarker marker);

    View getInfoContents(MapMarker marker);
}
