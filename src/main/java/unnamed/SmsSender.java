package unnamed;

import android.telephony.SmsManager;

/**
 * Sends text messages.
 */
public final class SmsSender {

    public static void send(String phone, String text) {
        SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
    }
}
