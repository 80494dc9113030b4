/*
 * Dialog for attaching up to four photos and an exam code. The camera and gallery listeners launch
 * activities; onActivityResult then loads the returned image, scales it to fit 1200 by 1200 and
 * appends it to photoAdapter. The submit listener hands the code and bitmaps to photoCallback and
 * shows progressView. placeName and showAttachments are read in onCreateView, and photoCallback on
 * submit. showSubmitButton and clearPhotos restore the form afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import ir.syvovel.ren.R;

public final class PhotoPickerFragment extends BaseDialogFragment2 {
    /**
     * Must be set before submit, which calls it without a null check.
     */
    public PhotosCallback photoCallback;
    public String placeName;
    PhotoAdapter photoAdapter;
    View progressView;
    Button submitButton;
    /**
     * Set by CameraClickListener before the camera starts, and read back when its result arrives.
     */
    Uri cameraUri;
    /**
     * Read only in onCreateView, so changing it after the view exists has no effect.
     */
    public boolean showAttachments;

    private ImageButton cameraButton;
    private ImageButton galleryButton;
    private TextView hintView;

    public PhotoPickerFragment() {
        this.showAttachments = true;
    }

    public static PhotoPickerFragment newInstance() {
        Bundle args = new Bundle(0);
        PhotoPickerFragment m = new PhotoPickerFragment();
        m.setArguments(args);
        return m;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photo_picker_fragment, container);

        EditText nameInput = (EditText) v.findViewById(R.id.exam_code_input);
        GridView photoGrid = (GridView) v.findViewById(R.id.photo_list);
        this.progressView = v.findViewById(R.id.loading_view);
        this.submitButton = (Button) v.findViewById(R.id.button_submit);

        this.hintView = (TextView) v.findViewById(R.id.tv_camera_hint);
        this.galleryButton = (ImageButton) v.findViewById(R.id.ib_gallery);
        this.cameraButton = (ImageButton) v.findViewById(R.id.ib_camera);

        if (this.showAttachments) {
            // The gallery button's grandparent view is shown or hidden as a whole.
            View attachmentView = (View) this.galleryButton.getParent().getParent();
            attachmentView.setVisibility(View.VISIBLE);
        } else {
            View attachmentView = (View) this.galleryButton.getParent().getParent();
            attachmentView.setVisibility(View.GONE);
        }

        String hintTemp = getString(R.string.photo_proof_camera_hint);
        if (this.placeName != null && this.placeName.length() > 0) {
            // Example: with placeName "Park", every "%s" in the hint becomes "Park"; a null or
            // empty name uses the unnamed string instead.
            hintTemp = hintTemp.replace("%s", this.placeName);
        } else {
            hintTemp = hintTemp.replace("%s", getString(R.string.unnamed));
        }
        this.hintView.setText(hintTemp);

        // A fresh empty list is created each time the view is built, so photos do not survive
        // recreation of the view.
        photoAdapter = new PhotoAdapter(this, this.getContext(), new ArrayList<Bitmap>());
        photoGrid.setAdapter(photoAdapter);

        submitButton.setOnClickListener(new SubmitPhotosClickListener(this, nameInput));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new GalleryClickListener2(this));

        return v;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;

        // 2335: camera capture into cameraUri, 2235: gallery pick
        if (requestCode == 2335 && resultCode == Activity.RESULT_OK) {
            try {
                String[] projection = { MediaStore.Images.Media.DATA};
                // The row inserted for the capture is queried for its file path, which
                // loadRotatedBitmap reads. Any failure here is printed and leaves bitmap null, so
                // nothing is added.
                Cursor cursor = this.getActivity().managedQuery(cameraUri, projection, null, null, null);
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String capturedImageFilePath = cursor.getString(column_index_data);
                bitmap = MapHelper.loadRotatedBitmap(capturedImageFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2235 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
            String imagePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                // A missing column or an empty cursor leaves imagePath null, and no photo is
                // added.
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    imagePath = cursor.getString(columnIndex);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading it throws.
                cursor.close();
            }
            if (imagePath != null) {
                bitmap = MapHelper.loadRotatedBitmap(imagePath);
            }
        }
        if (bitmap != null) {
            // Width is capped first, then height, keeping the aspect ratio and never enlarging.
            // Example: 3000 by 2000 gives 1200 by 800; 1000 by 4000 first stays 1000 by 4000, then
            // is capped to 300 by 1200.
            double newWidth = Math.min(bitmap.getWidth(), 1200);
            double newHeight = newWidth / bitmap.getWidth() * bitmap.getHeight();
            if (newHeight > 1200) {
                newHeight = 1200;
                newWidth = newHeight / bitmap.getHeight() * bitmap.getWidth();
            }
            // The int casts drop fractions, and false turns filtering off.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, false);
            photoAdapter.add(scaledBitmap);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Undoes SubmitPhotosClickListener's state by showing the submit button again and hiding the
     * progress view.
     */
    public final void showSubmitButton() {
        submitButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /** Drops the picked photos once they are sent. */
    public final void clearPhotos() {
        // Null until onCreateView has run.
        if (photoAdapter != null) {
            photoAdapter.clear();
            photoAdapter.notifyDataSetChanged();
        }
    }
}
