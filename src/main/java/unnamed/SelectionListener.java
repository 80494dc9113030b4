/*
 * Receives a contact chosen elsewhere, makes it the owner's picked contact and shows its label in
 * the name field.
 */
package unnamed;

final class SelectionListener implements ContactSelectListener {

    private ContactSelectFragment owner;

    SelectionListener(ContactSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onContactSelected(TagList contact) {
        this.owner.pickedContact = contact;
        this.owner.nameEdit.setText(this.owner.pickedContact.label);
    }
}
