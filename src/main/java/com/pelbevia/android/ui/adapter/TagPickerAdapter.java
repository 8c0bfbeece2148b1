/*
 * Lists tags in a RecyclerView and lets the user pick them, keeping a state per tag name in
 * tagStates. No entry means the tag can be added, ADDING means a pick is in progress, and ADDED
 * means it is already chosen. A tap goes through selectTag, which marks the tag ADDING, redraws
 * that row and tells the listener. The outcome is then reported through updateLayout, which moves
 * the tag to ADDED or drops its state. updateButtons turns each state into the button icon,
 * progress bar and enabled flags of a row.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.model.TagItem;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TagPickerAdapter extends RecyclerView.Adapter<TagPickerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so add inserts into the caller's list. It is null until
     * setItems, and getItemCount treats that as empty.
     */
    private List<TagItem> items;

    @Inject
    Lazy<ITagsManager> mTagManager;

    /**
     * Keyed by tag name, so items that share a name share one state. Entries are kept across
     * setItems calls.
     */
    private HashMap<String, TagState> tagStates;

    private OnItemSelectedListener listener;
    private Context context;

    enum TagState {
        ADDING,
        ADDED
    }

    public TagPickerAdapter(
            OnItemSelectedListener listener,
            Context context
    ) {
        this.tagStates = new HashMap<>();
        this.listener = listener;
        this.context = context;
        // Fills the @Inject field mTagManager from the app component.
        PelbeviaApplication.appComponent().inject(this);
    }

    public void setItems(List<TagItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void add(TagItem tag) {
        add(tag, 0);
    }

    /**
     * Inserts at position and marks the tag ADDED, so the new row shows as already chosen. items
     * must already be set, or items.add throws NullPointerException.
     */
    public void add(TagItem tag, int position) {
        items.add(position, tag);
        tagStates.put(tag.getName(), TagState.ADDED);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    public void setItemsSelected(List<String> tagNames) {
        // Names are marked ADDED even if no item carries them. The states of other names are left
        // as they are.
        if (tagNames == null) return;
        for (String tagName: tagNames) {
            tagStates.put(tagName, TagState.ADDED);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_picker_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TagItem tag = items.get(position);

        // State is applied on every bind because holders are recycled and may still show another
        // tag's button state.
        updateButtons(holder, tag);
        holder.mThumbImageView.setImageResource(tag.getSearchImageResource());
        holder.itemView.setTag(position);
        holder.mAddButton.setTag(position);
        holder.mTitleTextView.setText(tag.getName());

        // listener is fixed at construction, so every row takes the same branch. Without a
        // listener, rows get no click handlers and the add button is hidden.
        if (this.listener != null) {
            holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag(holder, tag);
                }
            });
            holder.mAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag(holder, tag);
                }
            });
        } else {
            holder.mAddButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Reports the result of an add started by selectTag. A tag in ADDING with success true becomes
     * ADDED. With success false its state is removed, so the add icon returns. A tag with no
     * state, or one not found in items, is ignored.
     */
    public void updateLayout(TagItem tag, boolean success) {
        int position = indexOfTag(tag);
        String name = tag.getName();
        if (position > -1 && tagStates.containsKey(name)) {
            if (tagStates.get(name) == TagState.ADDING && success) {
                tagStates.put(name, TagState.ADDED);
            } else if (!success) {
                tagStates.remove(name);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Linear scan comparing names, where the first match wins. Items with a null name never match,
     * and a tag with a null name returns -1.
     */
    private int indexOfTag(TagItem tag) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName() != null && tag.getName() != null) {
                if (items.get(i).getName().equals(tag.getName())) {
                    return i;
                }
            }
        }
        return  -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        @BindView(R.id.tag_picker_cover_imageView)
        ImageView mThumbImageView;

        @BindView(R.id.tag_picker_title_textView)
        TextView mTitleTextView;

        @BindView(R.id.tag_picker_add_button)
        ImageView mAddButton;

        @BindView(R.id.tag_picker_item_progressBar)
        ProgressBar mProgressBar;

        @BindView(R.id.tag_picker_item_container)
        LinearLayout mItemContainer;

        public ViewHolder(View view) {
            super(view);
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }

    private void updateButtons(ViewHolder holder, TagItem tag) {
        // With no state the tag is free to add, so both the button and the row are enabled.
        if (!tagStates.containsKey(tag.getName())) {
            holder.mAddButton.setVisibility(View.VISIBLE);
            holder.mAddButton.setImageResource(R.drawable.ic_add_dark_grey);
            holder.mAddButton.setEnabled(true);
            holder.mItemContainer.setEnabled(true);
            holder.mProgressBar.setVisibility(View.INVISIBLE);
            return;
        }

        switch (tagStates.get(tag.getName())) {
            // Disabling the button and the container stops a chosen tag from being picked again.
            case ADDED:
                holder.mAddButton.setVisibility(View.VISIBLE);
                holder.mAddButton.setImageResource(R.drawable.ic_checkbox_red_checked);
                holder.mAddButton.setEnabled(false);
                holder.mItemContainer.setEnabled(false);
                holder.mProgressBar.setVisibility(View.INVISIBLE);
                break;
            // The row is disabled while the add is pending, so it cannot be tapped again.
            case ADDING:
                holder.mAddButton.setVisibility(View.INVISIBLE);
                holder.mAddButton.setEnabled(false);
                holder.mItemContainer.setEnabled(false);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Redraws the holder directly instead of through a notify call, so the row changes before the
     * listener runs.
     */
    private void selectTag(ViewHolder holder, TagItem tag) {
        tagStates.put(tag.getName(), TagState.ADDING);
        updateButtons(holder, tag);
        if (listener != null) {
            listener.onTagSelected(tag);
        }
    }

    public interface OnItemSelectedListener {
        /**
         * Interface definition for a callback to be invoked when an item in the view has been
         * clicked.
         *
         * @param entity The tag that was clicked on.
         */
        void onTagSelected(TagItem entity);
    }
}
