/*
 * Once the mute sound player is prepared, it is set to loop at zero volume on both channels and
 * then started, so it repeats silently.
 */
package unnamed;

import android.media.MediaPlayer;

import ir.syvovel.ren.ui.NavigationActivity;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    private NavigationActivity activity;

    public LoopingPreparedListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Looping and volume are set before start(), so no audible sound plays at any point.
        NavigationActivity.getMuteSoundPlayer(activity).setLooping(true);
        NavigationActivity.getMuteSoundPlayer(activity).setVolume(0.0f, 0.0f);
        NavigationActivity.getMuteSoundPlayer(activity).start();
    }
}
