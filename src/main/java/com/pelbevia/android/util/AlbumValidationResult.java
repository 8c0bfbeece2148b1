package com.pelbevia.android.util;

import com.pelbevia.android.R;

public class AlbumValidationResult extends ValidationResult {

    /**
     * length is the raw title length. For 1 to 100 characters, reasonResId is left untouched here.
     */
    public AlbumValidationResult(boolean isWithinLengthLimit, int length) {
        super(isWithinLengthLimit);

        // An empty title and a title over the limit each get their own reason.
        if (length == 0) {
            reasonResId = R.string.album_invalid_title_empty;
        } else if (length > AlbumTitleValidator.TITLE_LENGTH_LIMIT) {
            reasonResId = R.string.album_invalid_title_too_long;
        }
    }
}
