package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import ir.syvovel.ren.infra.customBottomSheet.BottomSheetBehaviorGoogleMapsLike;

/**
 * Reposts itself on every animation frame while the helper's continueSettling(true) returns true. It then applies
 * targetState once. If the helper is null, targetState is applied immediately.
 */
public final class SettleRunnable implements Runnable {
    private BottomSheetBehaviorGoogleMapsLike behavior;

    private final View view;
    private final int targetState;

    public SettleRunnable(BottomSheetBehaviorGoogleMapsLike behavior, View view, int targetState) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        if (BottomSheetBehaviorGoogleMapsLike.getViewDragHelper(behavior) != null && BottomSheetBehaviorGoogleMapsLike.getViewDragHelper(behavior).continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        }
        else {
            BottomSheetBehaviorGoogleMapsLike.setState(behavior, targetState);
        }
    }
}
