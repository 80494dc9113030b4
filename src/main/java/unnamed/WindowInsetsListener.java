/*
 * Applies new window insets to a CoordinatorLayout and returns the insets that remain. It acts
 * only when the insets differ from those in the layout's field c: it stores them, updates d and
 * the will-not-draw flag, passes them through the behaviors of qualifying children and requests
 * layout. Equal insets return unchanged.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    private CoordinatorLayout layout;

    public WindowInsetsListener(CoordinatorLayout coordinatorLayout) {
        layout = coordinatorLayout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = layout;
        WindowInsetsCompat result = insets;
        if (!UiHelper.objectsEqual(coordinatorLayout.c, result)) {
            coordinatorLayout.c = result;
            // d is true only for non-null insets whose b() is positive. The layout skips drawing
            // when d is false and it has no background.
            coordinatorLayout.d = result != null && result.b() > 0;
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.d && coordinatorLayout.getBackground() == null);
            if (!result.e()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    // Each child for which ViewCompat.q holds and whose params carry a behavior
                    // passes result through Behavior.a. The loop stops once e() is true for the
                    // returned value.
                    if (ViewCompat.q(childAt) && ((CoordinatorLayoutParams) childAt.getLayoutParams()).behavior != null) {
                        result = CoordinatorLayout.Behavior.a(result);
                        if (result.e()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return result;
    }
}
