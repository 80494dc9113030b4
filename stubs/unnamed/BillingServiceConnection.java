// Stand-in for the in-app billing helper's service connection (market billing service; no
// artifact). No billing service is present, so a connection reports setup failure.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
    private final BillingHelper helper;
    private final SetupFinishedListener listener;

    public BillingServiceConnection(BillingHelper helper, SetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (helper.disposed) {
            return;
        }
        helper.service = BillingServiceStub.asInterface(service);
        if (listener != null) {
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.service = null;
    }
}
