/*
 * Runnable that, when run, shows the backup-copied toast and then asks the settings activity to
 * copy the map files from sourceFile to targetFile.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.SettingActivity;

import java.io.File;

public final class BackupCopyRunnable implements Runnable {
    public BackupCopyRunnable(SettingActivity activity, File sourceFile, File targetFile) {
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    public final void run() {
        // The toast is shown before copyMapFiles runs, so it does not depend on how the copy turns
        // out.
        MapHelper.makeToast(this.activity, R.string.backup_copied, false).show();
        this.activity.copyMapFiles(this.sourceFile, this.targetFile);
    }

    private SettingActivity activity;
    private File sourceFile;
    private File targetFile;
}
