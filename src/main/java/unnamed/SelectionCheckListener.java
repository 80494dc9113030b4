/*
 * Keeps an item's visible flag and the SelectableGhararAdapter's selectedGharars in step with a
 * check box whose tag is that item, adding it at most once when checked and removing it when
 * unchecked, then redraws the list.
 */
package unnamed;

import android.widget.CompoundButton;

final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {

	SelectionCheckListener(SelectableGhararAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		SharedPoint gharar = (SharedPoint) button.getTag();
		
		gharar.visible = button.isChecked();
		
		if(checked) {
			if(!adapter.selectedGharars.contains(gharar)) {				
				adapter.selectedGharars.add(gharar);
			}			
		} else {
			if(adapter.selectedGharars.contains(gharar)) {				
				adapter.selectedGharars.remove(gharar);
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	private SelectableGhararAdapter adapter;
}
