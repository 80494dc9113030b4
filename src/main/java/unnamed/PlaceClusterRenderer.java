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
  int clusterThreshold;
  private BaseMapActivity activity;
  public List<SharedPoint> items = new ArrayList<>();

  public PlaceClusterRenderer(BaseMapActivity paramBaseMapActivity)
  {
    super(paramBaseMapActivity.getApplicationContext(), paramBaseMapActivity.map, paramBaseMapActivity.clusterManager);
    activity = paramBaseMapActivity;
  }

  /**
   * Every item must be a SharedPoint. The options get its type icon and the point written out as
   * JsonRecord text.
   */
  protected final void onBeforeClusterItemRendered(ClusterItem paramClusterItem, MarkerOptions paramMarkerOptions)
  {
    SharedPoint localSharedPoint = (SharedPoint)paramClusterItem;
    paramMarkerOptions.icon(GhararFactory.getTypeIcon(activity.getApplicationContext(), localSharedPoint.iconType));
    activity.getApplicationContext();
    paramMarkerOptions.snippet(new JsonRecord(localSharedPoint).toString());
    paramMarkerOptions.draggable(localSharedPoint.extra == null);
  }

  public final void onClustersChanged(Set paramSet)
  {
    super.onClustersChanged(paramSet);
    // Rebuilt on every update, so items holds only the points from the latest set.
    this.items.clear();

    // Keep the points of small clusters
    for (Cluster localCluster : (Set<Cluster>) paramSet)
      if (localCluster.getItems().size() <= 5)
        this.items.addAll(localCluster.getItems());

    BaseMapActivity.refreshGharMarkers(activity);
  }

  protected final boolean shouldRenderAsCluster(Cluster paramCluster)
  {
    // True only when both limits are exceeded. getSize() at 6 with clusterThreshold 51 passes, but with
    // clusterThreshold 50 it does not.
    return (paramCluster.getSize() > 5) && (this.clusterThreshold > 50);
  }
}
