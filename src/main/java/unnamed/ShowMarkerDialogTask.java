/*
 * Runnable that asks the map activity to build the arc menu at a position and show it.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.MapActivity;

public final class ShowMarkerDialogTask implements Runnable
{
    private MapActivity activity;
    private LatLng location;


    public ShowMarkerDialogTask(MapActivity activity, LatLng location)
    {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run()
    {
        try
        {
            // Any exception from building or showing the menu is swallowed, so a failure leaves no
            // menu and no error.
            activity.createArcMenu(location, true).show();
        }
        catch (Exception q) { }
    }
}
