/*
 * Holds the thumbnail ImageView of one grid row, kept as that row's tag.
 */
package unnamed;

import android.widget.ImageView;

public final class GalleryThumbHolder
{
  ImageView icon;

  public GalleryThumbHolder(GalleryThumbAdapter adapter)
  {
  }
}
