package unnamed;

/**
 * Dialog callback for the home or work location: asks the list to pick that location.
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
        this.owner.adapter.onLocationSelected(this.location);
    }
}
