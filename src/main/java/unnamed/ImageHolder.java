/*
 * Caches an image row's views and the id of the photo last bound to it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageHolder {

    public long id;
    public RelativeLayout container;
    ImageView icon;

    public ImageHolder(ImageListAdapter adapter) {}
}
