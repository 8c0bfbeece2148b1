package com.pelbevia.android.util;

import android.text.TextUtils;

/**
 * Album titles must be non-empty and at most 100 characters; unlike tags they need not be unique.
 */
public class AlbumTitleValidator implements TitleValidator {

    /**
     * AlbumTitleInputWatcher and AlbumValidationResult use this same constant, so all three agree
     * on the limit.
     */
    public static final int TITLE_LENGTH_LIMIT = 100;

    @Override
    public AlbumValidationResult validate(String title) {
        // title must be non-null; length() is called on it directly.
        return new AlbumValidationResult(isWithinLengthLimit(title), title.length());
    }

    @Override
    public boolean isWithinLengthLimit(String value) {
        // TextUtils.isEmpty covers both null and "". For example, 100 characters passes and 101
        // fails.
        return !TextUtils.isEmpty(value) && value.length() <= TITLE_LENGTH_LIMIT;
    }
}
