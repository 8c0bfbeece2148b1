/*
 * Queries the device's contact email rows, sorted by display name, and turns each row whose
 * address passes EmailValidator into a DeviceContact. The query runs on the calling thread. When
 * the provider returns no cursor, an empty list comes back.
 */
package com.pelbevia.android.feature.invite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.pelbevia.android.util.EmailValidator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactsProvider {

    private final ContentResolver contentResolver;

    @Inject
    public ContactsProvider(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public List<Contact> getContacts() {

        final List<Contact> contactList = new ArrayList<>();
        // The email data table has one row per address, so a person with two addresses yields two
        // contacts. The indices used below follow this projection order: name 0, address 1,
        // thumbnail 2, starred 3.
        final Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Email
                        .CONTENT_URI,
                new String[] {
                        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI,
                        ContactsContract.Contacts.STARRED
                }, null,
                null, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);
        if (phones != null) {
            while (phones.moveToNext()) {
                // Rows whose address fails validation are skipped, so every returned contact has a
                // usable email.
                if (EmailValidator.isValidEmail(phones.getString(1))) {
                    final Contact contact = new DeviceContact(phones.getString(0),
                            phones.getString(1), phones.getString(2),
                            phones.getInt(3) == 1 ? true : false);
                    contactList.add(contact);
                }
            }
            // The cursor is closed once every row has been read.
            phones.close();
        }


        return contactList;
    }
}
