/*
 * Stands for com.ogaclejapan.arclayout.ArcLayout (ArcLayout library, not served by any registry):
 * a ViewGroup that lays its children out evenly along an arc around an origin. Only the members the
 * app uses: the arc origin, reversed order and the radius.
 */
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ArcPosition;

public class ArcLayout extends ViewGroup {

    private static final int DEFAULT_RADIUS_DP = 144;

    private ArcPosition arc = ArcPosition.BOTTOM;
    private int radius;
    private boolean reverseAngle;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = (int) (DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setArc(ArcPosition arc) {
        this.arc = arc;
        requestLayout();
    }

    /** Distance in pixels from the origin to the outer edge of the arc. */
    public int getRadius() {
        return radius;
    }

    /** When set, the children run along the arc from its end back to its start. */
    public void setReverseAngle(boolean reverseAngle) {
        this.reverseAngle = reverseAngle;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childSpec, childSpec);
            }
        }
        int width = resolveSize(radius * 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(radius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = (r - l) - getPaddingLeft() - getPaddingRight();
        int innerHeight = (b - t) - getPaddingTop() - getPaddingBottom();
        float originX = getPaddingLeft() + innerWidth * arc.originX;
        float originY = getPaddingTop() + innerHeight * arc.originY;

        int count = 0;
        int largest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                count++;
                largest = Math.max(largest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            }
        }
        if (count == 0) {
            return;
        }
        // Child centres lie on a circle inside the outer radius by half the largest child.
        float axis = Math.max(0, radius - largest / 2f);
        float step = count > 1 ? arc.sweepAngle / (count - 1) : 0f;
        float first = count > 1 ? arc.startAngle : arc.startAngle + arc.sweepAngle / 2f;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int slot = reverseAngle ? count - 1 - index : index;
            double angle = Math.toRadians(first + step * slot);
            int cx = Math.round(originX + (float) (axis * Math.cos(angle)));
            int cy = Math.round(originY + (float) (axis * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
            index++;
        }
    }
}
