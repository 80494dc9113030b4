/*
 * Plain mutable record of a kind code, a timestamp and an index, filled by its constructor in that
 * order.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

public final class PointRecord {

    public int kind;
    public long timestamp;
    public int index;

    public PointRecord(NavigationActivity navigationActivity, int i, long l, int j) {
        this.kind = i;
        this.timestamp = l;
        this.index = j;
    }
}
