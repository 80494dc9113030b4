/*
 * Reports a CheckableImageButton's checked state to accessibility services, both on the node info
 * built for the view and on each accessibility event the view sends.
 */
package unnamed;

import android.support.design.widget.CheckableImageButton;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    private CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.a(true);
        info.a.setChecked(this.button.isChecked());
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // The state is read from the button when each event is built, so the event matches the
        // current toggle and not the state at construction.
        event.setChecked(this.button.isChecked());
    }
}
