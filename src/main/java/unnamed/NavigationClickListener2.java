/*
 * Opens NavigationActivity toward the menu location when checkWebView passes and the destination
 * icon type is not enabled, tagging the intent with the activity's simple class name plus
 * /longClick; the menu is dismissed either way.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.NavigationActivity;

final class NavigationClickListener2 implements View.OnClickListener {
    private ArcMenuDialog dialog;

    NavigationClickListener2(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // Here checkWebView runs first, the reverse of the order used in the direction listener.
        if (((BaseMapActivity) dialog.activity).checkWebView() && !dialog.callback.isTypeEnabled(CreationType.DES_ICON_TYPE)) {
            Intent navigationIntent = new Intent(dialog.activity, NavigationActivity.class);
            navigationIntent.putExtra("des_loc", dialog.location.toLatLng());
            String referString = dialog.activity.getClass().getSimpleName() + "/longClick";
            navigationIntent.putExtra("refrence_method", referString);

            dialog.activity.startActivity(navigationIntent);
        }
        dialog.dismiss();
    }
}
