/*
 * Parcelable creator that rebuilds NavigationView.SavedState from a parcel. The one-argument
 * overload passes a null class loader, and newArray returns a typed array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new NavigationView.SavedState(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NavigationView.SavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NavigationView.SavedState(parcel, null);
    }
}
