/*
 * Prepared callback for chained navigation audio. For a positive track index it builds a sound
 * player from the stored source path with an AudioPreparedListener attached and stores it in the
 * activity. For an index of zero or less it starts the activity's voice player instead.
 */
package unnamed;

import android.media.MediaPlayer;

import ir.syvovel.ren.ui.NavigationActivity;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    final NavigationActivity activity;
    private int trackIndex;
    private String sourcePath;

    public SoundPreparedListener(NavigationActivity activity, int trackIndex, String sourcePath) {
        this.activity = activity;
        this.trackIndex = trackIndex;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (trackIndex > 0) {
            NavigationActivity.setSoundPlayer(activity, DirectionsHelper.createSoundPlayer(activity.getApplicationContext(), sourcePath, new AudioPreparedListener(this)));
        } else {
            NavigationActivity.getVoicePlayer(activity).start();
        }
    }
}
