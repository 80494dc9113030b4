/*
 * Caches one category row's icon, title button and checkbox, stored as that row's tag.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

public final class RowViewHolder
{
  ImageView icon;
  Button button;
  CheckBox checkBox;

  public RowViewHolder(PlaceListAdapter2 adapter)
  {
  }
}
