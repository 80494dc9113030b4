/*
 * Forwards child-added and child-removed events to the layout's e listener when one is set. On
 * removal it first calls layout.a(2), so that call happens even when no listener is set.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
    private CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (layout.e != null) {
            layout.e.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        layout.a(2);
        if (layout.e != null) {
            layout.e.onChildViewRemoved(parent, child);
        }
    }
}
