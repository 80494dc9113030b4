package unnamed;

import ir.syvovel.ren.infra.customBottomSheet.MergedAppBarLayoutBehavior;

/**
 * Parcelable creator that builds the merged app bar behavior's SavedState from a parcel and
 * creates typed arrays of it.
 */
public final class MergedAppBarSavedStateCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new MergedAppBarLayoutBehavior.SavedState[size];
    }

    @Override
    public final Object createFromParcel(android.os.Parcel source) {
        return new MergedAppBarLayoutBehavior.SavedState(source);
    }
}
