// Stand-in for the sibling app's location-sending action (ir.syvovel.gooshy_yab, not served by
// any registry): what to do with a location fix once one is had.
package ir.syvovel.gooshy_yab.action;

import android.content.Context;
import android.location.Location;

public abstract class SendLocationAction {
    public SendLocationAction() {
    }

    public abstract void sendLocationSms(Context context, Location location);
}
