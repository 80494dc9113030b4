/*
 * Stands for the per-group animation record of AnimatedExpandableListView's adapter (the
 * idunnololz AnimatedExpandableListView library, not served by any registry).
 */
package unnamed;

public class GroupAnimationState {
    /** True while the group's children are shown by one animated placeholder row. */
    public boolean animating;
    /** True for an expand animation, false for a collapse. */
    public boolean expanding;
    /** The first child that is animated; children above it are shown as they are. */
    public int firstChildPosition;
    /** Height the placeholder row had last, or -1 when there is none to resume from. */
    public int heightOverride = -1;
}
