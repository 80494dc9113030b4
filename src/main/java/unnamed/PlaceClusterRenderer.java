/*
 * Renders place markers: each marker gets its type icon and a JSON snippet of its point, and each
 * reclustering collects the points of small clusters and refreshes the activity's gharar markers.
 */
package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PlaceClusterRenderer extends DefaultClusterRenderer
{
  /**
   * Must exceed 50 before any cluster is drawn as one.
   */
  int clusterThreshold;
  private BaseMapActivity activity;
  /**
   * Points of clusters with 5 or fewer items, rebuilt on each onClustersChanged.
   */
  public List<SharedPoint> items = new ArrayList<>();

  public PlaceClusterRenderer(BaseMapActivity activity)
  {
    super(activity.getApplicationContext(), activity.map, activity.clusterManager);
    this.activity = activity;
  }

  protected final void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions)
  {
    SharedPoint point = (SharedPoint)item;
    markerOptions.icon(GhararFactory.getTypeIcon(activity.getApplicationContext(), point.iconType));
    activity.getApplicationContext();
    // The snippet carries the point as JSON so that it can be read back when the marker is
    // clicked.
    markerOptions.snippet(new JsonRecord(point).toString());
    // Only points with a null extra can be dragged.
    markerOptions.draggable(point.extra == null);
  }

  public final void onClustersChanged(Set clusters)
  {
    super.onClustersChanged(clusters);
    // Cleared first so that earlier clusterings leave nothing behind.
    this.items.clear();

    // Keep the points of small clusters
    for (Cluster cluster : (Set<Cluster>) clusters)
      if (cluster.getItems().size() <= 5)
        this.items.addAll(cluster.getItems());

    BaseMapActivity.refreshGharMarkers(activity);
  }

  protected final boolean shouldRenderAsCluster(Cluster cluster)
  {
    // True only when both limits are exceeded. getSize() at 6 with clusterThreshold 51 passes, but with
    // clusterThreshold 50 it does not.
    return (cluster.getSize() > 5) && (this.clusterThreshold > 50);
  }
}
