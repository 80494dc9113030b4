/*
 * Close-button handler that dismisses the push message fragment through onDismiss, which also
 * notifies its listener.
 */
package unnamed;

import android.view.View;

final class MessageCloseListener implements View.OnClickListener {
    private PushMessageFragment fragment;

    MessageCloseListener(PushMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onDismiss();
    }
}
