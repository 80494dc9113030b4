/*
 * Handles a pick from a list of the tag list's tags: the chosen tag becomes the list's label, and
 * the list becomes the owner's picked contact.
 */
package unnamed;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    private ContactSelectFragment owner;
    private TagList place;

    ChoiceClickListener(ContactSelectFragment owner, TagList t) {
        this.owner = owner;
        this.place = t;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the clicked item's index, so the dialog must show the tags in list order.
        this.place.label = this.place.tags.get(which);
        this.owner.pickedContact = this.place;
        this.owner.nameEdit.setText(this.owner.pickedContact.label);
    }
}
