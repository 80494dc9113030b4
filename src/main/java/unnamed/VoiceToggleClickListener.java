/*
 * Toggles voice guidance when the purchase identified by 1001 is owned, and otherwise shows the
 * purchase dialog. Turning voice on raises the volume if it is low; turning it off releases the
 * players. The new state is then saved to default shared preferences under "is_voice_on".
 */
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
        if (MapHelper.isMapPurchased(this.activity, 1001L)) {
            NavigationActivity.setVoiceEnabled(this.activity, !NavigationActivity.isVoiceEnabled(this.activity));
            this.activity.updateRecenterButton();
            if (NavigationActivity.isVoiceEnabled(this.activity)) {
                NavigationActivity.callRaiseVolumeIfLow(this.activity);
            } else {
                NavigationActivity.callReleasePlayers(this.activity);
            }
            Context applicationContext = this.activity.getApplicationContext();
            // The state is read back after the toggle so the saved value matches the state just
            // set.
            boolean voiceOn = NavigationActivity.isVoiceEnabled(this.activity);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
            editor.putBoolean("is_voice_on", voiceOn);
            // commit writes synchronously and returns only after the write finishes, unlike apply.
            editor.commit();
        } else {
            MapHelper.showPurchaseDialog(this.activity, "voice_direction");
        }
    }
}
