/*
 * Callback receiving the hour and minute picked in TimePickerFragment.
 */
package unnamed;

import java.io.Serializable;

public interface TimeSetListener extends Serializable {
    public void onTimeChanged(int hour, int minute);
}
