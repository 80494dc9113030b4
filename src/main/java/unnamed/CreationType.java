/*
 * Kinds of created items, each with a text code that toString returns and fromCode maps back.
 * Codes are case-sensitive: "M" is MARKER while "m" is METRO. The last four use whole words
 * instead of single letters.
 */
package unnamed;

public enum CreationType {
    ALAKI("A"),
    VAGHEII("V"),
    DARKHASTE_RASAD("D"),
    JAVAB_RASAD("J"),
    MARKER("M"),
    TRAFIC("T"),
    ZOJ_FARD("Z"),
    REMINDER("R"),
    METRO("m"),

    SRC_ICON_TYPE("source"),
    DES_ICON_TYPE("destination"),
    WAY_POINT_ICON_TYPE("waypoint"),
    POINT("point");


    private String code;

    CreationType(String code) {
        this.code = code;
    }
    public final String toString() {
        return code;
    }
    public static CreationType fromCode(final String code)
    {
        // Matches the whole string exactly, so "MARKER", " M" or any unknown code returns null,
        // and a null code throws NullPointerException.
        switch (code.toString())
        {
            case "A":
                return ALAKI;
            case "V":
                return VAGHEII;
            case "D":
                return DARKHASTE_RASAD;
            case "J":
                return JAVAB_RASAD;
            case "M":
                return MARKER;
            case "m":
                return METRO;
            case "T":
                return TRAFIC;
            case "Z":
                return ZOJ_FARD;
            case "R":
                return REMINDER;
            case "source":
                return SRC_ICON_TYPE;
            case "destination":
                return DES_ICON_TYPE;
            case "waypoint":
                return WAY_POINT_ICON_TYPE;
            case "point":
                return POINT;
            default:
                return null;
        }
    }
}
