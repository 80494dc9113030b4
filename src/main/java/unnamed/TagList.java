package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A picked contact: first is the contact id, second the display name, label the chosen number
 * and tags every number of the contact.
 */
public final class TagList implements Serializable {
    public String first;
    public String second;
    public String label;
    public List<String> tags;

    public void setPhones(List<String> phones) {
        this.tags = phones;
    }
}
