/*
 * Close button of the message dialog, which dismisses the fragment without opening the store.
 */
package unnamed;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    private MessageFragment fragment;

    CloseClickListener2(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}
