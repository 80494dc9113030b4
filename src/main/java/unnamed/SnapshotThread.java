/*
 * Thread started by the snapshot tool. It calls playCameraClick, then
 * MapHelper.requestWithCallback on the activity's map, with a SnapshotHideScheduler to hide the
 * overlay afterwards.
 */
package unnamed;

final class SnapshotThread extends Thread {
    final MenuItemClickListener2 listener;

    SnapshotThread(MenuItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MapHelper.playCameraClick(this.listener.activity.getApplicationContext());
        MapHelper.requestWithCallback(this.listener.activity, this.listener.activity.map, new SnapshotHideScheduler(this));
    }
}
