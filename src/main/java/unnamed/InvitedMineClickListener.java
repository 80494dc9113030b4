/*
 * On click, opens GhararMineActivity's finish dialog for the current gharar, passing the invited
 * activity itself as the host.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararInvitedActivity;
import ir.syvovel.ren.ui.GhararMineActivity;

public final class InvitedMineClickListener implements View.OnClickListener
{
  private GhararInvitedActivity activity;

  public InvitedMineClickListener(GhararInvitedActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    GhararMineActivity.showFinishDialog(this.activity, this.activity.gharar);
  }
}
