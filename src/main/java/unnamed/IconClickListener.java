/*
 * Makes the marker dialog's icon boxes a single choice: clicking one checks it and unchecks every
 * other box in iconBoxes, comparing boxes with equals.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.ImageCheckBox;

final class IconClickListener implements View.OnClickListener {
    private MarkerDialog dialog;
    private ImageCheckBox box;

    IconClickListener(MarkerDialog dialog, ImageCheckBox box) {
        this.dialog = dialog;
        this.box = box;
    }

    @Override
    public void onClick(View clicked) {
        for (ImageCheckBox checkbox : this.dialog.iconBoxes) {
            if (!checkbox.equals(this.box)) {
                checkbox.setChecked(false);
            } else {
                checkbox.setChecked(true);

            }
        }
    }
}
