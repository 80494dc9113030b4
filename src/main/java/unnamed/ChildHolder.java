/*
 * Caches the views of one child row so recycled rows skip repeated view lookups.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ChildHolder {

    TextView titleView;
    public TextView statusView;
    TextView sizeView;
    ImageView iconView;
    ImageButton actionButton;
}
