/*
 * Builds the base dialog for its subclasses and adds window feature 1 and the DialogAnimations
 * window animation. The method is final, so subclasses cannot replace this setup.
 */
package unnamed;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import ir.syvovel.ren.R;

/**
 * Base class for dialogs that request window feature 1 and use R.style.DialogAnimations.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window.requestFeature has to be called before the window gets content, so it runs here,
        // right after the dialog is built.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimations);
        return dialog;
    }

}
