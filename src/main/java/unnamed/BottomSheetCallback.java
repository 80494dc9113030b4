package unnamed;

/**
 * Abstract callback with a single method that receives the new integer state.
 */
public abstract class BottomSheetCallback {
    public abstract void onStateChanged(int newState);
}
