/*
 * Copies the text of an edit field into the gharar's snippet field after each change, so the
 * in-memory gharar follows the typed text; the before and on callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class NameTextWatcher implements TextWatcher {
    private GhararMineActivity activity;

    public NameTextWatcher(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // The whole text replaces snippet each time, and an emptied field stores an empty string,
        // not null.
        this.activity.gharar.snippet = editable.toString();
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
