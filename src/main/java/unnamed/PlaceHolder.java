/*
 * Caches a place row's checkbox, title and subtitle views.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

final class PlaceHolder {

    CheckBox checkBox;
    TextView titleView;
    TextView subtitleView;
}
