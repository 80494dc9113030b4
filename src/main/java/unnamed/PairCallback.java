/*
 * Receives the key and value typed in the name edit dialog; declared Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface PairCallback extends Serializable {
    void deliver(String key, String value);
}
