/*
 * Opens GroupedGhararActivity for one item, reaching the activity through the adapter's field, and
 * passes the item itself as "gharar" and its deleted flag as "has_unreaded_darkhast".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GroupedGhararActivity;

final class GroupedGhararClickListener implements View.OnClickListener {

  private GroupedGhararAdapter activity;
  private SharedPoint          gharar;


  GroupedGhararClickListener(GroupedGhararAdapter activity, final SharedPoint gharar) {

    this.activity = activity;
    this.gharar = gharar;

  }


  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity.activity, GroupedGhararActivity.class);
    intent.putExtra("gharar", gharar);
    intent.putExtra("has_unreaded_darkhast", gharar.deleted);
    activity.activity.startActivity(intent);
  }

}
