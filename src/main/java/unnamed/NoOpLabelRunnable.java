/*
 * Runnable whose run() has no effect; of its constructor arguments, only the label is kept.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class NoOpLabelRunnable implements Runnable {
    private String label;

    public NoOpLabelRunnable(MapActivity activity, String label) {
        this.label = label;
    }

    @Override
    public final void run() {
    }
}
