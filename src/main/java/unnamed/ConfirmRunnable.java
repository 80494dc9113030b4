/*
 * Runs after confirmation: it first tells the info window's itemListener that markers changed,
 * then hides the marker's info window.
 */
package unnamed;

final class ConfirmRunnable implements Runnable {
    private ConfirmAction owner;
    private MapMarker sheet;

    ConfirmRunnable(ConfirmAction owner, MapMarker sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        this.owner.state.itemListener.onMarkersChanged();
        this.sheet.hideInfoWindow();
    }
}
