/*
 * Copies the text of an edit field into the gharar's title after every change; the other two
 * TextWatcher callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class PhoneTextWatcher2 implements TextWatcher {
    private GhararMineActivity activity;

    public PhoneTextWatcher2(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Written in afterTextChanged, so title holds the text after each edit, and an empty field
        // gives an empty string.
        this.activity.gharar.title = editable.toString();
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

}
