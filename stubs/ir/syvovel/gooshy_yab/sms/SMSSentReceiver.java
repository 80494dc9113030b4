// Stand-in for the sibling app's SMS-sent receiver (ir.syvovel.gooshy_yab, not served by any
// registry): reports the result of a message sent without this app's log extra as a toast.
package ir.syvovel.gooshy_yab.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class SMSSentReceiver {
    public SMSSentReceiver() {
    }

    public static void showSentResult(Context context, Intent intent, int resultCode) {
        Toast.makeText(context, resultCode == Activity.RESULT_OK ? "SMS sent" : "SMS not sent", Toast.LENGTH_SHORT).show();
    }
}
