/*
 * On click, shows the invitation for the current gharar using its id and its address's partnerId,
 * passing true; gharar and its address must both be non-null.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararInvitedActivity;

public final class InvitedShareClickListener implements View.OnClickListener
{
  private GhararInvitedActivity activity;

  public InvitedShareClickListener(GhararInvitedActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    GhararInvitedActivity.showInvitation(this.activity, this.activity.gharar.id, this.activity.gharar.address.partnerId, true);
  }
}
