/*
 * Stands for the PersianCalendar of the Persian date picker library the app used (not served by any
 * registry): an instant in time together with its Persian (Jalali, solar hijri) year, month (1-12)
 * and day in the device's time zone. The arithmetic is the Jalali calendar's leap rule by the
 * break years of its 33-year cycles (valid for the years -61 to 3177), in Julian day numbers. Only
 * the members the app uses.
 */
package unnamed;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PersianCalendar {

    /** Years in which the 33-year leap pattern restarts. */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
    /** Julian day number of 1970-01-01. */
    private static final long UNIX_EPOCH_JULIAN_DAY = 2440588L;
    private static final long MILLIS_OF_A_DAY = 86400000L;

    /** Persian year, month (1 = Farvardin .. 12 = Esfand) and day of month. */
    public int year;
    public int month;
    public int day;

    private final GregorianCalendar time = new GregorianCalendar();

    public PersianCalendar() {
        computeFields();
    }

    public void setTimeInMillis(long millis) {
        time.setTimeInMillis(millis);
        computeFields();
    }

    public long getTimeInMillis() {
        return time.getTimeInMillis();
    }

    public Date getTime() {
        return time.getTime();
    }

    /** The Persian date as year/month/day, month and day two digits, e.g. 1403/01/05. */
    public String getPersianDateString() {
        return String.format(Locale.US, "%d/%02d/%02d", year, month, day);
    }

    /** Whether the given Persian year has 366 days (Esfand has 30 days). */
    public boolean isLeapYear(int persianYear) {
        return yearInfo(persianYear)[0] == 0;
    }

    /**
     * Julian day number of the given Persian date; month is zero-based (0 = Farvardin).
     */
    public static long toJulianDay(long persianYear, int month, int day) {
        int jy = (int) persianYear;
        int jm = month + 1;
        int[] info = yearInfo(jy);
        return gregorianToJulianDay(info[1], 3, info[2]) + (jm - 1) * 31 - (jm / 7) * (jm - 7) + day - 1;
    }

    /**
     * For a Persian year: {0 when it is a leap year, the Gregorian year it starts in, the March day
     * of that year on which it starts}.
     */
    private static int[] yearInfo(int jy) {
        if (jy < BREAKS[0] || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Persian year out of range: " + jy);
        }
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ = leapJ + (jump / 33) * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ = leapJ + (n / 33) * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gy / 4 - ((gy / 100 + 1) * 3) / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + ((jump + 4) / 33) * 33;
        }
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    private static long gregorianToJulianDay(int gy, int gm, int gd) {
        long d = ((gy + (gm - 8) / 6 + 100100) * 1461L) / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - ((gy + 100100 + (gm - 8) / 6) / 100 * 3) / 4 + 752;
    }

    private static int julianDayToGregorianYear(long jdn) {
        long j = 4 * jdn + 139361631;
        j = j + ((4 * jdn + 183187720) / 146097 * 3) / 4 * 4 - 3908;
        long i = ((j % 1461) / 4) * 5 + 308;
        int gm = (int) ((i / 153) % 12) + 1;
        return (int) (j / 1461 - 100100 + (8 - gm) / 6);
    }

    private void computeFields() {
        // The local calendar date, as a Julian day number.
        long millis = time.getTimeInMillis();
        long localMillis = millis + time.getTimeZone().getOffset(millis);
        long jdn = Math.floorDiv(localMillis, MILLIS_OF_A_DAY) + UNIX_EPOCH_JULIAN_DAY;

        int gy = julianDayToGregorianYear(jdn);
        int jy = gy - 621;
        int[] info = yearInfo(jy);
        long k = jdn - gregorianToJulianDay(gy, 3, info[2]);
        if (k >= 0) {
            if (k <= 185) {
                year = jy;
                month = 1 + (int) (k / 31);
                day = (int) (k % 31) + 1;
                return;
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (info[0] == 1) {
                k += 1;
            }
        }
        year = jy;
        month = 7 + (int) (k / 30);
        day = (int) (k % 30) + 1;
    }
}
