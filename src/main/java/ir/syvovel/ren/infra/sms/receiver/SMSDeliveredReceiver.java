/*
 * Reports the delivery outcome of a logged SMS. The intent carries a message log id under "mmm33",
 * which is resolved to its log entry and partner. A toast naming the partner is shown, and on
 * success the entry is flagged delivered and saved through MessageLogDao. Intents without that id
 * go to the gooshy_yab delivery receiver along with this broadcast's result code.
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

public class SMSDeliveredReceiver extends BroadcastReceiver
{
	public SMSDeliveredReceiver()
	{
	}
	public void onReceive(Context context, Intent intent)
	{
		if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("mmm33")) {
			ScheduleRecord nsr = MessageLogDao.getMessageLogById(context, intent.getExtras().getLong("mmm33"));
			AddressRecord partner = PartnerDao.getPartnerById(context, nsr.partnerId);
			String name;
			// A report for a deleted partner is dropped, as the sent receiver does.
			if (partner == null)
				return;
			// Falls back to the partner phone when the name is null or empty.
			if (partner.name != null && !partner.name.equals(""))
				name = partner.name;
			else
				name = partner.phoneNumber;
			// Both texts are built up front with the partner label in the middle, before the
			// result code picks one of them.
			String message_ok = context.getString(R.string.result_success);
			message_ok = message_ok + " " + name;
			message_ok = message_ok + " " + context.getString(R.string.received);
			String message_fail = context.getString(R.string.result_success);
			message_fail = message_fail + " " + name;
			message_fail = message_fail + " " + context.getString(R.string.not_recieved);
			// Only RESULT_OK changes stored state; RESULT_CANCELED just shows a toast, and any
			// other code does nothing.
			switch (getResultCode())
			{
				case Activity.RESULT_OK:
					MapHelper.makeToast(context, message_ok, 0).show();
					nsr.delivered = true;
					MessageLogDao.markDelivered(context, nsr);
					break;
				case Activity.RESULT_CANCELED:
					MapHelper.makeToast(context, message_fail, 0).show();
					break;
			}
		}
		else {
			new ir.syvovel.gooshy_yab.sms.SMSDeliveredReceiver();
			// Broadcasts without a log id go to showDeliveryResult together with the result code
			// read from this receiver.
			ir.syvovel.gooshy_yab.sms.SMSDeliveredReceiver.showDeliveryResult(context, intent, getResultCode());
		}
	}
}
