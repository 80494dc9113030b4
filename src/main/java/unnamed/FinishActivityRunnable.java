/*
 * Runnable that finishes the settings activity held by the owning StorageChooserClickListener. It
 * is the second action passed to the permission dialog.
 */
package unnamed;

final class FinishActivityRunnable implements Runnable {
    FinishActivityRunnable(StorageChooserClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.finish();
    }

    private StorageChooserClickListener owner;
}
