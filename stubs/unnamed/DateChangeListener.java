/*
 * Stands for the change listener of the Persian date picker library the app used (not served by any
 * registry): told when the user turns one of the picker's wheels.
 */
package unnamed;

public interface DateChangeListener {
    void onDateChanged();
}
