/*
 * Gallery button of the photo picker. It enforces the four-photo cap and requests storage-read
 * permission if it is missing. Otherwise it opens the image picker, whose result arrives in
 * onActivityResult under request code 2235.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import ir.syvovel.ren.R;

final class GalleryClickListener2 implements View.OnClickListener {
    private PhotoPickerFragment fragment;

    GalleryClickListener2(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.photoAdapter.getCount() >= 4) {
            UiHelper.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.max_attachment_title), this.fragment.getString(R.string.max_attachment_content));
            return;
        }
        if (!MapHelper.hasPermission(this.fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Nothing is opened after the request, so the user must click again once permission is
            // granted.
            MapHelper.requestPermission(this.fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.fragment.startActivityForResult(galleryIntent, 2235);
        }
    }
}
