/*
 * Caches one option row's views and its value for OptionAdapter; the adapter passed to the
 * constructor is unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class OptionViewHolder {
    ImageView icon;
    TextView label;
    public int value;
    public RelativeLayout container;

    public OptionViewHolder(OptionAdapter optionAdapter) {
    }
}
