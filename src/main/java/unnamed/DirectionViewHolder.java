/*
 * Caches a route row's child views so getView looks them up only on inflation; the holder is
 * stored as the row view's tag. Both constructors ignore their arguments.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

final class DirectionViewHolder {
    TextView distanceText;
    CheckBox checkBox;
    Button button;
    TextView title;
    TextView durationText;
    ImageButton menuButton;

    private DirectionViewHolder(DirectionListAdapter adapter) {
    }

    DirectionViewHolder(DirectionListAdapter adapter, byte b) {
        this(adapter);
    }
}
