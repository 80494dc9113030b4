/*
 * Methods a host exposes for shadow handling: its corner radius, shadow padding, background and
 * compat-padding flag.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ShadowDelegate {
    float getRadius();

    void setShadowPadding(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);

    boolean usesCompatPadding();
}
