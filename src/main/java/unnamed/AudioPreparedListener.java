/*
 * Starts the sound player once it is prepared, chaining on completion to the voice player through
 * AudioCompletionListener.
 */
package unnamed;

import android.media.MediaPlayer;

import ir.syvovel.ren.ui.NavigationActivity;

final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final SoundPreparedListener holder;

    AudioPreparedListener(SoundPreparedListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The completion listener is set before start() so the end of playback is not missed.
        NavigationActivity.getSoundPlayer(holder.activity).setOnCompletionListener(new AudioCompletionListener(this));
        NavigationActivity.getSoundPlayer(holder.activity).start();
    }
}
