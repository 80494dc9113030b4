/*
 * Requests data for one gallery id in the background, then stores the returned pair on the
 * matching gallery entry, rebinds the selection and clears the Retrofit cache.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.support.v4.util.Pair;
import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.GalleryActivity;

import java.util.Iterator;

public final class GalleryInfoTask extends AsyncTask
{
  /**
   * Saved in doInBackground so that onPostExecute updates the same entry even if the selection
   * changed meanwhile.
   */
  private Long itemId;
  private GalleryActivity activity;
  private boolean fromCache;

  public GalleryInfoTask(GalleryActivity paramGalleryActivity, boolean paramBoolean)
  {
    this.activity = paramGalleryActivity;
    this.fromCache = paramBoolean;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // execute must be given a Long[]; any other array type throws here.
    this.itemId = ((Long[])paramArrayOfObject)[0];
    // The request itself uses the requested id.
    return WebServiceHandler.ratePicture(this.activity.getApplicationContext(), this.itemId.longValue(), GalleryActivity.getLocation(this.activity), GalleryActivity.getUserLocAccuracy(this.activity), this.fromCache);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Pair localPair2 = (Pair)paramObject;
    // Null means the request failed: a toast is shown and nothing is changed.
    if (localPair2 == null)
    {
      MapHelper.makeToast(this.activity, R.string.network_failure, true).show();
      return;
    }
    // Fallback when no entry's startTime equals itemId; if several entries match, the last one
    // wins.
    SavedRoute localVoyage = GalleryActivity.getSelectedItem(this.activity);
    Iterator localIterator = GalleryActivity.getGallery(this.activity).iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        // first becomes endTime and second becomes duration.
        localVoyage.endTime = ((Long)localPair2.first);
        localVoyage.duration = ((Long)localPair2.second);
        GalleryActivity.bindSelectedItem(this.activity, false);
        RetrofitProvider.clearCache();
        return;
      }
      SavedRoute localVoyage1 = (SavedRoute)localIterator.next();
      if (localVoyage1.startTime == this.itemId.longValue())
        localVoyage = localVoyage1;
    }
  }
}
