/*
 * Adapts a FloatingActionButton to ShadowDelegate by forwarding radius, padding, background and
 * compat-padding requests to the button's own fields and methods.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public final class FabShadowHelper implements ShadowDelegate {
    private FloatingActionButton fab;

    public FabShadowHelper(FloatingActionButton floatingActionButton) {
        this.fab = floatingActionButton;
    }

    @Override
    public final float getRadius() {
        // Half of b() as a float; for example, b() of 56 gives a radius of 28.0.
        return ((float) this.fab.b()) / 2.0f;
    }

    @Override
    public final void setShadowPadding(int i, int i2, int i3, int i4) {
        // Stores the raw shadow insets in c, then pads each side by its inset plus a. For example,
        // a of 4 and a left inset of 6 give a left padding of 10.
        this.fab.c.set(i, i2, i3, i4);
        this.fab.setPadding(this.fab.a + i, this.fab.a + i2, this.fab.a + i3, this.fab.a + i4);
    }

    @Override
    public final void setBackground(Drawable drawable) {
        FloatingActionButton.a(this.fab, drawable);
    }

    @Override
    public final boolean usesCompatPadding() {
        return this.fab.b;
    }
}
