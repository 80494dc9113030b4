/*
 * Long-press handler for the recents panel whose confirm action, RemoveItemTask, deletes the
 * history entry at the pressed position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.RecentsPanelView;

public final class ItemLongClickDialog implements AdapterView.OnItemLongClickListener {

    final RecentsPanelView panel;

    public ItemLongClickDialog(RecentsPanelView recentsPanelView) {
        this.panel = recentsPanelView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Casting the panel's context requires the panel to live in an Activity context.
        UiHelper.showConfirmDialog((Activity) panel.getContext(), R.string.recent_remove_caption, R.string.recent_remove_text, R.string.empty, R.string.yes, new RemoveItemTask(ItemLongClickDialog.this, position), null);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

}
