package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Base class of the app's dialog fragments, with the closing and showing calls they share.
 */
public class BaseDialogFragment2 extends DialogFragment {

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void close() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    /** Closes the dialog; subclasses add what else must happen on closing. */
    public void onDismiss() {
        dismiss();
    }

    /** The cancel button of a form dialog: closes it without taking what was typed. */
    public void refresh() {
        dismiss();
    }
}
