/*
 * Lists the camera follow states NONE, TRACKING and TRANKING_TILT.
 */
package unnamed;

public enum MapFollowMode
{
  NONE, TRACKING, TRANKING_TILT
}
