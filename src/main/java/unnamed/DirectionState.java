/*
 * Screen states given to DirectionActivity.setState; error paths fall back to SELECTION.
 */
package unnamed;

public enum DirectionState {
    SELECTION, LOADING_DRIVEING, LOADING_WALKING, SHOWING_DRIVING, SHOWING_WALKING, INVISIBLE,LOADING_NAVIGATION

}
