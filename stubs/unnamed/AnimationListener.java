/*
 * Stands for the listener of the showcase (guide overlay) library the app used (not served by any
 * registry): told when an overlay is shown, dismissed and cancelled.
 */
package unnamed;

public interface AnimationListener {
    void onStart();

    void onFinish();

    void onCancel();
}
