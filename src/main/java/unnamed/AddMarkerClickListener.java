/*
 * Handles the add-marker button of the arc menu by either blocking it with a trial message or
 * opening a MarkerDialog at the menu's location, then closing the arc menu without its animation.
 */
package unnamed;

import android.view.View;

final class AddMarkerClickListener implements View.OnClickListener {
    final ArcMenuDialog dialog;

    AddMarkerClickListener(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // This path runs only when the isMapPurchased check with 1000L fails and five or more
        // MARKER entries are already stored; it shows the no-trial message and leaves the arc menu
        // open.
        if (!MapHelper.isMapPurchased(dialog.activity, 1000L)
                && GhararRepository.getByCreationType(dialog.activity, CreationType.MARKER, 0).size() >= 5) {
            MessageFragment messageFragment = MessageFragment.newInstanceWithText(ir.syvovel.ren.R.string.gharar_no_trial);
            messageFragment.show(dialog.activity.getSupportFragmentManager(), "ii");
            return;
        }


        MarkerDialog markerDialog = new MarkerDialog(dialog.activity);
        markerDialog.setLocation(dialog.location);
        // Saving in the marker dialog reaches the arc menu's callback through this adapter.
        markerDialog.listener = new MarkerCallbackAdapter(this);
        markerDialog.show();


        // hide the arc layout dialog
        dialog.dismiss();
    }
}
