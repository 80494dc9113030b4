/*
 * Implementers hand out a CoordinatorLayout.Behavior through a single getter.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;

public interface BehaviorProvider {
    CoordinatorLayout.Behavior getBehavior();
}
