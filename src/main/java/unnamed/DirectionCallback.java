/*
 * Extends Serializable; SaveDirectionClickListener calls deliver with the saved title.
 */
package unnamed;

import java.io.Serializable;

public interface DirectionCallback extends Serializable {
    void deliver(String title);
}
