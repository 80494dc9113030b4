/*
 * Menu callback for a NavigationView whose item handler returns true only when the view's c field
 * is non-null and its a() call returns true.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

public final class NavigationMenuListener implements aek {

    private NavigationView menuView;

    public NavigationMenuListener(NavigationView navigationView) {
        this.menuView = navigationView;
    }

    @Override
    public final boolean a(aej aej, MenuItem menuItem) {
        return !(menuView.c == null || !menuView.c.a());
    }

    @Override
    public final void a(aej aej) {
    }
}
