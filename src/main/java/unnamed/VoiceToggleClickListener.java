package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class VoiceToggleClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public VoiceToggleClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Voice guidance needs purchase 1001; otherwise the purchase dialog is shown.
        if (MapHelper.isMapPurchased(this.activity, 1001L)) {
            // The flag flips first, so controls, guidance and the stored value all use the new
            // state.
            NavigationActivity.setVoiceOn(this.activity, !NavigationActivity.isVoiceOn(this.activity));
            this.activity.refreshControls();
            if (NavigationActivity.isVoiceOn(this.activity)) {
                NavigationActivity.startVoiceGuidance(this.activity);
            } else {
                NavigationActivity.stopVoiceGuidance(this.activity);
            }
            Context applicationContext = this.activity.getApplicationContext();
            boolean voiceOn = NavigationActivity.isVoiceOn(this.activity);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
            editor.putBoolean("is_voice_on", voiceOn);
            // commit writes synchronously, so the setting is saved before the click returns.
            editor.commit();
        } else {
            MapHelper.showPurchaseDialog(this.activity, "voice_direction");
        }
    }
}
