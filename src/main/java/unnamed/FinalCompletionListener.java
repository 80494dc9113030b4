/*
 * Last link of the playback chain: releases the voice player when it finishes, reaching the
 * activity through the listeners that created it.
 */
package unnamed;

import android.media.MediaPlayer;

import ir.syvovel.ren.ui.NavigationActivity;

final class FinalCompletionListener implements MediaPlayer.OnCompletionListener {
    private AudioCompletionListener previous;

    FinalCompletionListener(AudioCompletionListener previous) {
        this.previous = previous;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        NavigationActivity.getVoicePlayer(previous.prepared.holder.activity).release();
    }
}
