/*
 * On confirm, removes each item in the adapter's selectedGharars from the adapter and deletes it
 * through GhararRepository using the adapter's activity.
 */
package unnamed;

import android.content.Context;

public final class DeleteSelectedTask2 extends BaseTask {

	public DeleteSelectedTask2(GhararListAdapter adapter, Context context) {
		super(context);

		this.adapter = adapter;
	}

	@Override
	public void onConfirm() { 
		for(SharedPoint gharar : adapter.selectedGharars) {
			adapter.remove(gharar);
			
			GhararRepository.delete(adapter.activity, gharar);
		}
	}

	private GhararListAdapter adapter;
}
