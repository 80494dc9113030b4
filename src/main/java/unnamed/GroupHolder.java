/*
 * Caches a group row's title, expand button and action icon views.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class GroupHolder {

    TextView titleView;
    ImageButton expandButton;
    ImageView iconView;
}
