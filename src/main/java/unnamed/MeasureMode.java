/*
 * Three measuring states, none, ruler and area, with no data attached.
 */
package unnamed;

public enum MeasureMode {
	NONE , RULER , AREA
}
