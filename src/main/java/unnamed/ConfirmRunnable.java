package unnamed;

final class ConfirmRunnable implements Runnable {
    private ConfirmAction owner;
    private Marker sheet;

    ConfirmRunnable(ConfirmAction owner, Marker sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        this.owner.state.itemListener.onMarkersChanged();
        this.sheet.close();
    }
}
