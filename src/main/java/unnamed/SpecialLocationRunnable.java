package unnamed;

/**
 * Dialog callback for the home or work location. Its run() does nothing.
 */
final class SpecialLocationRunnable implements Runnable {
    private SetLocationClickListener owner;
    private IconType location;

    SpecialLocationRunnable(SetLocationClickListener owner, IconType location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public final void run() {
    }
}
