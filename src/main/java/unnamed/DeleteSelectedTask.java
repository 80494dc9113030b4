package unnamed;

import android.content.Context;

/**
 * Confirm dialog that, on confirm, removes each selected entry from the adapter and deletes it
 * through GhararRepository.
 */
public final class DeleteSelectedTask extends BaseTask {
    private SelectableListAdapter adapter;

    public DeleteSelectedTask(SelectableListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        for (SharedPoint gharar : this.adapter.selected) {
            this.adapter.remove(gharar);
            GhararRepository.delete(this.adapter.context, gharar);
        }
    }
}
