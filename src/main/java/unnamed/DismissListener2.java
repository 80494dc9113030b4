package unnamed;

/**
 * Told when a message dialog has been closed.
 */
public interface DismissListener2 {
    void onDismiss();
}
