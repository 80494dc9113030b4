package unnamed;

import android.widget.CompoundButton;

/**
 * Does nothing. It holds the checkbox's listener slot while the state is set from code.
 */
final class EmptyCheckChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  EmptyCheckChangeListener(PlaceListAdapter2 paramPlaceListAdapter2)
  {
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
  }
}
