// Stand-in for the in-app billing helper's purchase record (market billing service; no artifact).
package unnamed;

public class Inventory {
    public String sku;
    public String token;
}
