package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import ir.syvovel.ren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.PhotoPickerFragment;
import unnamed.PhotosCallback;

/** Photos picked from the gallery arrive scaled to 1200 px, at most four, with a required code. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerFragmentTest {

    /** The gallery app's answer: the picked image's file path under the DATA column. */
    public static class GalleryProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static final List<Object> delivered = new ArrayList<>();

    @Test
    public void fourGalleryPhotosScaledAndSentWithCode() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        GalleryProvider.path = photo.getAbsolutePath();
        Robolectric.buildContentProvider(GalleryProvider.class).create("gallery.test");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PhotoPickerFragment picker = PhotoPickerFragment.newInstance();
        picker.placeName = "Cafe";
        picker.photoCallback = new PhotosCallback() {
            @Override
            public void deliver(String code, List<Bitmap> photos) {
                delivered.add(code);
                delivered.add(photos);
            }
        };
        picker.show(activity.getSupportFragmentManager(), "photos");
        ShadowLooper.idleMainLooper();

        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 4; i++) {
            picker.getView().findViewById(R.id.ib_gallery).performClick();
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/" + i)));
        }
        // A fifth photo is refused.
        picker.getView().findViewById(R.id.ib_gallery).performClick();
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.max_attachment_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Without a code nothing is sent.
        picker.getView().findViewById(R.id.button_submit).performClick();
        assertEquals(activity.getString(R.string.fill_exam_code_error), ShadowToast.getTextOfLatestToast());
        assertTrue(delivered.isEmpty());

        ((EditText) picker.getView().findViewById(R.id.exam_code_input)).setText("A17");
        picker.getView().findViewById(R.id.button_submit).performClick();
        assertEquals("A17", delivered.get(0));
        @SuppressWarnings("unchecked")
        List<Bitmap> photos = (List<Bitmap>) delivered.get(1);
        assertEquals(4, photos.size());
        for (Bitmap b : photos) {
            assertEquals(1200, b.getWidth());
            assertEquals(800, b.getHeight());
        }
    }
}
