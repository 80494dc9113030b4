/*
 * Once a media player finishes preparing, starts the navigation activity's stored voice player
 * rather than the instance handed to the callback.
 */
package unnamed;

import android.media.MediaPlayer;

import ir.syvovel.ren.ui.NavigationActivity;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    private NavigationActivity activity;

    public PlayerStartListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        NavigationActivity.getVoicePlayer(this.activity).start();
    }
}
