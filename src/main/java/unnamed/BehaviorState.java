package unnamed;

/**
 * Plain mutable holder of four fields, with no logic or checks.
 */
public final class BehaviorState {
    public boolean expanded;
    public boolean hideable;
    public int state;
    public float offset;
}
