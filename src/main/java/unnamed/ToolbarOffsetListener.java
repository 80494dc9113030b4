/*
 * Offset callback for a CollapsingToolbarLayout. It stores the vertical offset, moves each child
 * according to its layout params, and finally passes the absolute offset divided by the scroll
 * range to the layout's field a.
 */
package unnamed;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

public final class ToolbarOffsetListener
        implements OffsetChangeListener {
    private CollapsingToolbarLayout layout;

    public ToolbarOffsetListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onOffsetChanged(int verticalOffset) {
        this.layout.c = verticalOffset;
        int insetTop;
        if (this.layout.d != null) {
            insetTop = this.layout.d.b();
        } else {
            insetTop = 0;
        }
        int childCount = this.layout.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View childAt = this.layout.getChildAt(index);
            CollapsingToolbarLayout.LayoutParams childLp = (CollapsingToolbarLayout.LayoutParams) childAt.getLayoutParams();
            OffsetHelper childOffsetHelper = CollapsingToolbarLayout.a(childAt);
            // LayoutParams field a selects the rule. With 1, -verticalOffset is clamped between 0
            // and layout.b(childAt). With 2, it is scaled by field b, so b 0.5 and offset -120
            // give 60. Any other value leaves the child unchanged.
            switch (childLp.a) {
                case 1: {
                    childOffsetHelper.setOffset(UiHelper.clamp(-verticalOffset, 0, this.layout.b(childAt)));
                    break;
                }
                case 2: {
                    childOffsetHelper.setOffset(Math.round(childLp.b * (-((float) verticalOffset))));
                    break;
                }
                default:
            }
        }

        this.layout.a();
        if (this.layout.b != null && insetTop > 0) {
            ViewUtils.postInvalidateOnAnimation(this.layout);
        }

        // A height of 300, a minimum height of 100 and an insetTop of 50 give a range of 150, so
        // an offset of -75 yields 0.5; a range of 0 produces Infinity or NaN under float division
        // rather than an exception.
        int scrollRange = this.layout.getHeight() - ViewUtils.getMinHeight(this.layout) - insetTop;
        this.layout.a.a(Math.abs(verticalOffset) / ((float) scrollRange));
    }
}
