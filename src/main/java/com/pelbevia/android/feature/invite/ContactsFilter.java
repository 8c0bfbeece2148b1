/*
 * Narrows the adapter's contacts by typed text. performFiltering builds the matching list on a
 * worker thread, and publishResults then hands that list to the adapter on the UI thread.
 */
package com.pelbevia.android.feature.invite;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for contacts list.
 */
public class ContactsFilter extends Filter {

    private ContactsListAdapter adapter;
    private List<Contact> contacts;
    private List<Contact> filteredContacts;

    public ContactsFilter(ContactsListAdapter adapter, List<Contact> contacts) {
        this.adapter = adapter;
        this.contacts = contacts;
        this.filteredContacts = new ArrayList<>();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A new list object is built on every run, and that object is what gets
        // handed to the adapter.
        filteredContacts = new ArrayList<>();
        final FilterResults filterResults = new FilterResults();
        // Null or empty text matches every contact.
        if (constraint == null || constraint.length() == 0) {
            filteredContacts.addAll(contacts);
        } else {
            // Matching is a case-insensitive substring test on the display name, then on the
            // email. For example, "ann" matches "Joanna" or an email starting with "ANN". The
            // else-if adds each contact at most once.
            String filterPattern = constraint.toString().toLowerCase().trim();
            for(Contact contact : contacts) {
                if (contact.getDisplayName() != null && contact.getDisplayName().toLowerCase().contains(filterPattern)) {
                    filteredContacts.add(contact);
                } else if (contact.getEmail() != null && contact.getEmail().toLowerCase().contains(filterPattern)) {
                    filteredContacts.add(contact);
                }

            }
        }
        filterResults.values = filteredContacts;
        filterResults.count = filteredContacts.size();
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // When there are zero matches the adapter is not updated, so it keeps showing the previous
        // list.
        if (results.count > 0) {
            adapter.showFilteredItems((List<Contact>)results.values);
        }
    }
}
