package unnamed;

/**
 * One row of the drawer menu or the options grid: its label (string resource), the code the
 * click listener acts on, its icon, and whether it is highlighted.
 */
public final class MenuEntry {
    public int labelResId;
    public int label;
    public int code;
    public int value;
    public int iconResId;
    public boolean highlighted;

    public MenuEntry(int labelResId, int code, int iconResId) {
        this.labelResId = labelResId;
        this.label = labelResId;
        this.code = code;
        this.value = code;
        this.iconResId = iconResId;
    }
}
