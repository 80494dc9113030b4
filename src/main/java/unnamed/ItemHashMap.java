/*
 * Map from string keys to polyline handles, with no behavior beyond HashMap's.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.HashMap;

public final class ItemHashMap extends HashMap<String, PolylineHandle> {
    public ItemHashMap(NavigationActivity activity) {
    }

}
