/*
 * Global-layout callback whose handler does nothing; the activity passed to the constructor is not
 * stored.
 */
package unnamed;

import android.view.ViewTreeObserver;

import ir.syvovel.ren.direction.DirectionActivity;

public final class LayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public LayoutListener(final DirectionActivity activity) {
    }

    @Override
    public final void onGlobalLayout() {
    }
}
