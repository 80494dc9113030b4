/*
 * Caches the title, subtitle, remove button and status icon views of one RemovableItemAdapter row.
 * They are filled once, when the row is inflated.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class RemovableItemViewHolder {
    ImageButton removeButton;
    TextView titleView;
    TextView subtitleView;
    ImageView statusIcon;

    private RemovableItemViewHolder(RemovableItemAdapter removableItemAdapter) {
    }

    RemovableItemViewHolder(RemovableItemAdapter removableItemAdapter, byte b) {
        this(removableItemAdapter);
    }
}
