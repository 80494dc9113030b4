/*
 * Serializable bag of list display options. No defaults are set, so booleans start false and
 * references start null.
 */
package unnamed;

import java.io.Serializable;

public final class ListSettings implements Serializable {
    public boolean sortAscending;
    public GprsType sort;
    public String title;
    public boolean locked;
    public boolean hidden;
    public String text;
    public int type;
    public RingType filter;
    public boolean showDetails;
    public boolean enabled;
}
