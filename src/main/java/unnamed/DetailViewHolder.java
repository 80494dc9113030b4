/*
 * Caches the title, detail and icon views of one DetailItemAdapter row, so a recycled row skips
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailViewHolder {
    TextView detailView;
    ImageView iconView;
    TextView nameView;

    private DetailViewHolder(DetailItemAdapter detailItemAdapter) {
    }

    DetailViewHolder(DetailItemAdapter detailItemAdapter, byte b) {
        this(detailItemAdapter);
    }
}
