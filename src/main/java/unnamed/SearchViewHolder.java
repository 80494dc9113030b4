/*
 * Caches the text, checkbox and button of one SelectableAddressAdapter row; the adapter argument
 * is unused and the byte only selects the package constructor.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

final class SearchViewHolder {
    TextView text;
    CheckBox checkBox;
    Button button;

    private SearchViewHolder(SelectableAddressAdapter adapter) {
    }

    SearchViewHolder(SelectableAddressAdapter adapter, byte b) {
        this(adapter);
    }
}
