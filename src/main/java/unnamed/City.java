package unnamed;

/**
 * A city row: its centre and its title.
 */
public final class City {
    public long id;
    public String name;
    public String desc;
    public Double latitude;
    public Double longitude;

    public City(long id, String name, String desc, Double latitude, Double longitude) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
