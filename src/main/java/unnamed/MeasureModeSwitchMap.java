/*
 * Case numbers start at 1: RULER is 1, AREA 2 and NONE 3, while slot value 0 remains for any
 * constant not assigned here.
 */
package unnamed;

// Ordinal lookup table used by switch statements over MeasureMode.
public final class MeasureModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$MeasureMode = new int[MeasureMode.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            $SwitchMap$unnamed$MeasureMode[MeasureMode.RULER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MeasureMode[MeasureMode.AREA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MeasureMode[MeasureMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
