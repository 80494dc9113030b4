/*
 * Caches the views of one SelectableGhararAdapter row so that a recycled row need not look them up
 * again; the adapter argument is unused and the byte only selects the package constructor.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

final class ItemViewHolder2 {
    TextView addressText;
    CheckBox checkBox;
    CheckBox selectBox;
    ImageButton moreButton;
    TextView detailText;
    Button actionButton;

    private ItemViewHolder2(SelectableGhararAdapter adapter) {
    }

    ItemViewHolder2(SelectableGhararAdapter adapter, byte b) {
        this(adapter);
    }
}
