/*
 * Caches a gharar row's child views; it is stored as the row's tag when the row is inflated and
 * reused when the row is recycled.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class GhararViewHolder {
  TextView   detailView;
  ImageView  statusIcon;
  ImageView  chevronIcon;
  Button     actionButton;
  TextView   titleView;
  CheckBox   checkBox;
  TextView   dateView;
  TextView   timeView;
}
