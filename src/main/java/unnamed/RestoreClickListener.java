/*
 * Starts a restore when the restore button is pressed. A null or empty path shows a toast and
 * stops. Otherwise RestoreTask gets the path as its single parameter and imports it off the UI
 * thread.
 */
package unnamed;

import static unnamed.MapHelper.makeToast;

import android.view.View;
import android.widget.Toast;
import ir.syvovel.ren.R;

final class RestoreClickListener implements View.OnClickListener {
    final RestoreMarkersFragment fragment;

    RestoreClickListener(RestoreMarkersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {


        if (this.fragment.pathView.getText() == null || this.fragment.pathView.getText().toString().equals("")) {

            MapHelper.makeToast(this.fragment.getActivity(), R.string.restorePathEmpty,
                    Toast.LENGTH_LONG).show();
            return;
        }


        RestoreTask task = new RestoreTask(this);
        task.execute(new String[]{this.fragment.pathView.getText().toString()});


    }
}
