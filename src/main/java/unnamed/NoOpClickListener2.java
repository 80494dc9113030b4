/*
 * Click listener that does nothing; set on a view, it makes that view consume its own clicks. The
 * adapter argument is ignored.
 */
package unnamed;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {
    NoOpClickListener2(MapPlaceAdapter mapPlaceAdapter) {
    }

    @Override
    public final void onClick(View view) {
    }
}
