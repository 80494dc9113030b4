/*
 * Caches a photo cell's thumbnail and remove button views, filled in by PhotoAdapter when a row is
 * first inflated.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;

public final class PhotoViewHolder {
    ImageView thumbnail;

    ImageButton removeButton;

    public PhotoViewHolder(PhotoAdapter photoObject) {
    }
}
