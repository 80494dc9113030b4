package unnamed;

/**
 * What a listed location stands for, and so where its icon comes from: a Google place (its type
 * names), an own point's type or category, or a saved marker (home, work).
 */
public enum PointKind {
    GOOGLE_POINT, POINT_TYPE, POINT_CATEGORY, MARKER;

    /** The kind stored under its name; unknown or missing names give null. */
    public static PointKind fromCode(String code) {
        for (PointKind kind : values()) {
            if (kind.toString().equals(code)) {
                return kind;
            }
        }
        return null;
    }
}
