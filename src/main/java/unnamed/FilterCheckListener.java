/*
 * Flips the clicked box, then gathers the tag of every checked box from the activity's icon box
 * list and saves that selection through saveSpecialLocations.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.ImageCheckBox;

import java.util.ArrayList;

/**
 * Click handler that toggles a category checkbox and reapplies
 * the active filter selection.
 */
public final class FilterCheckListener implements View.OnClickListener {
    private BaseMapActivity activity;
    private ImageCheckBox checkBox;

    public FilterCheckListener(BaseMapActivity activity, ImageCheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // The toggle happens before the boxes are scanned, so the clicked box's new state is part
        // of the saved selection.
        this.checkBox.setChecked(!this.checkBox.checked);
        ArrayList<IconType> selected = new ArrayList<>();
        for (ImageCheckBox box : (ArrayList<ImageCheckBox>) BaseMapActivity.getIconBoxes(this.activity)) {
            if (box.checked) {
                // Each box's tag must be an IconType, otherwise the cast throws.
                selected.add((IconType) box.getTag());
            }
        }
        this.activity.saveSpecialLocations(selected);
    }
}
