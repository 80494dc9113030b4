/*
 * Saves a refreshed Firebase instance-ID token and sends it for registration. The token is stored
 * and marked as not yet sent, the registration state is reset to 0, and MapHelper.sendRegistration
 * is called. A logged-in user also produces a "loged_in" analytics event.
 */
package ir.syvovel.ren.notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.Analytics;
import unnamed.MapHelper;
import unnamed.UiHelper;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public final void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        registerToken(refreshedToken);
    }

    private void registerToken(String token) {
        // Any exception restarts the whole sequence after a pause, so it loops until one full pass
        // completes, blocking the thread that called onTokenRefresh.
        while (true) {
            try {
                UiHelper.setToken(getApplicationContext(), token);
                UiHelper.setTokenSent(getApplicationContext(), false);

                MapHelper.setRegistrationState(getApplicationContext(), 0);

                MapHelper.sendRegistration(getApplicationContext());
                if (UiHelper.isUserLoggedIn(getApplicationContext())) {
                    Analytics.getInstance().logEvent("loged_in");
                }
                break;
            } catch (Exception ignored) {
                try {
                    // Retry after 10 seconds
                    Thread.sleep(10000);
                } catch (Exception ex) {

                }
            }
        }
    }
}
