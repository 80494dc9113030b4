/*
 * Moves a backdrop view in a CoordinatorLayout along with a bottom sheet driven by
 * BottomSheetBehaviorGoogleMapsLike. layoutDependsOn picks that sheet as the dependency. Each time
 * the sheet moves, onDependentViewChanged looks up the sheet's behavior once, caches it, and sets
 * the backdrop's Y from the sheet's Y.
 */
package ir.syvovel.ren.infra.customBottomSheet;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class BackdropBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Held weakly so the cached behavior does not keep the sheet alive.
     */
    private WeakReference<BottomSheetBehaviorGoogleMapsLike> sheetRef;
    private int lastTop;

    public BackdropBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        boolean result = false;
        if (dependency instanceof NestedScrollView) {
            try {
                // from throws IllegalArgumentException when the view lacks that behavior, which
                // leaves the result false.
                BottomSheetBehaviorGoogleMapsLike.from(dependency);
                result = true;
            } catch (IllegalArgumentException ignored) {
            }
        }
        return result;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        if ((sheetRef != null) && (sheetRef.get() != null)) {
        } else {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View possibleSheet = parent.getChildAt(i);
                if (possibleSheet instanceof NestedScrollView) {
                    try {
                        BottomSheetBehaviorGoogleMapsLike h = BottomSheetBehaviorGoogleMapsLike.from(possibleSheet);
                        sheetRef = new WeakReference<>(h);
                        break;
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
        }

        // Move the backdrop along with the bottom sheet
        int from = (dependency.getHeight() - sheetRef.get().peekHeight);
        int diff = child.getHeight();
        int last = lastTop;
        // Linear map: with sheet height 1000, peek 200 and backdrop height 300, from is 800, so
        // sheet Y 800 gives 800 and sheet Y 300 gives 0.
        lastTop = (int) ((dependency.getY() - diff) * from / (from - diff));
        if (lastTop <= 0) {
            lastTop = 0;
            child.setY(0);
        } else {
            child.setY(lastTop);
        }
        // True only when the position changed, telling CoordinatorLayout the child moved.
        return last != lastTop;
    }

}
