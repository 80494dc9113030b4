/*
 * Receives the bar's value when the submit button of RatingDialogFragment is clicked.
 */
package unnamed;

import java.io.Serializable;

public interface OnRatingListener extends Serializable {
    void onRated(float f);
}
