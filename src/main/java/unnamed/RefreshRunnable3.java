/*
 * UI-thread step posted by InitCallback; it updates the login state of the activity held by the
 * InitRunnable.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class RefreshRunnable3 implements Runnable {
    private InitCallback parent;

    RefreshRunnable3(InitCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MapActivity.accessUpdateLoginState(this.parent.parent.activity);
    }
}
