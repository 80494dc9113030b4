/*
 * Opens the detail screen for one item when its row button is clicked: GhararMineActivity for
 * OWNER items and GhararInvitedActivity for every other role, passing the item's id as the
 * "gharar_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GhararInvitedActivity;
import ir.syvovel.ren.ui.GhararMineActivity;

final class GhararDetailsClickListener implements View.OnClickListener {

  private GhararAdapter adapter;
  private SharedPoint   item;


  GhararDetailsClickListener(GhararAdapter adp, final SharedPoint item) {

    this.adapter = adp;
    this.item = item;

  }


  @Override
  public void onClick(View view) {
    Intent intent;
    if (item.role.equals(MemberRole.OWNER)) {
      intent = new Intent(adapter.activity, GhararMineActivity.class);
    }
    else {
      intent = new Intent(adapter.activity, GhararInvitedActivity.class);
    }
    intent.putExtra("gharar_id", item.id);
    adapter.activity.startActivity(intent);
  }

}
