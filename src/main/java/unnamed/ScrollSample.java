package unnamed;

import ir.syvovel.ren.infra.customBottomSheet.BottomSheetBehaviorGoogleMapsLike;

/**
 * Mutable pair of a timestamp and a velocity, both starting at zero. Neither constructor uses the
 * behavior argument.
 */
public final class ScrollSample {
    public long timestamp = 0;
    public float velocity = 0.0f;

    private ScrollSample(BottomSheetBehaviorGoogleMapsLike behavior) {
    }

    public ScrollSample(BottomSheetBehaviorGoogleMapsLike behavior, byte b) {
        this(behavior);
    }
}
