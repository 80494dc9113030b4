/*
 * Point with optional image and icon bytes, decoded lazily into Bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class PointItem {
    public long pointId;
    public String title;
    public byte[] imageBytes;
    public byte[] iconBytes;
    public boolean locked;
    public long createdAt;

    private Bitmap cachedImage;
    private Bitmap cachedIcon;

    public PointItem(long pointId, String title, byte[] imageBytes, byte[] iconBytes, long createdAt, boolean locked) {
        this.pointId = pointId;
        this.title = title;
        this.imageBytes = imageBytes;
        this.iconBytes = iconBytes;
        this.locked = locked;
        this.createdAt = createdAt;
    }

    /**
     * Decodes once and caches. A null decode from empty or bad bytes is not cached, so decoding
     * repeats on every call. getIconBitmap works the same way.
     */
    public final Bitmap getImageBitmap() {
        if (cachedImage == null && imageBytes != null) {
            cachedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }
        return cachedImage;
    }

    public final Bitmap getIconBitmap() {
        if (cachedIcon == null && iconBytes != null) {
            cachedIcon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
        }
        return cachedIcon;
    }
}
