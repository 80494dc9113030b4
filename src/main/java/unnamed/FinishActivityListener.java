package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the activity.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
