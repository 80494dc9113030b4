/*
 * Opens the login screen on behalf of JavaScript and shows a toast. JsBridge.notifyToLoginFromJS
 * posts it to the UI thread.
 */
package unnamed;

import android.content.Intent;

import ir.syvovel.ren.ui.LocationListenerActivity;
import ir.syvovel.ren.ui.LoginActvity;
import ir.syvovel.ren.R;

final class LoginRunnable implements Runnable {
    private JsBridge bridge;

    LoginRunnable(JsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.bridge.activity, LoginActvity.class);
        // The current location is attached only when the host is a LocationListenerActivity.
        if (LocationListenerActivity.class.isAssignableFrom(this.bridge.activity.getClass())) {
            intent.putExtra("current_location", ((LocationListenerActivity) this.bridge.activity).getCurrentLatLng());
        }
        // Tags the caller with its Class.toString value plus "/fromJS", for example "class
        // unnamed.Foo/fromJS".
        intent.putExtra("refrence_method", this.bridge.activity.getClass() + "/fromJS");
        // 3325 is the request code that the host's onActivityResult receives when login returns.
        this.bridge.activity.startActivityForResult(intent, 3325);
        MapHelper.makeToast(this.bridge.activity, R.string.component08, false).show();
    }
}
