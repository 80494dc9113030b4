/*
 * Receives a map snapshot, saves it to the media store and opens a share chooser for it. After the
 * chooser starts, it posts onShared to the UI thread. Any failure along the way is swallowed, and
 * onShared then does not run.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.maps.GoogleMap;

final class ShareImageCallback implements GoogleMap.SnapshotReadyCallback
{
    private Activity activity;
    private Bitmap image;
    private Runnable onShared;

    ShareImageCallback(Activity activity, Runnable onShared)
    {
        this.activity = activity;
        this.onShared = onShared;
    }

    @Override
    public void onSnapshotReady(Bitmap bmp)
    {
        this.image = bmp;

        try
        {
            // insertImage stores the bitmap and returns its content URI as a string, which is then
            // parsed back into a Uri for the share intent.
            Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "title", null));

            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The new-task flag lets the chooser start as a separate task.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_image)));

            // onShared runs once the chooser has been launched, not after sharing finishes.
            if (onShared != null)
                activity.runOnUiThread(onShared);
        }
        catch (Exception q)
        {
        }
    }
}
