// Stand-in for the sibling app's SMS-delivered receiver (ir.syvovel.gooshy_yab, not served by any
// registry): reports the delivery of a message sent without this app's log extra as a toast.
package ir.syvovel.gooshy_yab.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class SMSDeliveredReceiver {
    public SMSDeliveredReceiver() {
    }

    public static void showDeliveryResult(Context context, Intent intent, int resultCode) {
        Toast.makeText(context, resultCode == Activity.RESULT_OK ? "SMS delivered" : "SMS not delivered", Toast.LENGTH_SHORT).show();
    }
}
