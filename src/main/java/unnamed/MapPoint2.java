/*
 * Map marker subtype whose factory turns a PlaceRecord into a point tagged with a PointKind and a
 * text payload.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class MapPoint2 extends MapPoint {
    public MapPoint2() {
    }

    public MapPoint2(LatLng position, String title, String snippet, String data, PointKind kind) {
        super(position, title, snippet, data, kind);
    }

    /**
     * Loaded records with tags become GOOGLE_POINT, and each tag is followed by a comma, so
     * {"a","b"} gives "a,b,". Otherwise a positive typeId gives POINT_TYPE with that id as the
     * payload, and anything else gives POINT_CATEGORY with pointId. Any exception, such as a null
     * address, returns null.
     */
    public static MapPoint2 fromRawPoint(PlaceRecord point) {
        try {
            String payload = "";
            PointKind kind;
            if (point.loaded && point.tagArray != null) {
                for (String tag : point.tagArray) {
                    payload += tag + ",";
                }
                kind = PointKind.GOOGLE_POINT;
            } else if (point.typeId > 0) {
                kind = PointKind.POINT_TYPE;
                payload = payload + point.typeId;
            } else {
                kind = PointKind.POINT_CATEGORY;
                payload = payload + point.pointId;
            }
            return new MapPoint2(point.address.toLatLng(), point.description, point.address.note, payload, kind);
        } catch (Exception e) {
            return null;
        }
    }
}
