package unnamed;

import ir.syvovel.ren.infra.customBottomSheet.ScrollingAppBarLayoutBehavior;

/**
 * Parcelable creator that rebuilds the scrolling app bar behavior's SavedState from a parcel
 * through its Parcel constructor and creates typed arrays of it.
 */
public final class ScrollingAppBarSavedStateCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ScrollingAppBarLayoutBehavior.SavedState[size];
    }

    @Override
    public final Object createFromParcel(android.os.Parcel source) {
        return new ScrollingAppBarLayoutBehavior.SavedState(source);
    }
}
