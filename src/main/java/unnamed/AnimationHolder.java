package unnamed;

/**
 * Owner of a running show/hide animation: it is told when the animation has ended, so it accepts
 * input again.
 */
interface AnimationHolder {
    void setConsumed(boolean consumed);
}
