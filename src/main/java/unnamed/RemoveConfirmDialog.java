/*
 * In onConfirm, deletes the partner by partnerId through PartnerDao, then removes it from the
 * RemovableItemAdapter and redraws the list, so the stored data and the list change in the same
 * step.
 */
package unnamed;

import android.content.Context;

final class RemoveConfirmDialog extends BaseTask {
    private RemoveClickListener listener;

    RemoveConfirmDialog(RemoveClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onConfirm() {
        PartnerDao.deletePartnerById(this.listener.adapter.context, this.listener.item.partnerId);
        this.listener.adapter.remove(this.listener.item);
        this.listener.adapter.notifyDataSetChanged();
    }
}
