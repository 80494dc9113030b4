/*
 * On click, records its item as the adapter's selectedGharar and starts GhararMapActivity for a
 * result with request code 30, passing the default map state, the item's location and the
 * JAVAB_RASAD creation type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GhararMapActivity;

final class MapOpenListener implements View.OnClickListener {

	MapOpenListener(GhararListAdapter adapter, SharedPoint gharar) {
		this.adapter = adapter;

		this.gharar = gharar;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, GhararMapActivity.class);
		intent.putExtra("map_activity_state", MapState.DEFAULT.toString());
		intent.putExtra("gharar_address", gharar.location);
		intent.putExtra("gharar_creation_type", CreationType.JAVAB_RASAD);
		
		adapter.selectedGharar = gharar;
		
		adapter.activity.startActivityForResult(intent, 30);
	}
	
	private GhararListAdapter adapter;
	
	private SharedPoint gharar;
}
