/*
 * Opens a name-entry dialog for adding a contact to the gharar shown in GhararMineActivity;
 * AddContactCallback receives the entered values and reaches the activity through this listener's
 * field.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class AddContactDialogClickListener implements View.OnClickListener {
    final GhararMineActivity activity;

    public AddContactDialogClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // An empty initial name makes the dialog open blank.
        final NameEditFragment nameEditFragment = NameEditFragment.newInstance("");
        nameEditFragment.callback = new AddContactCallback(this);
        nameEditFragment.show(this.activity.getSupportFragmentManager(), "ii");
    }
}
