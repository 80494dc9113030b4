// Stand-in for the in-app billing helper's background consume job (market billing service; no
// artifact). Without a service there is nothing to consume; it ends the helper's operation.
package unnamed;

import android.os.Handler;

import java.util.List;

public class ConsumeRunnable implements Runnable {
    private final BillingHelper helper;

    public ConsumeRunnable(BillingHelper helper, List<Inventory> purchases, BillingCallback callback, Handler handler, Object multiListener) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.endAsyncOperation();
    }
}
