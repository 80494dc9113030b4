package unnamed;

/** Maps a navigation mode code (Constants, from 1) to its layout case in applyNavMode. */
public final class ModeOrdinalMap {
    /** Index code - 1: 1 idle, 2 routing, 3 navigating, 4 manual (navigating with the camera free). */
    public static final int[] modeOrdinals = {1, 2, 3, 4};

    private ModeOrdinalMap() {
    }
}
