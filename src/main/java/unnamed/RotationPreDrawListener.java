/*
 * Runs before each frame and keeps the floating button's drawables in step with its rotation. When
 * the view's rotation differs from the cached value, it stores the new angle, adjusts the layer
 * type on API 19, and gives the shadow and degree drawables the negated angle so they turn the
 * other way.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

public final class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private BaseFabImpl host;

    public RotationPreDrawListener(final BaseFabImpl host) {
        this.host = host;
    }

    @Override
    public final boolean onPreDraw() {
        final BaseFabImpl host = this.host;
        final float rotation = host.view.getRotation();

        // Comparing against the cached value limits the work and the invalidation to frames where
        // the rotation changed.
        if (host.rotation != rotation) {
            host.rotation = rotation;
            // On API 19 use a software layer while the rotation is not a multiple of 90 degrees
            if (Build.VERSION.SDK_INT == 19) {
                if (host.rotation % 90.0f != 0.0f) {
                    if (host.view.getLayerType() != 1) {
                        host.view.setLayerType(1, null);
                    }
                }
                else if (host.view.getLayerType() != 0) {
                    host.view.setLayerType(0, null);
                }
            }
            if (host.shadow != null) {
                final ShadowDrawable shadow = host.shadow;
                // Negating the angle, so 30 degrees becomes -30, cancels the view's turn for this
                // drawable.
                final float rotation2 = -host.rotation;
                if (shadow.rotation != rotation2) {
                    shadow.rotation = rotation2;
                    shadow.invalidateSelf();
                }
            }
            if (host.degree != null) {
                final DegreeDrawable degree = host.degree;
                final float rotation3 = -host.rotation;
                if (rotation3 != degree.rotation) {
                    degree.rotation = rotation3;
                    degree.invalidateSelf();
                }
            }
        }
        return true;
    }
}
