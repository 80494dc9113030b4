/*
 * Handles the push message's action button. It builds and opens the message's intent, logs a click
 * under its fcmId, then dismisses the fragment through onDismiss so that the fragment's listener
 * is notified as well.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class MessageActionListener implements View.OnClickListener {
    private PushMessageFragment fragment;

    MessageActionListener(PushMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        PushNotification item = this.fragment.message;

        FragmentActivity activity = this.fragment.getActivity();
        Intent intent = item.buildIntent(activity);

        UiHelper.openIntent(activity, intent, false);

        UiHelper.logEvent(activity, item.fcmId, "message", "clicked");

        this.fragment.onDismiss();
    }
}
