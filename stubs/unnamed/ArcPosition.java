/*
 * Stands for the arc origin of the ArcLayout library (com.ogaclejapan.arclayout.Arc, not served by
 * any registry): where the arc's centre sits in the layout and which part of the circle the
 * children spread over. Angles are in degrees on screen axes (0 = right, 90 = down).
 */
package unnamed;

public enum ArcPosition {
    /** Centre at the top middle; children spread over the lower half circle. */
    TOP(0.5f, 0f, 0f, 180f),
    /** Centre at the bottom middle; children spread over the upper half circle. */
    BOTTOM(0.5f, 1f, 180f, 180f);

    /** Centre as a fraction of the layout's width and height. */
    public final float originX;
    public final float originY;
    public final float startAngle;
    public final float sweepAngle;

    ArcPosition(float originX, float originY, float startAngle, float sweepAngle) {
        this.originX = originX;
        this.originY = originY;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }
}
