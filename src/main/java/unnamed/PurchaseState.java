package unnamed;

/**
 * Licence state handed to the library's area selector. Nothing in the app buys it: it stays false,
 * so the selector refuses to download.
 */
public final class PurchaseState {
    public static boolean makerBought = false;
}
