/*
 * Opens the message screen for one item: SMSMineActivity for OWNER items and SMSInvitedActivity
 * for every other role, passing the item's id as the "gharar_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.SMSInvitedActivity;
import ir.syvovel.ren.ui.SMSMineActivity;

final class MessagesClickListener implements View.OnClickListener {

  private GhararAdapter adapter;
  private SharedPoint   item;


  MessagesClickListener(GhararAdapter adp, final SharedPoint item) {

    this.adapter = adp;
    this.item = item;

  }


  @Override
  public void onClick(View view) {
    Intent intent;
    if (item.role.equals(MemberRole.OWNER)) {
      intent = new Intent(adapter.activity, SMSMineActivity.class);
    }
    else {
      intent = new Intent(adapter.activity, SMSInvitedActivity.class);
    }
    intent.putExtra("gharar_id", item.id);
    adapter.activity.startActivity(intent);
  }

}
