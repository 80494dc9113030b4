package unnamed;

import ir.syvovel.ren.listner.ReminderLocationListner;

/**
 * Takes the network fix the reminder alarm asks for when GPS gives none first; it does what the
 * GPS listener does.
 */
public final class GuardedLocationListener extends OneShotLocationListener {

    public GuardedLocationListener(ReminderLocationListner owner) {
        super(owner);
    }
}
