package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewTreeObserver;

/**
 * Before each draw pass, calls a(0) on the coordinator layout it was given.
 */
public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private CoordinatorLayout coordinatorLayout;
    public CoordinatorPreDrawListener(CoordinatorLayout coordinatorLayout){
        this.coordinatorLayout = coordinatorLayout;
    }


    @Override
    public final boolean onPreDraw() {
        coordinatorLayout.a(0);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
