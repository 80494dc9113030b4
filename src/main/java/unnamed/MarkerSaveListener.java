/*
 * Saves the marker dialog's contents when its save button is pressed. It takes the icon from the
 * first checked box, then either inserts a new marker or updates the loaded one. It then notifies
 * the dialog's listener and closes the dialog.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.ImageCheckBox;

final class MarkerSaveListener implements View.OnClickListener {
    private MarkerDialog dialog;

    MarkerSaveListener(MarkerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ImageCheckBox selected = null;

        for (ImageCheckBox checkbox : this.dialog.iconBoxes) {
            if (checkbox.checked) {
                selected = checkbox;
                break;
            }
        }
        IconType icon = (IconType) selected.getTag();
        // A new marker uses the dialog's location; the id returned by insert2 is stored on the
        // marker before the listener receives it.
        if (this.dialog.marker == null) {

            this.dialog.marker = SharedPoint.create(this.dialog.location,
                    this.dialog.nameInput.getText().toString(), this.dialog.descriptionInput.getText()
                            .toString(), icon);

            final long id = GhararRepository.insert2(this.dialog.getContext(), this.dialog.marker);
            this.dialog.marker.id = id;

            UiHelper.logEvent(this.dialog.activity, "marker_insert_" + icon.toString());

            this.dialog.listener.onMarkerSaved(this.dialog.marker);
        } else {
            // Editing also sets shared to true and reports onMarkersChanged rather than
            // onMarkerSaved.
            this.dialog.marker.snippet = this.dialog.descriptionInput.getText().toString();
            this.dialog.marker.title = this.dialog.nameInput.getText().toString();
            this.dialog.marker.shared = true;
            this.dialog.marker.iconType = icon;
            GhararRepository.update(this.dialog.activity, this.dialog.marker);
            this.dialog.listener.onMarkersChanged();
        }

        this.dialog.dismiss();

    }
}
