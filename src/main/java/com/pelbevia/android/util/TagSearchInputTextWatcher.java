/*
 * After each edit, trims the input and notifies the listener, if one is set. Empty or
 * whitespace-only text resets the tag list; anything else is passed on as the trimmed search
 * query.
 */
package com.pelbevia.android.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class TagSearchInputTextWatcher implements TextWatcher {

    private final TagSearchInputListener listener;

    public TagSearchInputTextWatcher(TagSearchInputListener listener) {
        this.listener = listener;
    }

    /**
     * Only afterTextChanged reacts to edits; this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editableSearchInput) {
        String searchInput = editableSearchInput.toString().trim();
        if (listener != null) {
            if (TextUtils.isEmpty(searchInput)) {
                listener.resetTagsList();
            } else {
                listener.onTagSearchInput(searchInput);
            }
        }
    }

    public interface TagSearchInputListener {
        void onTagSearchInput(String searchInput);
        void resetTagsList();
    }
}
