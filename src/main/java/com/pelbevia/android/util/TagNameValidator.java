/*
 * Checks a proposed tag name against the list of existing tag names and a 30-character limit. The
 * two checks are combined into a TagValidationResult.
 */
package com.pelbevia.android.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class TagNameValidator implements TitleValidator {

    public static final int TITLE_LENGTH_LIMIT = 30;

    private final ArrayList<String> tags;

    public TagNameValidator(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public ValidationResult validate(String tagName) {
        return new TagValidationResult(isUnique(tagName), isWithinLengthLimit(tagName), tagName.length());
    }

    public boolean isUnique(String tagName) {
        // A null or empty list treats every name as unique; otherwise the match is exact and
        // case-sensitive.
        if (tags == null || tags.isEmpty()) {
            return true;
        }
        return !tags.contains(tagName);
    }

    @Override
    public boolean isWithinLengthLimit(String value) {
        // An empty value fails the check, and the limit is inclusive: 30 characters pass and 31
        // fail.
        return !TextUtils.isEmpty(value) && value.length() <= TITLE_LENGTH_LIMIT;
    }
}
