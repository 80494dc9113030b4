/*
 * Removes the bitmap its row showed. ArrayAdapter.remove drops the first equal item and refreshes
 * the grid.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

final class RemovePhotoClickListener implements View.OnClickListener {
    private PhotoAdapter adapter;
    private Bitmap bitmap;

    RemovePhotoClickListener(PhotoAdapter adapter, Bitmap bitmap) {
        this.adapter = adapter;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.remove(this.bitmap);
    }
}
