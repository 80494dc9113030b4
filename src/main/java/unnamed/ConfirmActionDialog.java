/*
 * Runs when the user confirms deleting a map marker: it removes the marker from the map, resolves
 * its stored location from the snippet, sets the deleted flag and deletes that location from
 * GhararRepository before the optional callback.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

final class ConfirmActionDialog extends BaseTask
{
    private MapMarker item;
    private FragmentActivity activity;
    private Runnable onConfirm;

    ConfirmActionDialog(Context context, MapMarker item, FragmentActivity activity, Runnable onConfirm)
    {
        super(context);

        this.item = item;
        this.activity = activity;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onConfirm()
    {
        item.remove();

        SharedPoint loc = GhararFactory.findLocation(activity, item);

        // The flag is saved before the repository delete, so it is set even if the delete fails.
        MapHelper.saveMarkerDeleted(activity, true);

        GhararRepository.delete(activity, loc);

        if (onConfirm != null)
            onConfirm.run();
    }
}
