/*
 * Runs restoreMarkers in the background for RestoreClickListener and reports the result on the UI
 * thread. The progress bar is shown in onPreExecute and hidden in onPostExecute. A result of 0
 * notifies the fragment's listener and dismisses the dialog, while -2 and -1 each show their own
 * error message.
 */
package unnamed;

import static unnamed.MapHelper.makeToast;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;
import ir.syvovel.ren.R;

final class RestoreTask extends AsyncTask {
    private RestoreClickListener clickListener;

    RestoreTask(RestoreClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String[] path = (String[]) params;
        // getActivity() is called on the background thread, so the fragment must still be attached
        // when the task runs.
        return RestoreMarkersFragment.restoreMarkers(clickListener.fragment.getActivity().getApplicationContext(), path[0]);
    }


    @Override
    protected void onPreExecute() {
        clickListener.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Object p) {
        // Unboxes the int returned by restoreMarkers; any code other than 0, -1 or -2 would show
        // an empty toast.
        Integer result = (Integer) p;

        String statusString = "";
        if (result == 0) {
            statusString = clickListener.fragment.getString(R.string.backupRestored);

            clickListener.fragment.listener.onRestored();
            clickListener.fragment.getDialog().dismiss();

        } else if (result == -2) {
            statusString = clickListener.fragment.getString(R.string.fileNotFound);

        } else if (result == -1) {
            statusString = clickListener.fragment.getString(R.string.restoreFailed);
        }

        MapHelper.makeToast(clickListener.fragment.getActivity(), statusString,
                Toast.LENGTH_SHORT).show();


        clickListener.fragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
