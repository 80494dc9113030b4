package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import ir.syvovel.ren.ui.NavigationActivity;

/**
 * Starts the camera for the location page. The photo is written to a new media-store row kept in
 * the activity's photoUri, which onActivityResult reads back under request code 221.
 */
final class ChoosePhotoRunnable implements Runnable {
    private final JsLocationBridge bridge;

    ChoosePhotoRunnable(JsLocationBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        NavigationActivity activity = this.bridge.activity;
        if (MapHelper.hasPermission(activity, Manifest.permission.CAMERA) && MapHelper.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, NavigationActivity.setPhotoUri(activity,
                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)));
            activity.startActivityForResult(intent, 221);
            return;
        }
        MapHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
