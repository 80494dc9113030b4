/*
 * Opens the phone dialer for the point currently selected in SearchActivity, after logging a
 * "point_call" event. ACTION_DIAL only fills in the number, so the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class CallClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public CallClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.logEvent(this.activity.getApplicationContext(), "point_call");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is the selected point's name field, prefixed with the tel: scheme.
        intent.setData(Uri.parse("tel:" + SearchActivity.getSelectedPoint(this.activity).name));
        this.activity.startActivity(intent);
    }
}
