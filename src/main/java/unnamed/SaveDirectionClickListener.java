/*
 * Save button of the direction edit dialog. It hides the keyboard and rejects a blank title with a
 * toast. Otherwise it writes the title into the route and the database, closes the dialog and
 * reports the title to the callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import ir.syvovel.ren.R;

final class SaveDirectionClickListener implements View.OnClickListener {
    private DirectionEditFragment fragment;

    SaveDirectionClickListener(DirectionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before validation, so the keyboard is also hidden when the empty-title toast
        // appears.
        imm.hideSoftInputFromWindow(this.fragment.saveButton.getWindowToken(), 0);
        if (this.fragment.titleInput.getText() == null || this.fragment.titleInput.getText().toString().trim().equals("")) {
            MapHelper.makeToast(this.fragment.getActivity(), R.string.direction_title_empty, true).show();
            return;
        }
        this.fragment.direction.summary = this.fragment.titleInput.getText().toString();
        DirectionDao.updateDirection(this.fragment.getActivity(), this.fragment.direction);
        // The dialog is closed before the callback runs, so the callback sees the dialog already
        // dismissed.
        this.fragment.getDialog().dismiss();
        this.fragment.callback.deliver(this.fragment.titleInput.getText().toString());
    }
}
