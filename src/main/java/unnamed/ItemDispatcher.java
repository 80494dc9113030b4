/*
 * Callback the marker dialog calls after saving a new marker or changing stored ones.
 */
package unnamed;

import java.io.Serializable;

public interface ItemDispatcher extends Serializable {
    void onMarkerSaved(SharedPoint marker);

    void onMarkersChanged();
}
