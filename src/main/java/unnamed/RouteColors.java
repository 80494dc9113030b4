/*
 * Color ints for route lines: primary for every route, secondary for the selected one.
 */
package unnamed;

public final class RouteColors {
    public static int primaryColor;
    public static int secondaryColor;

    static {
        primaryColor = -1435639328;
        secondaryColor = -1428346583;
    }
}
