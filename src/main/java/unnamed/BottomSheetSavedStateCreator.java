package unnamed;

import ir.syvovel.ren.infra.customBottomSheet.BottomSheetBehaviorGoogleMapsLike;

/**
 * Parcelable creator that rebuilds the bottom sheet behavior's SavedState from a parcel through
 * its Parcel constructor and creates typed arrays of it.
 */
public final class BottomSheetSavedStateCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new BottomSheetBehaviorGoogleMapsLike.SavedState[size];
    }

    @Override
    public final Object createFromParcel(android.os.Parcel source) {
        return new BottomSheetBehaviorGoogleMapsLike.SavedState(source);
    }
}
