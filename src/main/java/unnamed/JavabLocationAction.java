/*
 * When sendLocationSms is given a location, it converts it to a LatLng and hands it to
 * PartnerFragment.sendLocation. It goes as a JAVAB_RASAD point for the partner held by the owning
 * listener's fragment, with the toast turned on.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.gooshy_yab.action.SendLocationAction;

final class JavabLocationAction extends SendLocationAction {
    private ConfirmPartnerClickListener owner;
    JavabLocationAction(ConfirmPartnerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void sendLocationSms(Context context, Location location) {
        PartnerFragment.sendLocation(context, CreationType.JAVAB_RASAD, this.owner.fragment.partner, new LatLng(location.getLatitude(), location.getLongitude()), true);
    }
}
