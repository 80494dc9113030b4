/*
 * Info-window button that opens a ContactSelectFragment to pick a contact for the current item,
 * prefilled with the item's title, and hands the result to EditTitleCallback.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.graphics.drawable.Drawable;
import android.view.View;

final class EditTitleAction extends PressHighlightTouchListener {
    final MarkerInfoWindow state;

    EditTitleAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, null, normalDrawable);
        state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        ContactSelectFragment fragment = ContactSelectFragment.newInstance(0, R.string.edit_title);
        // For a METRO item the metro prefix and a space come first, so title "X" shows as the
        // prefix followed by " X"; other kinds show the title alone.
        String prefix = this.state.currentItem.kind.equals(CreationType.METRO) ? this.state.activity.getString(R.string.metro_prefix) + " " : "";
        fragment.defaultName = prefix + this.state.currentItem.title;
        fragment.contactSelectListener = new EditTitleCallback(this);
        fragment.show(this.state.activity.getSupportFragmentManager(), "ii");
    }
}
