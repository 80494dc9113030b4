package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The icon of a saved marker, stored by name in gharar.marker_icon_type. The two special
 * locations are the user's home and work; the metro values mark stations on the metro overlay.
 */
public enum IconType {
    SPECIAL_LOCATION_HOME, SPECIAL_LOCATION_WORK,
    HOME, WORK, OFFICE, FACEBOOK, FOOD, LOVE, GIRL, BOY, STAR, BLANK,
    METRO_NO_ICON, METRO_START_END, METRO_TAGHATO;

    /** Icons the user can pick for a marker, in the order the picker shows them. */
    public static ArrayList<IconType> defaultIcons() {
        return new ArrayList<>(Arrays.asList(HOME, WORK, OFFICE, FACEBOOK, FOOD, LOVE, GIRL, BOY, STAR, BLANK));
    }

    public static ArrayList<IconType> specialIcons() {
        return new ArrayList<>(Arrays.asList(SPECIAL_LOCATION_HOME, SPECIAL_LOCATION_WORK));
    }

    /** The icon whose name is code, or null for null or an unknown name. */
    public static IconType fromCode(String code) {
        if (code == null) {
            return null;
        }
        for (IconType type : values()) {
            if (type.toString().equals(code)) {
                return type;
            }
        }
        return null;
    }
}
