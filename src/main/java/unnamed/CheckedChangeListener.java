/*
 * Syncs a row's visible flag and the adapter's checkedItems with a check box, reading the row's
 * SharedPoint from the box's tag, then redraws the list.
 */
package unnamed;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  private GhararAdapter adapter;


  CheckedChangeListener(GhararAdapter adapter) {

    this.adapter = adapter;

  }


  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

    SharedPoint gharar = (SharedPoint)compoundButton.getTag();
    gharar.visible = compoundButton.isChecked();
    if (checked) {
      // Guarded add and remove keep checkedItems free of duplicates.
      if (!adapter.checkedItems.contains(gharar)) {
        adapter.checkedItems.add(gharar);
      }
    }
    else {
      if (adapter.checkedItems.contains(gharar)) {
        adapter.checkedItems.remove(gharar);
      }
    }
    adapter.notifyDataSetChanged();
  }

}
