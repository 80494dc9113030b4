/*
 * Holds a floating action button and its FabPresenter behind the RotationCallback type. It
 * declares no methods of its own, so it only stores the two references.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;

public final class FabController implements RotationCallback {
    private FloatingActionButton fab;
    private FabPresenter presenter;

    public FabController(FloatingActionButton floatingActionButton, FabPresenter fabPresenter) {
        this.fab = floatingActionButton;
        this.presenter = fabPresenter;
    }
}
