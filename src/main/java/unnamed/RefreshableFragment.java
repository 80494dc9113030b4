/*
 * Fragment base type whose subclasses reload their content when refresh is called.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class RefreshableFragment extends Fragment {
  public abstract void refresh();
}
