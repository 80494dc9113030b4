/*
 * Routes the back key (keyCode 4, KEYCODE_BACK) into the animated close: while the menu is open it
 * calls animateClose and consumes the key; once closing, the key is not consumed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    private ArcMenuDialog dialog;

    BackKeyListener(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return false;
        } else {
            if (!this.dialog.isClosing) {
                dialog.animateClose();
                return true;
            } else {
                return false;
            }
        }
    }
}
