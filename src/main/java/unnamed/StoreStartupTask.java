package unnamed;

import ir.syvovel.ren.ui.StoreActivity;

/**
 * Start-up work of the store, meant for a background thread. The store builds its thread but never
 * starts it, and the store has no start-up work left to do here.
 */
public final class StoreStartupTask implements Runnable {
    private StoreActivity storeActivity;

    public StoreStartupTask(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void run() {
    }
}
