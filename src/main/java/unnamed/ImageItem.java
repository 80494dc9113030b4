/*
 * Holds an id and its bitmap, both set by the constructor.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageItem {
    public long id;
    public Bitmap image;
    private boolean loaded = false;

    public ImageItem(long id, String imageName, Bitmap image) {
        this.image = image;
        this.id = id;
    }
}
