/*
 * Callbacks from ReminderEditFragment: onSaved after an update, and onCancelled on every
 * dismissal.
 */
package unnamed;

import java.io.Serializable;

public interface ReminderEditListener extends Serializable {
    void onCancelled();

    void onSaved(SharedPoint storedGharar);
}
