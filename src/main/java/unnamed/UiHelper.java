package unnamed;

/**
 * The app's shared user-interface helpers: preference accessors, dialogs, analytics hooks and the
 * map factories that the renderer stand-in needs. Only the members that callers use.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /** A marker icon made from the bitmap (BitmapDescriptorFactory needs the Play-services runtime). */
    public static com.google.android.gms.maps.model.BitmapDescriptor fromBitmap(android.graphics.Bitmap bitmap) {
        return new com.google.android.gms.maps.model.BitmapDescriptor(
                com.google.android.gms.dynamic.ObjectWrapper.wrap(bitmap));
    }

    /** A camera update to the given camera (as CameraUpdateFactory.newCameraPosition). */
    public static CameraUpdateHandle newCameraPosition(com.google.android.gms.maps.model.CameraPosition position) {
        return CameraUpdateHandle.toPosition(position);
    }

    /**
     * A camera update fitting the bounds into a width × height area with the padding (as
     * CameraUpdateFactory.newLatLngBounds).
     */
    public static CameraUpdateHandle newCameraUpdate(com.google.android.gms.maps.model.LatLngBounds bounds,
                                                     int width, int height, int padding) {
        return CameraUpdateHandle.toBounds(bounds, width, height, padding);
    }
}
