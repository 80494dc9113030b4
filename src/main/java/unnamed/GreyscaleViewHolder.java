/*
 * Caches the title and icon views of one GreyscaleItemAdapter row, so recycled rows skip
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GreyscaleViewHolder {
    ImageView iconView;
    TextView nameView;

    private GreyscaleViewHolder(GreyscaleItemAdapter greyscaleItemAdapter) {
    }

    GreyscaleViewHolder(GreyscaleItemAdapter greyscaleItemAdapter, byte b) {
        this(greyscaleItemAdapter);
    }
}
