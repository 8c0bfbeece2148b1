/*
 * Backs the invite screen's contact list: rows show a contact's initials, name and email, and a
 * tap toggles a checkmark. Tapping also reports the change to a listener. The selection lives in
 * one adapter-wide list that is matched by equality, so it survives replacing the shown list with
 * new contacts or filter results. A lazily built ContactsFilter searches the last list given to
 * setItems and pushes its matches back through showFilteredItems. unselectContact lets the
 * fragment drop a selection from outside the rows.
 */
package com.pelbevia.android.feature.invite;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.R;
import com.pelbevia.android.util.EmailValidator;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ViewHolder>
    implements Filterable {

    /**
     * May be null; every notification below checks it first.
     */
    private final ContactSelectedListener listener;

    /**
     * Null until the first setItems; getItemCount turns null into zero rows, so onBindViewHolder
     * is never reached with a null list.
     */
    private List<Contact> contacts;

    /**
     * Membership decides the checkmark in bind, and it is kept through setItems and filtering, so
     * a contact stays checked when it reappears in a new list.
     */
    private List<Contact> selectedContacts = new ArrayList<>();

    /**
     * The most recently created row holder; unselectContact uses it only to reach deselectContact,
     * which works on adapter-wide state rather than on that row.
     */
    private ViewHolder holder;

    // filter
    private ContactsFilter filter;

    public ContactsListAdapter(List<Contact> contacts, ContactSelectedListener listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    public void setItems(List<Contact> contacts) {
        this.contacts = contacts;
        // The next filtering searches the new list.
        filter = null;
        notifyDataSetChanged();
    }

    /**
     * The filter's results. Unlike setItems, they leave the list that the filter searches as it is.
     */
    void showFilteredItems(List<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public void unselectContact(Contact contact) {
        // Is -1 when no list is set or the contact is not in the shown list, for example when it
        // is filtered out. The selection is still dropped, but no row is redrawn.
        int position = contacts == null ? -1 : contacts.indexOf(contact);
        if (holder != null) {
            holder.deselectContact(contact);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        } else {
            if (listener != null) {
                listener.onContactUnselected(contact);
            }
        }
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.contacts_list_item, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(contacts.get(position));
    }

    @Override public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created with the list last set, or an empty one before the contacts load.
        if (filter == null) {
            // Example: if the user types before showContacts runs, the filter searches an empty
            // list and stays cached until setItems resets it.
            filter = new ContactsFilter(this, contacts == null ? new ArrayList<>() : contacts);
        }
        return filter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.contact_avatar_container)
        TextView avatar;

        @BindView(R.id.contact_name_textView)
        TextView name;

        @BindView(R.id.contact_email_textView)
        TextView email;

        @BindView(R.id.contact_selected_checkmark)
        View selected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            // Redraws the tapped row afterwards so bind shows or hides the checkmark to match the
            // new selection.
            final int position = getAdapterPosition();
            final Contact contact = contacts.get(position);
            // A contact is added only if it is not yet selected and its email passes validation.
            // Otherwise the click goes to deselectContact.
            if (!selectedContacts.contains(contact) &&
                    EmailValidator.isValidEmail(contact.getEmail())) {
                selectContact(contact);
            } else {
                deselectContact(contact);
            }
            notifyItemChanged(position);
        }

        private void selectContact(Contact contact) {
            selectedContacts.add(contact);
            if (listener != null) {
                listener.onContactSelected(contact);
            }
        }

        private void deselectContact(Contact contact) {
            selectedContacts.remove(contact);
            if (listener != null) {
                listener.onContactUnselected(contact);
            }
        }

        public void bind(Contact contact) {
            avatar.setText(contact.getInitials());
            name.setText(contact.getDisplayName());
            email.setText(contact.getEmail());
            boolean isSelected = selectedContacts.contains(contact);

            selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }


}
