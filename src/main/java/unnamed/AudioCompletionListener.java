/*
 * When the sound player finishes, it is released and the voice player is started with a listener
 * that releases the voice player in turn.
 */
package unnamed;

import android.media.MediaPlayer;

import ir.syvovel.ren.ui.NavigationActivity;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPreparedListener prepared;

    AudioCompletionListener(AudioPreparedListener prepared) {
        this.prepared = prepared;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        NavigationActivity.getSoundPlayer(prepared.holder.activity).release();
        // The listener is attached before start() so the voice player's completion is caught.
        NavigationActivity.getVoicePlayer(prepared.holder.activity).setOnCompletionListener(new FinalCompletionListener(this));
        NavigationActivity.getVoicePlayer(prepared.holder.activity).start();
    }
}
