/*
 * Confirm action of the SMS-permission dialog in SendSmsClickListener; it requests SEND_SMS for
 * that listener's activity.
 */
package unnamed;

import android.Manifest;

final class RequestSmsPermissionRunnable implements Runnable {
    private SendSmsClickListener parent;

    RequestSmsPermissionRunnable(final SendSmsClickListener requestSmsPermissionRunnable) {
        this.parent = requestSmsPermissionRunnable;
    }

    @Override
    public final void run() {
        MapHelper.requestPermission(this.parent.activity, Manifest.permission.SEND_SMS);
    }
}
