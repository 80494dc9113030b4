/*
 * Opens a RemoveConfirmDialog for one partner row. The adapter and item fields are package-visible
 * because that dialog reads them when removal is confirmed.
 */
package unnamed;

import android.view.View;

final class RemoveClickListener implements View.OnClickListener {
    final RemovableItemAdapter adapter;
    final AddressRecord item;

    RemoveClickListener(RemovableItemAdapter adapter, AddressRecord partner) {
        this.adapter = adapter;
        this.item = partner;
    }

    @Override
    public final void onClick(View v) {
        new RemoveConfirmDialog(this, this.adapter.context).show();
    }
}
