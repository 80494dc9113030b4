/*
 * Shows the map style tip dialog and records one more showing in the default shared preferences.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapStyleTipRunnable
  implements Runnable
{
  private BaseMapActivity activity;

  public MapStyleTipRunnable(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    UiHelper.showDialog(activity, activity.getString(R.string.map_style_tip_title), activity.getString(R.string.map_style_tip_text));
    Context context = activity.getApplicationContext();
    // One more than UiHelper.getStyleTipCount returns; for example, 2 becomes 3 under
    // "map_style_showed_time".
    int showCount = 1 + UiHelper.getStyleTipCount(activity.getApplicationContext());
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putInt("map_style_showed_time", showCount);
    // commit writes synchronously, so the new count is stored before run returns.
    editor.commit();
  }
}
