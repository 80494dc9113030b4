package unnamed;

import android.content.Context;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for android-maps-utils' ClusterManager over the renderer stand-in (the real one needs
 * a real GoogleMap). Items live in the real distance-based algorithm under algorithmLock;
 * cluster() groups them at the camera's zoom and hands the clusters to the renderer, which puts
 * the markers into markerCollection.
 */
public class ClusterManager<T extends ClusterItem> implements CameraChangeListener {
    public final ReadWriteLock algorithmLock = new ReentrantReadWriteLock();
    public final Algorithm<T> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
    public final MarkerCollection markerCollection = new MarkerCollection();
    public DefaultClusterRenderer<T> renderer;
    final GoogleMapHandle map;
    private float lastZoom = -1;

    /** The markers the renderer has put on the map for this manager. */
    public static final class MarkerCollection {
        public final Collection<MapMarker> markers = new CopyOnWriteArrayList<>();
    }

    public ClusterManager(Context context, GoogleMapHandle map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
        cluster();
    }

    public void clearItems() {
        algorithmLock.writeLock().lock();
        try {
            algorithm.clearItems();
        } finally {
            algorithmLock.writeLock().unlock();
        }
    }

    /** Groups the items at the camera's zoom and renders the clusters. */
    public void cluster() {
        if (map == null) return;
        float zoom = map.getCameraPosition().zoom;
        Set<? extends Cluster<T>> clusters;
        algorithmLock.readLock().lock();
        try {
            clusters = algorithm.getClusters(zoom);
        } finally {
            algorithmLock.readLock().unlock();
        }
        lastZoom = zoom;
        if (renderer != null) renderer.onClustersChanged(clusters);
    }

    /** Re-clusters when the zoom changed since the last clustering. */
    @Override
    public void onCameraIdle() {
        if (map != null && map.getCameraPosition().zoom != lastZoom) cluster();
    }
}
