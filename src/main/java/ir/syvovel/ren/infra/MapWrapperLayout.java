package ir.syvovel.ren.infra;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.GoogleMapHandle;
import unnamed.MapMarker;

public class MapWrapperLayout extends RelativeLayout {
    public GoogleMapHandle map;
    public int infoWindowOffsetY;
    private MapMarker marker;
    private View infoWindow;

    /**
     * View.OnTouchListener notified of touch events handled by the layout.
     */
    private OnTouchListener touchListener;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarkerWithInfoWindow(MapMarker marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Make sure that the infoWindow is shown and we have all the needed references
        if (marker != null && marker.isInfoWindowShown() && map != null && infoWindow != null) {
            // Get the marker position on the screen
            Point p = map.getProjection().toScreenLocation(marker.getPosition());
            // We need to get the marker position in relation to this layout
            // Here we simply add the offsets...

            MotionEvent offset = MotionEvent.obtain(ev);
            // This shifts the event into the info window's own coordinates. It assumes the window
            // is centred horizontally on the marker, with its bottom edge infoWindowOffsetY pixels
            // above the marker point.
            offset.offsetLocation(-p.x + (infoWindow.getWidth() / 2), -p.y + infoWindow.getHeight() + ((infoWindowOffsetY)));
            ret = infoWindow.dispatchTouchEvent(offset);
            offset.recycle();

        }

        // Pass the touch event to ...
        // A) the MapView
        boolean handled = super.dispatchTouchEvent(ev);
        // B) the MapView's OnTouchListener
        if (handled && touchListener != null) {

            // The listener is told only about events the layout handled, and its return value is
            // ignored.
            touchListener.onTouch(this, ev);
        }

        // The event is consumed if either the info window or the normal dispatch handled it. Both
        // always receive it.
        return ret || handled;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // The listener is stored, not registered on the view, so it is called only from
        // dispatchTouchEvent.
        touchListener = listener;
    }
}
