/*
 * Serializable place record holding coordinates and accuracy plus optional address and descriptive
 * text. Equality and hash codes use only the coordinates' bit patterns, so two places at the same
 * point with different names compare equal. toString, describe and getMapsUrl build display
 * strings from the fields, and clone copies every field into a new instance.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public final class Place implements Serializable{

    private static final long serialVersionUID = 1L;
    public double latitude;
    public double longitude;
    public String note = "";
    public String state;
    public String city;
    public String country;
    public String name;
    public String phone;
    public String street;
    public String postalCode;
    public float accuracy;

    public String description;
    public String title;
    public long   id;

    public String url;
    public String imageUrl;


    /**
     * Used only by clone.
     */
    private Place() {
    }

    public Place(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    /**
     * A null position leaves the coordinates at 0,0.
     */
    public Place(LatLng pos) {
        if (pos != null) {
            this.latitude = pos.latitude;
            this.longitude = pos.longitude;
        }
    }

    /**
     * With a null position, accuracy is also left at zero.
     */
    public Place(LatLng pos, float accuracy) {
        if (pos != null) {
            this.latitude = pos.latitude;
            this.longitude = pos.longitude;
            this.accuracy = accuracy;
        }
    }

    @Override
    public final String toString() {
        // Each null field becomes a single space, so a place with only coordinates prints as 13
        // spaces.
        String result = (name != null ? name : " ");
        result +=" ";
        result +=  (street != null ? street : " ");
        result +=" ";
        result +=  (city != null ? city : " ");
        result +=" ";
        result +=   (state != null ? state : " ");
        result +=" ";
        result +=  (country != null ? country : " ");
        result +=" ";
        result += (postalCode != null ? postalCode : " ");
        result +=" ";
        result += (phone != null ? phone : " ");
        return result;
    }
    public final LatLng toLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        long l1 = Double.doubleToLongBits(this.latitude);
        long l2 = Double.doubleToLongBits(this.longitude);
        // Folds each double's 64-bit pattern into an int and combines them with multiplier 31,
        // matching equals.
        return (i * 31 + (int)(l1 ^ l1 >>> 32)) * 31 + (int)(l2 ^ l2 >>> 32);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Place other = (Place)obj;
        // Comparing bit patterns makes 0.0 and -0.0 differ and lets NaN equal itself.
        if (Double.doubleToLongBits(this.latitude) !=  Double.doubleToLongBits(other.latitude))
            return false;
        if (Double.doubleToLongBits(this.longitude) !=  Double.doubleToLongBits(other.longitude))
            return false;
        return true;
    }

    public final String describe(){
        return this.toString() + " " + latitude + "," + longitude;
    }

    /** Returns a maps url for this place. */
    public final String getMapsUrl(){
        // Appends the coordinates as "latitude,longitude" in Java's default double formatting.
        return "https://www.google.com/maps/place/" + this.latitude + "," + this.longitude;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Builds the copy through the private constructor instead of super.clone, so it never
        // throws even though Place does not implement Cloneable.
        Place clonePlace = new Place();
        clonePlace.state = this.state;
        clonePlace.name = this.name;
        clonePlace.title = this.title;
        clonePlace.postalCode = this.postalCode;
        clonePlace.latitude = this.latitude;
        clonePlace.longitude = this.longitude;
        clonePlace.country = this.country;
        clonePlace.note = this.note;
        clonePlace.description = this.description;
        clonePlace.street = this.street;
        clonePlace.city = this.city;
        clonePlace.imageUrl = this.imageUrl;
        clonePlace.url = this.url;
        clonePlace.phone = this.phone;
        clonePlace.accuracy = this.accuracy;
        clonePlace.id = this.id;
        clonePlace.latitude = this.latitude;
        clonePlace.longitude = this.longitude;
        return clonePlace;
    }



}
