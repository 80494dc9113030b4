/*
 * Settings screen for the maps storage folder and six map display options. onCreate shows the
 * current storage root or a prompt, loads each checkbox from stored settings and may move the
 * folder at once; onBackPressed writes the checkboxes back and returns RESULT_OK. A folder change
 * goes through moveToNewFolder, which always targets getMapsDirectory, records it with
 * setMapsFolder and shows an alert whose BackupCopyRunnable gets the old and new folders.
 * MapHelper.storageRoot holds the current folder and is set by setMapsFolder.
 */
package ir.syvovel.ren.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import ir.syvovel.ren.R;

import unnamed.BackupCopyRunnable;
import unnamed.HelpButtonListener;
import unnamed.MapHelper;
import unnamed.Preferences;
import unnamed.StorageChooserClickListener;
import unnamed.UiHelper;

public class SettingActivity extends BaseActivity {

    private Button chooseFolderButton;
    private ImageButton openFolderButton;
    private TextView pathText;
    private CheckBox deviceOptionCheckBox;
    private CheckBox addressCheckBox, centerCheckBox, scaleBarCheckBox, qsCheckBox, zoomBarCheckBox, markerCheckBox;

    public static Button getChooseFolderButton(SettingActivity activity) {
        return activity.chooseFolderButton;
    }

    /**
     * Delegates to isWritableMapsFolder, which may create the folder as a side effect.
     */
    public static boolean isFolderValidFor(SettingActivity activity, String folder) {
        return isWritableMapsFolder(folder);
    }

    public static TextView getPathText(SettingActivity activity) {
        return activity.pathText;
    }

