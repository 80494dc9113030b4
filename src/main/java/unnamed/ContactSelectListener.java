/*
 * Callback that receives the TagList a recent-contact view was tagged with when it is tapped.
 */
package unnamed;

public interface ContactSelectListener {
    void onContactSelected(TagList location);
}
