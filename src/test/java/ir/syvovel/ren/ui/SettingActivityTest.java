package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;
import java.util.Collections;

import ir.syvovel.ren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MapHelper;
import unnamed.Preferences;
import unnamed.UiHelper;

/** The maps folder is chosen with the picker and the switches are kept on back. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void chooseMapsFolderAndSwitchMarkersOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The launcher resolves the maps folder at start.
        MapHelper.getStoragePath(Robolectric.setupActivity(Activity.class));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();

        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mymaps");
        folder.mkdirs();
        activity.findViewById(R.id.settings_button_maps_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FilePickerDialog);
        ((FilePickerDialog) dialog).markFiles(Collections.singletonList(folder.getAbsolutePath()));
        dialog.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(folder.getAbsolutePath() + "/", Preferences.getMapsLocation(activity));
        assertEquals(folder.getAbsolutePath() + "/", MapHelper.storageRoot);
        assertEquals(folder.getAbsolutePath(), ((TextView) activity.findViewById(R.id.settings_text_maps_location)).getText().toString());

        CheckBox markers = (CheckBox) activity.findViewById(R.id.marker_check_box);
        assertTrue(markers.isChecked());
        markers.performClick();
        activity.onBackPressed();

        assertFalse(UiHelper.isMarkerVisible(activity));
        assertTrue(UiHelper.isScaleBarEnabled(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
