package unnamed;

import android.view.View;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.MapActivity;

/**
 * Keeps the status bar, shadow overlay and floating buttons in step with the bottom sheet state.
 */
public final class MapStateListener2 extends BottomSheetCallback {
    final MapActivity activity;

    public MapStateListener2(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(int newState) {
        // State 4 shows the overlay and the buttons. Every other state switches to the light
        // status bar and sets the overlay and buttons to GONE.
        switch (newState) {
            case 4:
                this.activity.setPrimaryStatusBar();
                this.activity.findViewById(R.id.shadow_overlay).setVisibility(View.VISIBLE);
                MapHelper.animateShow(this.activity.getApplicationContext(), MapActivity.accessSearchButton(this.activity), 6);
                MapHelper.animateShow(this.activity.getApplicationContext(), MapActivity.accessNavigateButton(this.activity), 6);
                // The loading image's show takes AnimationStarter as its callback, so the loading
                // animation is started from that callback rather than here.
                MapHelper.animateShowWithCallback(this.activity.getApplicationContext(), MapActivity.accessLoadingIndicator(this.activity), 6, new AnimationStarter(this));
                break;
            default:
                this.activity.setLightStatusBar();
                this.activity.findViewById(R.id.shadow_overlay).setVisibility(View.GONE);
                MapHelper.animateVisibility(this.activity.getApplicationContext(), MapActivity.accessSearchButton(this.activity), 6, View.GONE);
                MapHelper.animateVisibility(this.activity.getApplicationContext(), MapActivity.accessNavigateButton(this.activity), 6, View.GONE);
                MapHelper.animateVisibility(this.activity.getApplicationContext(), MapActivity.accessLoadingIndicator(this.activity), 6, View.GONE);
                break;
        }
    }
}
