/*
 * Forwards image clicks to the fragment's current clickListener, looked up on each click; while it
 * is null, clicks are dropped.
 */
package unnamed;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {

    private ImageFragment fragment;

    ClickDelegate(ImageFragment imageFragment) {
        this.fragment = imageFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.clickListener != null)
            fragment.clickListener.onClick(view);
    }
}
