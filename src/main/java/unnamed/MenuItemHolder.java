/*
 * Cached views of one menu row plus the code of the entry it shows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MenuItemHolder {
    public  int itemCode;
    public RelativeLayout rowLayout;

    ImageView iconView;
    TextView  labelView;
}
