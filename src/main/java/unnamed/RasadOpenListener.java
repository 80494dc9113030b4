/*
 * Opens RasadActivity for one item when clicked, passing the item and its deleted flag as extras;
 * since putExtra accepts the item, SharedPoint is sent as a Serializable or Parcelable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.RasadActivity;

final class RasadOpenListener implements View.OnClickListener {

	RasadOpenListener(RasadListAdapter adapter, SharedPoint gharar) {
		this.adapter = adapter;
		
		this.gharar = gharar;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, RasadActivity.class);
		intent.putExtra("gharar", gharar);
		intent.putExtra("has_unreaded_darkhast", gharar.deleted);
		
		adapter.activity.startActivity(intent);
	}

	private RasadListAdapter adapter;
	
	private SharedPoint gharar;
}
