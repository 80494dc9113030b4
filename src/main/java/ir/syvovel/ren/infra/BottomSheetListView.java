package ir.syvovel.ren.infra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView inside a bottom sheet: it scrolls its own content while it can, and hands the drag to
 * the sheet once it is at the top.
 */
public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
