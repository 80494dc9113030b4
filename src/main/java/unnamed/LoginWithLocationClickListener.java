/*
 * Click handler for the login button that opens LoginActvity, passing along the current
 * coordinates and a reference string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.LoginActvity;
import ir.syvovel.ren.ui.MapActivity;

public final class LoginWithLocationClickListener implements View.OnClickListener {
    private MapActivity activity;

    public LoginWithLocationClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, LoginActvity.class);
        intent.putExtra("current_location", this.activity.getCurrentLatLng());
        // The reference is the simple class name, a slash and the button name, giving
        // MapActivity/loginBtn.
        intent.putExtra("refrence_method", MapActivity.class.getSimpleName() + "/" + "loginBtn");
        this.activity.startActivity(intent);
    }
}
