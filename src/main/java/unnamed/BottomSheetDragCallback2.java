/*
 * Drives dragging of a bottom sheet through ViewDragHelper and reads and writes the sheet
 * behavior's state through its static accessors. tryCaptureView decides whether a touch may grab
 * the sheet. The clamp methods keep the sheet between the expanded offset and a lower limit, and
 * each new top is reported as a slide. On release, a target offset and state are chosen from the
 * vertical velocity and position. The sheet then settles there, either at once or frame by frame.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import ir.syvovel.ren.infra.customBottomSheet.BottomSheetBehaviorGoogleMapsLike;

public final class BottomSheetDragCallback2 extends ViewDragHelper.Callback {
    private BottomSheetBehaviorGoogleMapsLike behavior;

    public BottomSheetDragCallback2(BottomSheetBehaviorGoogleMapsLike behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean tryCaptureView(View child, int activePointerId) {
        // State 1 is the state set once the helper starts dragging, so a sheet that is already
        // being dragged is not captured again.
        if (BottomSheetBehaviorGoogleMapsLike.getState(behavior) == 1) {
            return false;
        }
        else {
            // While isDraggable reports true, nothing is captured.
            if (BottomSheetBehaviorGoogleMapsLike.isDraggable(behavior)) {
                return false;
            }
            // In state 4 with the same pointer, a nested scrolling child that can still scroll up
            // keeps the touch, so that child scrolls before the sheet moves.
            if (BottomSheetBehaviorGoogleMapsLike.getState(behavior) == 4 && BottomSheetBehaviorGoogleMapsLike.getActivePointerId(behavior) == activePointerId) {
                View scrollingChild = BottomSheetBehaviorGoogleMapsLike.getNestedScrollingChildRef(behavior) != null ? (View) BottomSheetBehaviorGoogleMapsLike.getNestedScrollingChildRef(behavior).get() : null;
                if (scrollingChild != null && ViewCompat.canScrollVertically(scrollingChild, -1)) {
                    return false;
                }
            }
            // Only the sheet view held by the view reference can be captured. A null
            // reference means no capture.
            return BottomSheetBehaviorGoogleMapsLike.getViewRef(behavior) != null && BottomSheetBehaviorGoogleMapsLike.getViewRef(behavior).get() == child;
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Only the new top is passed on. The horizontal position never changes.
        BottomSheetBehaviorGoogleMapsLike.dispatchOnSlide(behavior, top);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // 1 is ViewDragHelper.STATE_DRAGGING. The helper's other states leave the behavior's state
        // unchanged.
        if (state == 1) {
            BottomSheetBehaviorGoogleMapsLike.setState(behavior, 1);
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        int top;
        int targetState;
        // A negative yvel is an upward fling, and it always goes to the expanded offset.
        if (yvel < 0.0f) {
            top = BottomSheetBehaviorGoogleMapsLike.getExpandedOffset(behavior);
            targetState = 4;
        } else {
            // Hiding is considered only when isFitToContents is true and shouldHide agrees.
            if (BottomSheetBehaviorGoogleMapsLike.isFitToContents(behavior) && BottomSheetBehaviorGoogleMapsLike.shouldHide(behavior, releasedChild, yvel)) {
                top = BottomSheetBehaviorGoogleMapsLike.getHiddenOffset(behavior);
                targetState = 6;
            } else {
                // With no velocity, the sheet goes to whichever of the expanded and collapsed
                // offsets is nearer, and a tie goes to collapsed because the test is strict. With
                // expanded at 100 and collapsed at 800, a top of 300 expands, while a top of 450
                // is 350 from each and collapses.
                if (yvel == 0.0f) {
                    int currentTop = releasedChild.getTop();
                    if (Math.abs(currentTop - BottomSheetBehaviorGoogleMapsLike.getExpandedOffset(behavior)) < Math.abs(currentTop - BottomSheetBehaviorGoogleMapsLike.getCollapsedOffset(behavior))) {
                        top = BottomSheetBehaviorGoogleMapsLike.getExpandedOffset(behavior);
                        targetState = 4;
                    } else {
                        top = BottomSheetBehaviorGoogleMapsLike.getCollapsedOffset(behavior);
                        targetState = 5;
                    }
                } else {
                    // Any downward velocity that did not lead to hiding collapses the sheet.
                    top = BottomSheetBehaviorGoogleMapsLike.getCollapsedOffset(behavior);
                    targetState = 5;
                }
            }
        }
        // If settleCapturedViewAt returns true, the state becomes 2 and SettleRunnable runs each frame until it
        // applies targetState. Otherwise targetState is applied at once.
        if (BottomSheetBehaviorGoogleMapsLike.getViewDragHelper(behavior).settleCapturedViewAt(releasedChild.getLeft(), top)) {
            BottomSheetBehaviorGoogleMapsLike.setState(behavior, 2);
            ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(behavior, releasedChild, targetState));
        } else {
            BottomSheetBehaviorGoogleMapsLike.setState(behavior, targetState);
        }
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // The expanded offset is the upper limit. The lower limit is the hidden offset when
        // fitting to contents, and the collapsed offset otherwise. With limits of 100 and 800, a
        // requested top of 50 returns 100 and a top of 900 returns 800.
        int currentTop = BottomSheetBehaviorGoogleMapsLike.getExpandedOffset(behavior);
        int bottomMargin;

        if (BottomSheetBehaviorGoogleMapsLike.isFitToContents(behavior)) {
            bottomMargin = BottomSheetBehaviorGoogleMapsLike.getHiddenOffset(behavior);
        }
        else {
            bottomMargin = BottomSheetBehaviorGoogleMapsLike.getCollapsedOffset(behavior);
        }

        if (top < currentTop) {
            return currentTop;
        }
        else if (top > bottomMargin) {
            return bottomMargin;
        }
        else {
            return top;
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left keeps the sheet fixed horizontally.
        return child.getLeft();
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        // The range matches the clamp limits. With expanded at 100 and hidden at 1000, it is 900.
        if (BottomSheetBehaviorGoogleMapsLike.isFitToContents(behavior)) {
            return BottomSheetBehaviorGoogleMapsLike.getHiddenOffset(behavior) - BottomSheetBehaviorGoogleMapsLike.getExpandedOffset(behavior);
        } else {
            return BottomSheetBehaviorGoogleMapsLike.getCollapsedOffset(behavior) - BottomSheetBehaviorGoogleMapsLike.getExpandedOffset(behavior);
        }
    }
}
