package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MarkerClickHandler implements MarkerClickListener
{
  private BaseMapActivity activity;

  public MarkerClickHandler(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onMarkerClick(MapMarker marker)
  {
    // Returns true without reaching the activity when the marker, its snippet or the record parsed
    // from it is null.
    if ((marker == null) || (marker.getSnippet() == null))
      return true;
    JsonRecord record = JsonRecord.parse(marker.getSnippet());
    if (record == null)
      return true;
    return activity.onMarkerClicked(marker, record);
  }
}
