/*
 * Callback that RestoreTask calls after markers were restored successfully.
 */
package unnamed;

import java.io.Serializable;

public interface RestoreListener extends Serializable {
    void onRestored();
}
