/*
 * Looks up device contacts through the Android contacts provider and packs the result into a
 * TagList. getContactByUri reads one contact row from a given URI, then collects its phone numbers
 * with a second query on the phone table keyed by contact id. getContactByPhone works the other
 * way: it finds phone rows whose number ends with a suffix of the given number, then fetches the
 * owning contact's id and name from the contacts table. Both methods put the contact id in
 * TagList.first and the display name in TagList.second.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public final class ContactDao {

    /**
     * Provider column names and table URIs used by both lookups; the phone table's CONTACT_ID
     * column is what joins a phone row back to its contact.
     */
    private static String idColumn = ContactsContract.Contacts._ID;
    private static String displayNameColumn = ContactsContract.Contacts.DISPLAY_NAME;
    private static String hasPhoneNumberColumn = ContactsContract.Contacts.HAS_PHONE_NUMBER;
    private static String contactIdColumn = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
    private static String dataColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
    private static Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private static Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;

    public static TagList getContactByUri(Context context, Uri contactUri) {

        TagList tagList = new TagList();
        List<String> phones = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contactUri, null, null, null, null);

        // Only the first row of the URI's result is read; when the cursor is empty, the TagList
        // comes back with none of its fields set by this method.
        if (cursor.moveToFirst()) {

            // Read the contact's id and name
            String contactId = cursor.getString(cursor.getColumnIndexOrThrow(idColumn));
            String name = cursor.getString(cursor.getColumnIndex(displayNameColumn));

            String hasPhone = cursor.getString(cursor.getColumnIndex(hasPhoneNumberColumn));

            // HAS_PHONE_NUMBER is read as a string, so the phone query runs only when it equals
            // "1"; otherwise the phone list stays empty.
            if (hasPhone.equalsIgnoreCase("1")) {

                // Extract phone numbers
                Cursor phonesCursor = contentResolver.query(phoneUri, null, contactIdColumn + " = ?", new String[]{contactId}, null);
                while (phonesCursor.moveToNext()) {
                    String number = phonesCursor.getString(phonesCursor.getColumnIndex(dataColumn));
                    phones.add(number);
                }
                phonesCursor.close();
            }

            tagList.second = name;
            tagList.first = contactId;
            tagList.setPhones(phones);

        }
        cursor.close();
        return tagList;
    }

    public static TagList getContactByPhone(Context context, String phoneNumber) {

        TagList tagList = new TagList();

        ContentResolver contentResolver = context.getContentResolver();

        String[] projection = new String[]{contactIdColumn};

        String selection = MapHelper.getLastTenChars(phoneNumber);

        // An empty suffix skips both queries, so only label gets set.
        if (!selection.equals("")) {

            try {

                //find contactId from phone numbers
                Cursor nameCursor = contentResolver.query(phoneUri, projection,
                        dataColumn + " like ?",
                        new String[]{'%' + selection},
                        null);

                // Each matching phone row triggers a contacts query, and first and second are
                // overwritten inside the loop, so when several numbers match, the last row read
                // wins.
                while (nameCursor.moveToNext()) {
                    //getting name and contactId of the matching contact

                    ContentResolver contentResolverContactId = context.getContentResolver();

                    Cursor namesCursor = contentResolverContactId.query(contactsUri,
                            new String[]{displayNameColumn, idColumn},
                            idColumn + " =?",
                            new String[]{nameCursor.getString(nameCursor.getColumnIndex(contactIdColumn))},
                            null);

                    while (namesCursor.moveToNext()) {
                        tagList.first = namesCursor.getString(namesCursor.getColumnIndex(idColumn));

                        tagList.second = namesCursor.getString(namesCursor.getColumnIndex(displayNameColumn));
                    }
                    namesCursor.close();
                }

                nameCursor.close();


            } catch (Exception e) {
                // Lookup failure leaves the contact fields unset
            }
        }

        // label is set whatever the lookup did, so callers always get back the number they passed
        // in, even when no contact was found or the queries threw.
        tagList.label = phoneNumber;

        return tagList;
    }

}
