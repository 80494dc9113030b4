/*
 * No-op check listener, set on a recycled checkbox while its state is restored so that nothing is
 * saved.
 */
package unnamed;

import android.widget.CompoundButton;

final class EmptyCheckChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  EmptyCheckChangeListener(PlaceListAdapter2 adapter)
  {
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
  }
}
