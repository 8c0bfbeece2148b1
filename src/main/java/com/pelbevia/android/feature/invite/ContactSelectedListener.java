/*
 * Callback for a contact added to or removed from the invite selection.
 */
package com.pelbevia.android.feature.invite;

public interface ContactSelectedListener {

    void onContactSelected(Contact contact);

    void onContactUnselected(Contact lastAddedContact);
}
