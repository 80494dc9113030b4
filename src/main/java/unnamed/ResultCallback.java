/*
 * Receives a tag list and a number string; declared Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface ResultCallback extends Serializable {
    void deliver(TagList second, String numberPick);
}
