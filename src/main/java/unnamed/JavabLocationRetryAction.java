/*
 * Used for the whitelist option. The partner is looked up through owner.fragment when
 * sendLocationSms runs, not when the action is built, and the point is sent with the toast turned
 * on.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.gooshy_yab.action.SendLocationAction;

final class JavabLocationRetryAction extends SendLocationAction {
    private ConfirmPartnerClickListener owner;

    JavabLocationRetryAction(ConfirmPartnerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void sendLocationSms(Context context, Location location) {
        PartnerFragment.sendLocation(context, CreationType.JAVAB_RASAD, this.owner.fragment.partner, new LatLng(location.getLatitude(), location.getLongitude()), true);
    }
}
