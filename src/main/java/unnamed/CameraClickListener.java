/*
 * Handles the camera button of the photo picker. The click is refused when four photos are already
 * attached. If camera or storage-read permission is missing, both are requested. Otherwise a new
 * MediaStore image row is inserted and the camera is launched to write into it.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import ir.syvovel.ren.R;

final class CameraClickListener implements View.OnClickListener {
    private PhotoPickerFragment fragment;

    CameraClickListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Four is the attachment cap, so a fifth click shows the limit dialog and starts nothing.
        if (this.fragment.photoAdapter.getCount() >= 4) {
            UiHelper.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.max_attachment_title), this.fragment.getString(R.string.max_attachment_content));
            return;
        }
        if (MapHelper.hasPermission(this.fragment.getActivity(), Manifest.permission.CAMERA) && MapHelper.hasPermission(this.fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            // The inserted row's Uri is kept on the fragment because the camera writes the photo
            // there, and onActivityResult reads it back under request code 2335.
            this.fragment.cameraUri = this.fragment.getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.fragment.cameraUri);
            this.fragment.startActivityForResult(intent, 2335);
            return;
        }
        MapHelper.requestPermissions(this.fragment.getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
