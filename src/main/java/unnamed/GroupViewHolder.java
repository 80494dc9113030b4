/*
 * Caches the child views of a grouped row, kept in the row's tag by GroupedGhararAdapter.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
  TextView  dayView;
  TextView  timeView;
  TextView  titleView;
  TextView  statusView;
  Button    detailsButton;
  ImageView chevronIcon;
}
