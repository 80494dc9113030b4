/*
 * Drag callback for swipe-to-dismiss. A drag starts only when no pointer is active; it records the
 * starting left and keeps the view on a horizontal track set by behavior.c and the layout
 * direction. While the view moves, alpha fades between points derived from e and f. On release,
 * the fling direction or the dragged distance decides whether the view settles one width away or
 * back at the start. State changes go to behavior.b.a when b is non-null.
 */
package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;
import android.view.ViewParent;

public final class SwipeDismissDragCallback extends ViewDragCallback {
    private SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer is captured; onViewReleased resets it so the next drag can start.
     */
    private int activePointerId = -1;
    private int initialLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super();
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return activePointerId == -1 && behavior.a(child);
    }

    @Override
    public final void onViewCaptured(View view, int i) {
        activePointerId = i;
        initialLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops parents, such as a scrolling container, from taking the touch stream during
            // the drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        if (behavior.b != null) {
            behavior.b.a(i);
        }
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        boolean z;
        activePointerId = -1;
        int width = view.getWidth();
        int round;
        // A nonzero horizontal velocity decides by direction. When c is 2, any fling dismisses.
        // When c is 0, a fling dismisses if positive in left-to-right or negative when the layout
        // direction is 1. When c is 1, the opposite holds. Other values of c never dismiss.
        if (f != 0.0f) {
            boolean z2;
            if (ViewUtils.getLayoutDirection(view) == 1) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (behavior.c == 2) {
                z = true;
            } else if (behavior.c == 0) {
                if (z2) {
                    if (f < 0.0f) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else if (f > 0.0f) {
                    z = true;
                } else {
                    z = false;
                }
            } else if (behavior.c == 1) {
                if (z2) {
                    if (f > 0.0f) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else if (f < 0.0f) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        } else {
            // Without a fling, the view dismisses when the distance moved reaches width × d,
            // rounded. For example, with width 300, d 0.5 and left moved from 0 to 120, 120 is
            // less than 150, so it settles back.
            round = view.getLeft() - initialLeft;
            z = Math.abs(round) >= Math.round(view.getWidth() * behavior.d);
        }
        int left;
        if (z) {
            // The exit target is one full width past the start, on the side where the view already
            // sits. For example, initialLeft 0, width 300 and left −80 give −300.
            if (view.getLeft() < initialLeft) {
                round = initialLeft - width;
            } else {
                round = initialLeft + width;
            }
            left = round;
        } else {
            left = initialLeft;
        }
        // If behavior.a.a returns true for the target, DismissRunnable is posted on the next
        // animation frame with the dismiss flag. Otherwise, a dismissing release calls b.a(view)
        // directly.
        if (behavior.a.a(left, view.getTop())) {
            ViewUtils.postOnAnimation(view, new DismissRunnable(behavior, view, z));
        } else if (z && behavior.b != null) {
            behavior.b.a(view);
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        int left;
        int width;
        boolean z;
        if (ViewUtils.getLayoutDirection(view) == 1) {
            z = true;
        } else {
            z = false;
        }
        // For example, in left-to-right with c 0, initialLeft 0 and width 300, the limits are 0
        // and 300, so only a rightward drag is allowed. c 1 mirrors this, and other values allow
        // both sides. The limits go to SwipeDismissBehavior.a with the proposed i.
        if (behavior.c == 0) {
            if (z) {
                left = initialLeft - view.getWidth();
                width = initialLeft;
            } else {
                left = initialLeft;
                width = initialLeft + view.getWidth();
            }
        } else if (behavior.c == 1) {
            if (z) {
                left = initialLeft;
                width = initialLeft + view.getWidth();
            } else {
                left = initialLeft - view.getWidth();
                width = initialLeft;
            }
        } else {
            left = initialLeft - view.getWidth();
            width = initialLeft + view.getWidth();
        }
        return SwipeDismissBehavior.a(left, i, width);
    }

    @Override
    public final int clampViewPositionVertical(View view, int i) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int i) {
        // Alpha is 1 up to initialLeft + width × e and 0 from initialLeft + width × f. Between
        // them it is 1 minus SwipeDismissBehavior.b of the position, passed to a along with 0 and
        // 1.
        float width = ((float) initialLeft) + (((float) view.getWidth()) * behavior.e);
        float width2 = ((float) initialLeft) + (((float) view.getWidth()) * behavior.f);
        float f = (float) left;
        float f2;
        if (f <= width) {
            f2 = 1.0f;
        } else if (f >= width2) {
            f2 = 0.0f;
        } else {
            f2 = 1.0f - SwipeDismissBehavior.b(width, width2, f);
            f2 = SwipeDismissBehavior.a(0.0f, f2, 1.0f);
        }
        view.setAlpha(f2);
    }
}
