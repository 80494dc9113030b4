/*
 * When BaseTask calls onConfirm, deletes each selected SharedPoint from SelectableGhararAdapter,
 * from its originalGharars list and from GhararRepository.
 */
package unnamed;

import android.content.Context;

public final class DeleteSelectedTask3
        extends BaseTask {
    private SelectableGhararAdapter adapter;

    public DeleteSelectedTask3(SelectableGhararAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        for (final SharedPoint gharar : adapter.selectedGharars) {
            adapter.remove(gharar);
            adapter.originalGharars.remove(gharar);
            GhararRepository.delete(adapter.activity, gharar);
        }
        // Runs once after the loop, even when nothing was selected, and records the deleted-marker
        // flag through MapHelper.
        MapHelper.saveMarkerDeleted(adapter.activity, true);
    }
}
