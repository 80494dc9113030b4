/*
 * Handles marker clicks and info-window clicks by parsing the marker's snippet as a JsonRecord. A
 * marker click passes the record on to the activity. An info-window click looks up the point by
 * the record's id and reopens its marker's info window.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapMarkerListener implements InfoWindowListener {
    private BaseMapActivity activity;

    public MapMarkerListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onMarkerClick(MapMarker marker) {
        JsonRecord jsonRecord = JsonRecord.parse(marker.getSnippet());
        // A snippet that does not parse to a record is ignored.
        if (jsonRecord != null) {
            this.activity.onMarkerInfoRequested(marker, jsonRecord);
        }
    }

    @Override
    public final void onMarkerDragStart(MapMarker marker) {
    }

    @Override
    public final void onInfoWindowClick(MapMarker marker) {
        // Any failure is swallowed and the click does nothing. This covers a snippet that does not
        // parse, a non-numeric id, or no marker stored for the point.
        try {
            SharedPoint byId = GhararRepository.getById(this.activity, Long.parseLong(JsonRecord.parse(marker.getSnippet()).getId()));
            // gharMarkers is read under its own monitor.
            synchronized (this.activity.gharMarkers) {
                this.activity.gharMarkers.get(byId).showInfoWindow();
            }
        } catch (Exception unused) {
        }
    }
}
