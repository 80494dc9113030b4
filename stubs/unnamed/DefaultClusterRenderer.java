package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/**
 * Stand-in for android-maps-utils' DefaultClusterRenderer over the renderer stand-in: on each
 * change it replaces the manager's markers with one marker per large cluster and one per item of
 * the other clusters, letting subclasses fill the item markers' options.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
    private static final int MIN_CLUSTER_SIZE = 4;
    private final GoogleMapHandle map;
    private final ClusterManager<T> clusterManager;

    public DefaultClusterRenderer(Context context, GoogleMapHandle map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.clusterManager = clusterManager;
    }

    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        if (map == null || clusterManager == null) return;
        for (MapMarker marker : clusterManager.markerCollection.markers) marker.remove();
        clusterManager.markerCollection.markers.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition())
                        .title(String.valueOf(cluster.getSize()));
                clusterManager.markerCollection.markers.add(map.addMarker(options));
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, options);
                clusterManager.markerCollection.markers.add(map.addMarker(options));
            }
        }
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > MIN_CLUSTER_SIZE;
    }
}
