/*
 * Stands for BottomSheetBehaviorGoogleMapsLike of the "Google Maps like" CustomBottomSheetBehavior
 * library (not served by any registry): a CoordinatorLayout.Behavior for a bottom sheet, like the
 * design-28 BottomSheetBehavior, with an extra anchor state between collapsed and expanded. Only the
 * members the app and its in-tree parts (BottomSheetDragCallback2, SettleRunnable, ScrollSample,
 * BottomSheetSavedStateCreator) use.
 */
package ir.syvovel.ren.infra.customBottomSheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Vector;

import unnamed.BottomSheetCallback;
import unnamed.BottomSheetDragCallback2;
import unnamed.BottomSheetSavedStateCreator;
import unnamed.SettleRunnable;

public class BottomSheetBehaviorGoogleMapsLike<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_ANCHOR_POINT = 3;
    public static final int STATE_EXPANDED = 4;
    public static final int STATE_COLLAPSED = 5;
    public static final int STATE_HIDDEN = 6;

    private static final float HIDE_THRESHOLD = 0.5f;
    private static final float HIDE_FRICTION = 0.1f;

    /** Height of the sheet when collapsed. */
    public int peekHeight;
    /** Top offset of the sheet in the anchor state. */
    public int anchorPoint;
    public int state = STATE_COLLAPSED;
    /** Told of every state change; created by whoever adds the first callback. */
    public Vector<BottomSheetCallback> callbacks;

    private boolean hideable;
    private float maximumVelocity;
    private int minOffset;
    private int maxOffset;
    private int parentHeight;
    private ViewDragHelper viewDragHelper;
    private boolean ignoreEvents;
    private int lastNestedScrollDy;
    private boolean nestedScrolled;
    private boolean touchingScrollingChild;
    private WeakReference<V> viewRef;
    private WeakReference<View> nestedScrollingChildRef;
    private VelocityTracker velocityTracker;
    private int activePointerId = ViewDragHelper.INVALID_POINTER;
    private int initialY;
    private final ViewDragHelper.Callback dragCallback = new BottomSheetDragCallback2(this);

    public BottomSheetBehaviorGoogleMapsLike() {
    }

    public BottomSheetBehaviorGoogleMapsLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, android.support.design.R.styleable.BottomSheetBehavior_Layout);
        peekHeight = a.getDimensionPixelSize(android.support.design.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0);
        hideable = a.getBoolean(android.support.design.R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false);
        a.recycle();
        maximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehaviorGoogleMapsLike<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehaviorGoogleMapsLike)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehaviorGoogleMapsLike");
        }
        return (BottomSheetBehaviorGoogleMapsLike<V>) behavior;
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return new SavedState(super.onSaveInstanceState(parent, child), state);
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable saved) {
        SavedState ss = (SavedState) saved;
        super.onRestoreInstanceState(parent, child, ss.getSuperState());
        // A sheet caught moving comes back collapsed.
        state = (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) ? STATE_COLLAPSED : ss.state;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        if (maximumVelocity == 0) {
            maximumVelocity = ViewConfiguration.get(parent.getContext()).getScaledMaximumFlingVelocity();
        }
        parentHeight = parent.getHeight();
        minOffset = Math.max(0, parentHeight - child.getHeight());
        maxOffset = Math.max(parentHeight - peekHeight, minOffset);
        if (state == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, minOffset);
        } else if (state == STATE_ANCHOR_POINT) {
            ViewCompat.offsetTopAndBottom(child, anchorOffset());
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, parentHeight);
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, maxOffset);
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingScrollingChild = false;
                activePointerId = ViewDragHelper.INVALID_POINTER;
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                initialY = (int) event.getY();
                View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                    activePointerId = event.getPointerId(event.getActionIndex());
                    touchingScrollingChild = true;
                }
                ignoreEvents = activePointerId == ViewDragHelper.INVALID_POINTER
                        && !parent.isPointInChildBounds(child, initialX, initialY);
                break;
            default:
                break;
        }
        if (!ignoreEvents && viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents
                && state != STATE_DRAGGING
                && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && viewDragHelper != null
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = event.getActionMasked();
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (viewDragHelper != null) {
            viewDragHelper.processTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents && viewDragHelper != null
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
            viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        return !ignoreEvents;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild,
                                       View target, int axes, int type) {
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        View scrollingChild = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scrollingChild) {
            return;
        }
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        if (dy > 0) {
            if (newTop < minOffset) {
                consumed[1] = currentTop - minOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_EXPANDED);
            } else {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            if (newTop <= maxOffset || hideable) {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            } else {
                consumed[1] = currentTop - maxOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_COLLAPSED);
            }
        }
        dispatchOnSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, V child, View target, int type) {
        if (child.getTop() == minOffset) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        if (nestedScrollingChildRef == null || target != nestedScrollingChildRef.get() || !nestedScrolled) {
            return;
        }
        int currentTop = child.getTop();
        int anchor = anchorOffset();
        int top;
        int targetState;
        if (lastNestedScrollDy > 0) {
            // Moving up: stop at the anchor when coming from below it, else expand.
            if (currentTop > anchor) {
                top = anchor;
                targetState = STATE_ANCHOR_POINT;
            } else {
                top = minOffset;
                targetState = STATE_EXPANDED;
            }
        } else if (hideable && shouldHideChild(child, getYVelocity())) {
            top = parentHeight;
            targetState = STATE_HIDDEN;
        } else if (lastNestedScrollDy == 0) {
            // No direction: the nearest of expanded, anchor and collapsed.
            top = minOffset;
            targetState = STATE_EXPANDED;
            if (Math.abs(currentTop - anchor) < Math.abs(currentTop - top)) {
                top = anchor;
                targetState = STATE_ANCHOR_POINT;
            }
            if (Math.abs(currentTop - maxOffset) < Math.abs(currentTop - top)) {
                top = maxOffset;
                targetState = STATE_COLLAPSED;
            }
        } else {
            // Moving down: stop at the anchor when coming from above it, else collapse.
            if (currentTop < anchor) {
                top = anchor;
                targetState = STATE_ANCHOR_POINT;
            } else {
                top = maxOffset;
                targetState = STATE_COLLAPSED;
            }
        }
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(this, child, targetState));
        } else {
            setStateInternal(targetState);
        }
        nestedScrolled = false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY) {
        return nestedScrollingChildRef != null && target == nestedScrollingChildRef.get()
                && (state != STATE_EXPANDED || super.onNestedPreFling(parent, child, target, velocityX, velocityY));
    }

    /**
     * Moves the sheet to the given state (3 anchor, 4 expanded, 5 collapsed, 6 hidden when
     * hideable), settling when it is laid out.
     */
    public final void setState(int newState) {
        if (newState == state) {
            return;
        }
        if (viewRef == null) {
            if (newState == STATE_COLLAPSED || newState == STATE_EXPANDED || newState == STATE_ANCHOR_POINT
                    || (hideable && newState == STATE_HIDDEN)) {
                state = newState;
            }
            return;
        }
        V child = viewRef.get();
        if (child == null) {
            return;
        }
        int top;
        if (newState == STATE_COLLAPSED) {
            top = maxOffset;
        } else if (newState == STATE_ANCHOR_POINT) {
            top = anchorOffset();
        } else if (newState == STATE_EXPANDED) {
            top = minOffset;
        } else if (hideable && newState == STATE_HIDDEN) {
            top = parentHeight;
        } else {
            // Hidden on a sheet that is not hideable, or no resting state: nothing moves.
            return;
        }
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(this, child, newState));
        } else {
            setStateInternal(newState);
        }
    }

    private int anchorOffset() {
        return Math.min(Math.max(anchorPoint, minOffset), maxOffset);
    }

    private void setStateInternal(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (callbacks != null) {
            for (BottomSheetCallback callback : callbacks) {
                callback.onStateChanged(newState);
            }
        }
    }

    private void reset() {
        activePointerId = ViewDragHelper.INVALID_POINTER;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean shouldHideChild(View child, float yvel) {
        if (child.getTop() < maxOffset) {
            return false;
        }
        float newTop = child.getTop() + yvel * HIDE_FRICTION;
        return Math.abs(newTop - maxOffset) / (float) Math.max(peekHeight, 1) > HIDE_THRESHOLD;
    }

    private float getYVelocity() {
        if (velocityTracker == null) {
            return 0;
        }
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        return velocityTracker.getYVelocity(activePointerId);
    }

    private View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    // Accessors used by the drag callback and the settle runnable.

    public static int getState(BottomSheetBehaviorGoogleMapsLike b) {
        return b.state;
    }

    /** True while a touch began on the inner scrolling view; the drag helper then keeps off. */
    public static boolean isDraggable(BottomSheetBehaviorGoogleMapsLike b) {
        return b.touchingScrollingChild;
    }

    public static int getActivePointerId(BottomSheetBehaviorGoogleMapsLike b) {
        return b.activePointerId;
    }

    /** The sheet view itself, the only view the drag callback captures. */
    public static WeakReference getViewRef(BottomSheetBehaviorGoogleMapsLike b) {
        return b.viewRef;
    }

    /** The inner view that scrolls (the drag callback asks whether it can still scroll up). */
    public static WeakReference<View> getNestedScrollingChildRef(BottomSheetBehaviorGoogleMapsLike b) {
        return b.nestedScrollingChildRef;
    }

    /** BottomSheetCallback has no slide hook, so a slide to a new top is told to no one. */
    public static void dispatchOnSlide(BottomSheetBehaviorGoogleMapsLike b, int top) {
        b.dispatchOnSlide(top);
    }

    private void dispatchOnSlide(int top) {
    }

    public static void setState(BottomSheetBehaviorGoogleMapsLike b, int newState) {
        b.setStateInternal(newState);
    }

    public static int getExpandedOffset(BottomSheetBehaviorGoogleMapsLike b) {
        return b.minOffset;
    }

    /** Whether the sheet may be hidden by a downward drag. */
    public static boolean isFitToContents(BottomSheetBehaviorGoogleMapsLike b) {
        return b.hideable;
    }

    public static boolean shouldHide(BottomSheetBehaviorGoogleMapsLike b, View child, float yvel) {
        return b.shouldHideChild(child, yvel);
    }

    public static int getHiddenOffset(BottomSheetBehaviorGoogleMapsLike b) {
        return b.parentHeight;
    }

    public static int getCollapsedOffset(BottomSheetBehaviorGoogleMapsLike b) {
        return b.maxOffset;
    }

    public static ViewDragHelper getViewDragHelper(BottomSheetBehaviorGoogleMapsLike b) {
        return b.viewDragHelper;
    }

    public static class SavedState extends AbsSavedState {
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new BottomSheetSavedStateCreator();

        final int state;

        public SavedState(Parcel source) {
            super(source, null);
            state = source.readInt();
        }

        public SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }
    }
}
