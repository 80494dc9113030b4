/*
 * Opens the adapter's getActivityClass() activity for one SharedPoint and passes its id as the
 * gharar_id extra. The adapter's context is cast to FragmentActivity, so the adapter must be built
 * with one. For an entry not marked shared, the row container then switches to
 * shared_entry_background.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class OpenEntryClickListener implements View.OnClickListener {
    private SelectableListAdapter adapter;
    private EntryViewHolder holder;
    private SharedPoint entry;

    OpenEntryClickListener(SelectableListAdapter adapter, SharedPoint entry, EntryViewHolder holder) {
        this.adapter = adapter;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, this.adapter.getActivityClass());
        intent.putExtra("gharar_id", this.entry.id);
        ((FragmentActivity) this.adapter.context).startActivity(intent);
        if (!this.entry.shared) {
            this.holder.container.setBackgroundResource(R.drawable.shared_entry_background);
        }
    }
}
