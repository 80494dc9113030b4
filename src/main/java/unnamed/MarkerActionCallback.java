/*
 * Arc menu callback that reports saved points and tells which icon types are enabled.
 */
package unnamed;

import java.io.Serializable;

public interface MarkerActionCallback extends Serializable {
    void onItemSelected(SharedPoint point);

    boolean isTypeEnabled(CreationType type);
}
