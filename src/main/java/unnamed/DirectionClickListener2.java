/*
 * Opens DirectionActivity with the menu location as src_loc when the source icon type is not
 * enabled and checkWebView passes; the menu is dismissed either way.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.BaseActivity;

final class DirectionClickListener2 implements View.OnClickListener {
    private ArcMenuDialog dialog;

    DirectionClickListener2(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // isTypeEnabled is checked first, so checkWebView is not called when the type is already
        // enabled.
        if (!dialog.callback.isTypeEnabled(CreationType.SRC_ICON_TYPE) &&
                ((BaseActivity) dialog.activity).checkWebView()) {

            Intent directionIntent = new Intent(dialog.activity, DirectionActivity.class);
            directionIntent.putExtra("src_loc", dialog.location.toLatLng());

            dialog.activity.startActivity(directionIntent);
        }


        dialog.dismiss();
    }
}
