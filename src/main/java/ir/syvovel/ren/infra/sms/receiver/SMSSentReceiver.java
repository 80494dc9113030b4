/*
 * Reports whether a logged SMS left the device. The log id under "mmm22" is resolved to its entry
 * and partner, and a toast is shown that joins sms_status, the partner label and a server-status
 * string. A RESULT_OK outcome sets the entry's sent flag and persists it via
 * MessageLogDao.markSent. Intents without that id go to the gooshy_yab sent receiver's
 * showSentResult with this broadcast's result code.
 */
package ir.syvovel.ren.infra.sms.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.syvovel.ren.R;

import unnamed.AddressRecord;
import unnamed.MapHelper;
import unnamed.MessageLogDao;
import unnamed.PartnerDao;
import unnamed.ScheduleRecord;

public class SMSSentReceiver extends BroadcastReceiver {
    public SMSSentReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("mmm22")) {
            // The extra is fetched as an Object and unboxed by the cast, so it must have been
            // stored as a long; any other type throws ClassCastException.
            long n = (long) intent.getExtras().get("mmm22");
            ScheduleRecord nsr = MessageLogDao.getMessageLogById(context, n);
            AddressRecord partner = PartnerDao.getPartnerById(context, nsr.partnerId);
            String name;
            // Without a partner nothing is shown or saved.
            if (partner != null) {
                if (partner.name != null && !partner.name.equals(""))
                    name = partner.name;
                else
                    name = partner.phoneNumber;

                String message_ok = context.getString(R.string.sms_status);
                message_ok = message_ok + " " + name + " " + context.getString(R.string.received_by_server);
                String message_fail = context.getString(R.string.sms_status);
                message_fail = message_fail + " " + name + " " + context.getString(R.string.did_not_received_by_server);
                // Codes other than RESULT_OK and RESULT_CANCELED, such as SmsManager's error
                // codes, match neither case and leave the entry unchanged.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        MapHelper.makeToast(context, message_ok, 0).show();
                        nsr.sent = true;
                        MessageLogDao.markSent(context, nsr);
                        break;
                    case Activity.RESULT_CANCELED:
                        MapHelper.makeToast(context, message_fail, 0).show();
                        break;
                }
            }
        } else {
            new ir.syvovel.gooshy_yab.sms.SMSSentReceiver();
            ir.syvovel.gooshy_yab.sms.SMSSentReceiver.showSentResult(context, intent, getResultCode());
        }
    }
}
