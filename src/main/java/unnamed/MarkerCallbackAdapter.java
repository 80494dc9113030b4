/*
 * Forwards a point saved in the MarkerDialog to the arc menu's callback through the add-marker
 * listener; marker-change notices are ignored.
 */
package unnamed;

final class MarkerCallbackAdapter implements MarkerDialogListener {
    private AddMarkerClickListener parent;

    MarkerCallbackAdapter(AddMarkerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onMarkersChanged() {
    }

    @Override
    public final void onMarkerSaved(SharedPoint point) {
        parent.dialog.callback.onItemSelected(point);
    }
}
