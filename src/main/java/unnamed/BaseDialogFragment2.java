package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Base class of the app's dialog fragments, with the closing call they share.
 */
public class BaseDialogFragment2 extends DialogFragment {

    /** Closes the dialog; subclasses add what else must happen on closing. */
    public void onDismiss() {
        dismiss();
    }
}