    public static void applyPathFromSetting(SettingActivity activity, String folder) {
        activity.moveToNewFolder(folder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        chooseFolderButton = (Button)findViewById(R.id.settings_button_maps_location);
        pathText = (TextView)findViewById(R.id.settings_text_maps_location);
        deviceOptionCheckBox = (CheckBox)findViewById(R.id.settings_checkBox_device_option);
        addressCheckBox = (CheckBox)findViewById(R.id.address_check_box);
        centerCheckBox = (CheckBox)findViewById(R.id.center_check_box);
        scaleBarCheckBox = (CheckBox)findViewById(R.id.scalebar_check_box);
        qsCheckBox = (CheckBox)findViewById(R.id.quicksearch_check_box);
        zoomBarCheckBox = (CheckBox)findViewById(R.id.zoom_control_check_box);
        markerCheckBox = (CheckBox)findViewById(R.id.marker_check_box);
        openFolderButton = (ImageButton)findViewById(R.id.help_open_folder_button);

        // With an empty storage root, a centred prompt replaces the left-aligned path.
        if (MapHelper.storageRoot.length() > 0) {
            pathText.setText(MapHelper.storageRoot);
            pathText.setGravity(Gravity.LEFT);
        } else {
            pathText.setText(R.string.please_choose_maps_location);
            pathText.setGravity(Gravity.CENTER);
        }

        deviceOptionCheckBox.setChecked(Preferences.getUseOldMaps(getApplicationContext()));
        addressCheckBox.setChecked(UiHelper.isRoutePanelEnabled(getApplicationContext()));
        centerCheckBox.setChecked(UiHelper.isCrosshairEnabled(getApplicationContext()));
        scaleBarCheckBox.setChecked(UiHelper.isScaleBarEnabled(getApplicationContext()));
        qsCheckBox.setChecked(UiHelper.isBusinessPanelEnabled(getApplicationContext()));
        zoomBarCheckBox.setChecked(UiHelper.isZoomControlsEnabled(getApplicationContext()));
        markerCheckBox.setChecked(UiHelper.isMarkerVisible(getApplicationContext()));

        chooseFolderButton.setOnClickListener(new StorageChooserClickListener(this));
        openFolderButton.setOnClickListener(new HelpButtonListener(this));

        // The check is made on the text just displayed; it can pass only on API 19, since
        // isWritableMapsFolder returns false at every other level.
        if (isWritableMapsFolder(pathText.getText().toString())) {
            moveToNewFolder(pathText.getText().toString());
        }
    }

    /**
     * True only on API 19 exactly, and only when java.io reports the folder writable while
     * MapHelper.isWritableDirectory does not; every other case returns false. A missing folder is
     * created first, so the call can leave an empty directory behind.
     */
    private static boolean isWritableMapsFolder(String folder) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            File writableDir = new File(folder);
            if (!writableDir.exists()) {
                writableDir.mkdirs();
            }
            if (writableDir.canWrite() && !MapHelper.isWritableDirectory(writableDir.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(19)
    private void moveToNewFolder(final String folder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return;
        final File currentlySelectedDownloadFolder = new File(folder);
        final File newDownloadFolder = new File(getMapsDirectory(getApplicationContext()));
        newDownloadFolder.mkdirs();
        pathText.setText(newDownloadFolder.getAbsolutePath());
        pathText.setGravity(Gravity.LEFT);
        // The new folder is recorded as the storage root before the alert is shown.
        setMapsFolder(getApplicationContext(), newDownloadFolder.getAbsolutePath());
        // The message names the new path and adds the copying note when the old folder holds at
        // least one entry of any kind.
        UiHelper.showAlert(
            this,
            getString(R.string.attention),
            getString(R.string.build_in_line)
            + "\n "
            + newDownloadFolder.getAbsolutePath()
            + (((currentlySelectedDownloadFolder.listFiles().length > 0)) ? "\n " + getString(R.string.safe_copying) : ""),
            new BackupCopyRunnable(this, currentlySelectedDownloadFolder, newDownloadFolder));
    }

    @SuppressLint("NewApi")
    public static String getMapsDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File appSpecificFolder = context.getExternalFilesDirs(null)[
                context.getExternalFilesDirs(null).length - 1];
            if (appSpecificFolder != null) {
                return appSpecificFolder.getParentFile() + "/maps/";
            }
        }
        // fall back to the maps folder on shared external storage
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "maps";
    }

    /**
     * Moves, not copies, each entry of src whose name ends in one of the listed map extensions
     * into dest under the same name; other files stay. An IOException on one file is swallowed and
     * the loop goes on, so part of a move can fail with no report.
     */
    public final void copyMapFiles(File src, File dest) {
        File[] list = src.listFiles();
        for (int i = 0; i < list.length; i++) {
            String fileName = list[i].getName();
            if (fileName.endsWith(".gland")
                    || fileName.endsWith(".map")
                    || fileName.endsWith(".gnam")
                    || fileName.endsWith(".gsat")
                    || fileName.endsWith(".mq")
                    || fileName.endsWith(".msmap")
                    || fileName.endsWith(".mssat")
                    || fileName.endsWith(".nmap")
                    || fileName.endsWith(".om")
                    || fileName.endsWith(".osm")
                    || fileName.endsWith(".tosm")) {
                try {
                    MapHelper.moveFile(list[i], new File(dest, list[i].getName()));
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This comparison runs before the new marker value is committed below; a changed marker
        // setting also sets the deleted-marker flag.
        if (markerCheckBox.isChecked() != UiHelper.isMarkerVisible(getApplicationContext()))
            MapHelper.saveMarkerDeleted(getApplicationContext(), true);
        Preferences.setUseOldMaps(getApplicationContext(), deviceOptionCheckBox.isChecked());

        // Each option is written with its own editor and a synchronous commit, so all six are
        // stored before the result is set and the activity closes.
        SharedPreferences.Editor scaleBarEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        scaleBarEditor.putBoolean("is_scalebar_visible", scaleBarCheckBox.isChecked());
        scaleBarEditor.commit();

        SharedPreferences.Editor qsEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        qsEditor.putBoolean("is_qs_visible", qsCheckBox.isChecked());
        qsEditor.commit();

        SharedPreferences.Editor centerEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        centerEditor.putBoolean("is_center_visible", centerCheckBox.isChecked());
        centerEditor.commit();

        SharedPreferences.Editor addressEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        addressEditor.putBoolean("is_address_visible", addressCheckBox.isChecked());
        addressEditor.commit();

        SharedPreferences.Editor zoomBarEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        zoomBarEditor.putBoolean("is_zoombar_visible", zoomBarCheckBox.isChecked());
        zoomBarEditor.commit();

        SharedPreferences.Editor markerEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        markerEditor.putBoolean("is_marker_visible", markerCheckBox.isChecked());
        markerEditor.commit();

        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Creates the folder if needed and accepts it only when MapHelper.isWritableDirectory
     * approves. The root is compared and stored with a trailing slash, while preferences get the
     * path as given: "/sdcard/maps" becomes root "/sdcard/maps/". Preferences, toast and debug
     * flags change only when the root differs; an unchanged valid path still returns true.
     */
    public static boolean setMapsFolder(Context ctx, String path) {
        File writableDir = new File(path);
        if (!writableDir.exists()) {
            writableDir.mkdirs();
        }
        if (MapHelper.isWritableDirectory(writableDir.getAbsolutePath())) {
            String folderPath = path;
            if (!folderPath.endsWith("/")) {
                folderPath = folderPath.concat("/");
            }
            if (!folderPath.equals(MapHelper.storageRoot)) {
                Preferences.setMapsLocation(ctx, path);
                MapHelper.storageRoot = folderPath;
                MapHelper.makeToast(ctx, R.string.new_location_set, 7000).show();
                MapHelper.enableDebugFlags();
            }
            return true;
        } else {
            return false;
        }
    }
}
