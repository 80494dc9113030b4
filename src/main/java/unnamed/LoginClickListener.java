/*
 * Click handler that opens LoginActvity with no extras. LoginWithLocationClickListener, by
 * contrast, also passes the current location and a reference tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.LoginActvity;
import ir.syvovel.ren.ui.MapActivity;

public final class LoginClickListener implements View.OnClickListener {
    private MapActivity activity;

    public LoginClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, LoginActvity.class));
    }
}
