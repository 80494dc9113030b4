package unnamed;

/**
 * The app's shared user-interface helpers: preference accessors, dialogs, analytics hooks and the
 * map factories that the renderer stand-in needs. Only the members that callers use.
 */
public final class UiHelper {

    private UiHelper() {
    }
}
