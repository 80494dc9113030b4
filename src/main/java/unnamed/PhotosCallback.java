/*
 * Receives the exam code and the bitmaps, in grid order, when photos are submitted; declared
 * Serializable.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public interface PhotosCallback extends Serializable {
    void deliver(String examCode, List<Bitmap> photos);
}
