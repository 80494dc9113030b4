package ir.syvovel.ren.markers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import unnamed.BackupMarkersFragment;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.IconType;
import unnamed.Place;
import unnamed.RestoreListener;
import unnamed.RestoreMarkersFragment;
import unnamed.SharedPoint;

/** Markers backed up to a .smb file and restored from it. */
@RunWith(RobolectricTestRunner.class)
public class MarkerBackupTest {
    static int restored;

    static final class CountingListener implements RestoreListener {
        @Override
        public void onRestored() {
            restored++;
        }
    }

    private static SharedPoint marker(String title, IconType icon, double lat) {
        SharedPoint point = SharedPoint.create(new Place(new LatLng(lat, 51.4)), title, title + " note", icon);
        point.kind = CreationType.MARKER;
        return point;
    }

    private static void backUp(FragmentActivity host, ArrayList<SharedPoint> markers, String folder, String name) {
        BackupMarkersFragment backup = BackupMarkersFragment.newInstance(markers);
        backup.show(host.getSupportFragmentManager(), "backup");
        ShadowLooper.idleMainLooper();
        ((TextView) backup.getView().findViewById(R.id.pathView)).setText(folder);
        ((EditText) backup.getView().findViewById(R.id.nameInput)).setText(name);
        backup.getView().findViewById(R.id.backupButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backsUpAndRestores() throws Exception {
        ir.syvovel.ren.FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File folder = new File(app.getFilesDir(), "backups");
        folder.mkdirs();
        String path = folder.getAbsolutePath() + "/";
        SharedPoint home = marker("home", IconType.SPECIAL_LOCATION_HOME, 35.70);
        GhararRepository.insert2(app, home);
        ArrayList<SharedPoint> markers = new ArrayList<>(Arrays.asList(home, marker("cafe", IconType.STAR, 35.71)));

        backUp(host, markers, path, "my:markers");
        assertEquals(app.getString(R.string.fileNameInvalid), ShadowToast.getTextOfLatestToast());

        backUp(host, new ArrayList<SharedPoint>(), path, "none");
        assertEquals(app.getString(R.string.backupFailedMarkersEmpty), ShadowToast.getTextOfLatestToast());

        backUp(host, markers, path, "markers");
        assertEquals(app.getString(R.string.fileBackupped), ShadowToast.getTextOfLatestToast());
        File file = new File(folder, "markers.smb");
        assertTrue(file.exists());

        RestoreMarkersFragment restore = RestoreMarkersFragment.newInstance();
        restore.listener = new CountingListener();
        restore.show(host.getSupportFragmentManager(), "restore");
        ShadowLooper.idleMainLooper();
        ((TextView) restore.getView().findViewById(R.id.pathView)).setText(file.getAbsolutePath());
        restore.getView().findViewById(R.id.restoreButton).performClick();
        for (int i = 0; i < 500 && restored == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, restored);

        // the restored home became a plain HOME marker, and the home query does not take it
        List<SharedPoint> homes = GhararRepository.getByCreationTypeAndMarkers(app, CreationType.MARKER,
                new ArrayList<IconType>(Arrays.asList(IconType.SPECIAL_LOCATION_HOME)), 0);
        assertEquals(1, homes.size());
        assertEquals(IconType.SPECIAL_LOCATION_HOME, homes.get(0).iconType);
        List<SharedPoint> plain = GhararRepository.getByCreationTypeAndMarkers(app, CreationType.MARKER, IconType.defaultIcons(), 0);
        assertEquals(2, plain.size());
        assertFalse(plain.get(0).iconType == IconType.SPECIAL_LOCATION_HOME);
    }
}
