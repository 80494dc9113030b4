/*
 * Submit button of the name edit dialog: it delivers both fields' text, closes the dialog and
 * shows the nameSet toast.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import ir.syvovel.ren.R;

final class SubmitNameClickListener implements View.OnClickListener {
    private NameEditFragment fragment;
    private EditText nameInput;
    private EditText valueInput;

    SubmitNameClickListener(NameEditFragment fragment, EditText nameInput, EditText valueInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
    }

    @Override
    public final void onClick(View v) {
        // Neither field is checked, so empty strings are delivered as they are.
        this.fragment.callback.deliver(this.nameInput.getText().toString(), this.valueInput.getText().toString());
        this.fragment.dismiss();
        MapHelper.makeToast(this.fragment.getActivity(), R.string.nameSet, true).show();
    }
}
