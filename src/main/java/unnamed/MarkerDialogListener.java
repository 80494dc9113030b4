package unnamed;

import java.io.Serializable;

/**
 * Receives marker saves and changes. Being Serializable, implementations can be stored in a
 * Bundle.
 */
public interface MarkerDialogListener extends Serializable {
    void onMarkerSaved(SharedPoint marker);

    void onMarkersChanged();
}
