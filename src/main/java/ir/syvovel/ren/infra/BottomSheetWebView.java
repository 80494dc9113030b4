package ir.syvovel.ren.infra;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView inside a bottom sheet: it scrolls its own content while it can, and hands the drag to
 * the sheet once it is at the top.
 */
public class BottomSheetWebView extends WebView {

    public BottomSheetWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public BottomSheetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
