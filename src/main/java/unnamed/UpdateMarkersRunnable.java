/*
 * Adds the loaded items to the activity's cluster manager, then re-clusters. LoadMarkersTask posts
 * it after clearing the manager.
 */
package unnamed;

import java.util.List;

final class UpdateMarkersRunnable implements Runnable {
    private LoadMarkersTask task;
    private List list;

    UpdateMarkersRunnable(LoadMarkersTask loadMarkersTask, List list) {
        this.task = loadMarkersTask;
        this.list = list;
    }

    @Override
    public final void run() {
        ClusterManager clusterManager = this.task.activity.clusterManager;
        List items = this.list;
        // hand the loaded items to the cluster algorithm while holding its write lock
        clusterManager.algorithmLock.writeLock().lock();
        // The finally block releases the write lock even if addItems throws.
        try {
            clusterManager.algorithm.addItems(items);
        } finally {
            clusterManager.algorithmLock.writeLock().unlock();
        }
        // cluster runs only after the write lock has been released.
        this.task.activity.clusterManager.cluster();
    }
}
