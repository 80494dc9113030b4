/*
 * Comparator that orders views by ViewUtils.getY, largest first, so 300 sorts before 100 and equal
 * values compare as 0.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ViewYComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        View a = (View) left;
        View b = (View) right;
        float ay = ViewUtils.getY(a);
        float by = ViewUtils.getY(b);
        if (ay > by) {
            return -1;
        }
        if (ay < by) {
            return 1;
        }
        return 0;
    }
}
