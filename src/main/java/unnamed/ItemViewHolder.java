/*
 * Caches the icon and label views of one ItemImageAdapter row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    ImageView icon;
    TextView label;

    public ItemViewHolder(ItemImageAdapter adapter) {
    }
}
