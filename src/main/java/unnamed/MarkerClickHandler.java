package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MarkerClickHandler implements MarkerClickListener
{
  private BaseMapActivity activity;

  public MarkerClickHandler(BaseMapActivity paramBaseMapActivity)
  {
    activity = paramBaseMapActivity;
  }

  @Override
  public final boolean onMarkerClick(MapMarker paramMapMarker)
  {
    // Returns true without reaching the activity when the marker, its snippet or the record parsed
    // from it is null.
    if ((paramMapMarker == null) || (paramMapMarker.getSnippet() == null))
      return true;
    JsonRecord localJsonRecord = JsonRecord.parse(paramMapMarker.getSnippet());
    if (localJsonRecord == null)
      return true;
    return activity.onMarkerClicked(paramMapMarker, localJsonRecord);
  }
}
