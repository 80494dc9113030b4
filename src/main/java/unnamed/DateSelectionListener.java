package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * Receives the chosen date. It extends Serializable, so implementations can be serialized.
 */
public interface DateSelectionListener extends Serializable {
    void onDateSelected(Date date);
}
