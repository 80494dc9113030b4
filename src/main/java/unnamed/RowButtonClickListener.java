package unnamed;

import android.view.View;

final class RowButtonClickListener
  implements View.OnClickListener
{
  private RowViewHolder holder;

  RowButtonClickListener(PlaceListAdapter2 paramPlaceListAdapter2, RowViewHolder paramRowViewHolder)
  {
    this.holder = paramRowViewHolder;
  }

  /**
   * Toggling fires the checkbox's current listener, which saves the change.
   */
  public final void onClick(View paramView)
  {
    this.holder.checkBox.toggle();
  }
}
