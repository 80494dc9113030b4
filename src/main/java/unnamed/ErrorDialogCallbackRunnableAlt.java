package unnamed;

/**
 * Shows an error dialog whose callback, not this method, resets the activity to SELECTION.
 */
final class ErrorDialogCallbackRunnableAlt implements Runnable {
    /**
     * Left package-visible for SelectionCallbackRunnableAlt.
     */
    final DirectionJsInterface jsInterface;

    ErrorDialogCallbackRunnableAlt(DirectionJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(
                jsInterface.activity7,
                jsInterface.activity7.getString(2131755424),
                jsInterface.activity7.getString(2131755706),
                new SelectionCallbackRunnableAlt(this)
        );
    }
}
