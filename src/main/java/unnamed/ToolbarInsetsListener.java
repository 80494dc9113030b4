package unnamed;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

/**
 * Holds only the layout passed in. Each call may replace layout.d and request a layout, then
 * returns insetsCompat.f().
 */
public final class ToolbarInsetsListener implements vq
{

    private CollapsingToolbarLayout toolbarLayout;

    public ToolbarInsetsListener(CollapsingToolbarLayout toolbarLayout)
    {
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public final xn a(View view, xn insetsCompat)
    {
        CollapsingToolbarLayout layout = this.toolbarLayout;

        // Keep the insets only when the check on the layout passes; relayout when they change.
        xn newInsets = vy.q(layout) ? insetsCompat : null;
        if (!h.a(layout.d, newInsets)) {
            layout.d = newInsets;
            layout.requestLayout();
        }
        return insetsCompat.f();
    }
}
