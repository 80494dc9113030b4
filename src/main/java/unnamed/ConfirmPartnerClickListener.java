/*
 * Applies the option checked in the partner dialog: whitelisting plus a reply location, a reply
 * location alone, or blacklisting. The whitelist and blacklist options first need purchase 6;
 * without it the message dialog opens instead. Location replies go through
 * MapHelper.handleRemoteAction with the partner's phone when MapHelper.hasInternetOrHome passes;
 * otherwise Preferences.getAppTime is called.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.R;

final class ConfirmPartnerClickListener implements View.OnClickListener {
    /**
     * Package-visible so the location actions can reach the partner through it when they fire.
     */
    final PartnerFragment fragment;
    ConfirmPartnerClickListener(PartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int choice = this.fragment.optionGroup.getCheckedRadioButtonId();
        // The gate only covers the two list options, so option_send_javab is never blocked. On the
        // gated path the partner dialog stays open.
        if ((choice == R.id.option_send_javab_wl || choice == R.id.option_add_to_black_list) && !MapHelper.isMapPurchased(this.fragment.getActivity(), 6L)) {
            MessageFragment messageFragment = MessageFragment.newInstance();
            messageFragment.show(this.fragment.getActivity().getSupportFragmentManager(), "ii");
        } else {
            switch(choice) {
                case R.id.option_send_javab_wl: {
                    // The whitelist entry is written before the connection check, so the partner
                    // is listed even when no location is sent.
                    PartnerWbListDao.addToWbList(this.fragment.getActivity(), this.fragment.partner, ColorMode.WITE);
                    if (!MapHelper.hasInternetOrHome(this.fragment.getActivity())) {
                        Preferences.getAppTime(this.fragment.getActivity());
                    } else {
                        JavabLocationRetryAction action = new JavabLocationRetryAction(this);
                        // The partner's phone is passed with an action whose sendLocationSms
                        // sends a JAVAB_RASAD point.
                        MapHelper.handleRemoteAction(this.fragment.getActivity().getApplicationContext(), action, this.fragment.partner.phoneNumber);
                    }
                    break;
                }
                case R.id.option_send_javab: {
                    if (!MapHelper.hasInternetOrHome(this.fragment.getActivity())) {
                        Preferences.getAppTime(this.fragment.getActivity());
                    } else {
                        JavabLocationAction action = new JavabLocationAction(this);
                        MapHelper.handleRemoteAction(this.fragment.getActivity().getApplicationContext(), action, this.fragment.partner.phoneNumber);
                    }
                    break;
                }
                case R.id.option_add_to_black_list: {
                    PartnerWbListDao.addToWbList(this.fragment.getActivity(), this.fragment.partner, ColorMode.BLACK);
                    break;
                }
                default: {
                    break;
                }
            }
            // Every choice that passed the gate closes the dialog here, including the default
            // branch for an unknown id or -1 when nothing is checked.
            this.fragment.dismiss();
        }
    }
}
