/*
 * Caches the views of one SelectableListAdapter row. OpenEntryClickListener also reads container
 * and changes its background after it opens an entry.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class EntryViewHolder {
    Button actionButton;
    CheckBox checkBox;
    RelativeLayout container;
    TextView durationView;
    ImageView iconView;
    TextView nameView;
    TextView timeView;

    private EntryViewHolder(SelectableListAdapter adapter) {
    }

    EntryViewHolder(SelectableListAdapter adapter, byte b) {
        this(adapter);
    }
}
