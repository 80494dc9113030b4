/*
 * Opens GhararMapActivity for a result with request code 30, in the default map state, with the
 * item's location and the JAVAB_RASAD creation type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GhararMapActivity;

final class MapClickListener2 implements View.OnClickListener {

	private GhararAdapter adapter;
	private SharedPoint item;

	MapClickListener2(GhararAdapter adp, final SharedPoint item) {

		this.adapter = adp;
		this.item = item;

	}

	@Override
	public void onClick(View view) {

		int targetRequestCode = 30;
		
		Intent intetMap = new Intent(adapter.activity, GhararMapActivity.class);
		intetMap.putExtra("map_activity_state",MapState.DEFAULT.toString());
		intetMap.putExtra("gharar_address", this.item.location);
		intetMap.putExtra("gharar_creation_type",CreationType.JAVAB_RASAD);
		// Stored before launching, so the item remains on the adapter when the result arrives.
		adapter.pendingItem = this.item;
		adapter.activity.startActivityForResult(intetMap, targetRequestCode);
	}

}
