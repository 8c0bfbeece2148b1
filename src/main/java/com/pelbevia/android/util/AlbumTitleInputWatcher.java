package com.pelbevia.android.util;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelbevia.android.R;

/**
 * Shows the too-long reason under the album title field while typing, and clears any error shown
 * for an earlier attempt as soon as the title is edited back within the rules.
 */
public class AlbumTitleInputWatcher implements TextWatcher {

    private final TextInputLayout wrapper;

    public AlbumTitleInputWatcher(TextInputLayout wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only length is checked here. 101 characters shows the reason. 100 or fewer, empty
        // included, clears any error.
        if (s.length() > AlbumTitleValidator.TITLE_LENGTH_LIMIT) {
            wrapper.setError(wrapper.getContext().getString(R.string.album_invalid_title_too_long));
        } else {
            wrapper.setError(null);
        }
    }
}
