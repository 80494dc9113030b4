/*
 * Toggles the row's checkbox on click, which fires whatever check listener that box holds at the
 * time.
 */
package unnamed;

import android.view.View;

final class RowButtonClickListener
  implements View.OnClickListener
{
  private RowViewHolder holder;

  RowButtonClickListener(PlaceListAdapter2 adapter, RowViewHolder holder)
  {
    this.holder = holder;
  }

  public final void onClick(View view)
  {
    this.holder.checkBox.toggle();
  }
}
