/*
 * Holds the views of one point-list row, filled once by PointListAdapter.getView and kept in the
 * row's tag; both constructors ignore their adapter argument.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class PointViewHolder {
    TextView title;
    CheckBox checkBox;
    ImageButton locationButton;
    ImageButton infoButton;
    ImageView icon;
    TextView subtitle;
    Button actionButton;
    ImageButton selectButton;

    private PointViewHolder(PointListAdapter adapter) {
        super();
    }

    PointViewHolder(PointListAdapter adapter, byte unused) {
        this(adapter);
    }
}
