package unnamed;

/**
 * The app's shared user-interface helpers: preference accessors, dialogs, analytics hooks and the
 * map factories that the renderer stand-in needs. Only the members that callers use.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /** Julian day number of a Persian date; month is zero-based. See PersianCalendar. */
    public static long toJulianDay(long persianYear, int month, int day) {
        return PersianCalendar.toJulianDay(persianYear, month, day);
    }

    /** a minus the largest multiple of b not above it, e.g. the time of day of a millisecond count. */
    public static long floorMod(double a, double b) {
        return (long) (a - b * Math.floor(a / b));
    }

    /** Reads a local date and time written as year-month-day hour:minute; null when it does not parse. */
    public static java.util.Date parseDate(String text) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
