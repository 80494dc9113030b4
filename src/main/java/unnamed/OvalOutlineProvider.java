/*
 * Gives the drawable an oval outline that fills its current bounds, copied into the reused bounds
 * field.
 */
package unnamed;

import android.graphics.Outline;

final class OvalOutlineProvider extends DegreeDrawable {
    @Override
    public final void getOutline(Outline outline) {
        this.copyBounds(this.bounds);
        outline.setOval(this.bounds);
    }
}
