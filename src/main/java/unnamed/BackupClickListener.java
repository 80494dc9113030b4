/*
 * Checks the backup dialog's inputs when its button is pressed and, if every check passes, runs
 * the export. It hides the keyboard first. It then rejects an empty file name, a name containing
 * one of the checked invalid characters, or a folder that fails the writable check, showing a
 * toast and returning at the first failure. Only after all three checks does it hand off to
 * BackupRunnable, which reads the same fragment fields.
 */
package unnamed;

import static unnamed.MapHelper.isWritableDirectory;
import static unnamed.MapHelper.makeToast;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import ir.syvovel.ren.R;

final class BackupClickListener implements View.OnClickListener {
    final BackupMarkersFragment fragment;

    BackupClickListener(BackupMarkersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {


        // getActivity() is dereferenced directly, so this handler relies on the fragment still
        // being attached to its activity.
        InputMethodManager inputManager = (InputMethodManager) this.fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.fragment.backupButton.getWindowToken(), 0);


        // getText() is checked for null before its string is compared; a name made only of spaces
        // passes, since nothing is trimmed.
        if (this.fragment.nameInput.getText() == null || this.fragment.nameInput.getText().toString().equals("")) {

            MapHelper.makeToast(this.fragment.getActivity(), R.string.fileNameEmpty,
                    Toast.LENGTH_LONG).show();
            return;
        }

        char[] invalid = InvalidChars.chars;

        // only the first 15 entries of the invalid character list are checked
        for (int i = 0; i < 15; i++) {
            char c = invalid[i];
            // Each character becomes a one-character string for contains(), so the name is
            // rejected wherever that character appears in it.
            if (this.fragment.nameInput.getText().toString().contains("" + c)) {
                MapHelper.makeToast(this.fragment.getActivity(), R.string.fileNameInvalid,
                        Toast.LENGTH_LONG).show();
                return;
            }
        }


        // The path is checked exactly as shown, whether typed or set by the folder picker, which
        // always ends it with a slash.
        if (!isWritableDirectory(this.fragment.pathView.getText().toString())) {

            MapHelper.makeToast(this.fragment.getActivity(), R.string.pathNotReadable,
                    Toast.LENGTH_LONG).show();
            return;
        }

        // run() executes the backup on the calling (UI) thread
        new Thread(new BackupRunnable(this)).run();

    }
}
