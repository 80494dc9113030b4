package ir.syvovel.ren.infra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView inside a bottom sheet: it scrolls its own content while it can, and hands the drag to
 * the sheet once it is at the top.
 */
public class BottomSheetScrollView extends ScrollView {

    public BottomSheetScrollView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public BottomSheetScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
