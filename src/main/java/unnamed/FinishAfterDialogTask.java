/*
 * On confirmation, deletes the given gharar through GhararRepository and then closes the hosting
 * activity.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public final class FinishAfterDialogTask extends BaseTask {
    private FragmentActivity activity;
    private SharedPoint profile;

    public FinishAfterDialogTask(final Context context, final FragmentActivity activity, final SharedPoint profile) {
        super(context);
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final void onConfirm() {
        // Deletion comes first, so the record is gone before the screen that showed it finishes.
        GhararRepository.delete(activity, this.profile);
        activity.finish();
    }
}
