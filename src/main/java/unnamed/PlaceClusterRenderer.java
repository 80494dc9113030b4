package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PlaceClusterRenderer extends cbz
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
  protected final void a(cbp paramClusterItem, MarkerOptions paramMarkerOptions)
  {
    SharedPoint localSharedPoint = (SharedPoint)paramClusterItem;
    paramMarkerOptions.b = GhararFactory.getTypeIcon(activity.getApplicationContext(), localSharedPoint.iconType);
    activity.getApplicationContext();
    paramMarkerOptions.a = new JsonRecord(localSharedPoint).toString();
    paramMarkerOptions.c = localSharedPoint.extra == null;
  }

  public final void a(Set paramSet)
  {
    super.a(paramSet);
    // Rebuilt on every update, so items holds only the points from the latest set.
    this.items.clear();

    // Keep the points of small clusters
    for (cbo localCluster : (Set<cbo>) paramSet)
      if (localCluster.b().size() <= 5)
        this.items.addAll(localCluster.b());

    BaseMapActivity.onClustersChanged(activity);
  }

  protected final boolean a(cbo paramCluster)
  {
    // True only when both limits are exceeded. c() at 6 with clusterThreshold 51 passes, but with
    // clusterThreshold 50 it does not.
    return (paramCluster.c() > 5) && (this.clusterThreshold > 50);
  }
}
