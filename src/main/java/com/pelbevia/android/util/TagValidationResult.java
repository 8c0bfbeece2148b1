/*
 * The result is valid only when the name is unique and within the length limit. The reason string
 * is the uniqueness one first, and otherwise the empty or too-long one, chosen from the length.
 */
package com.pelbevia.android.util;

import com.pelbevia.android.R;

public class TagValidationResult extends ValidationResult {

    public TagValidationResult(boolean isUnique, boolean isWithinLengthLimit, int length) {
        super(isUnique && isWithinLengthLimit);

        if (!isUnique) {
            reasonResId = R.string.tag_invalid_title_not_unique;
        } else if (!isWithinLengthLimit) {
            // A name that is not unique keeps the uniqueness reason even when its length would
            // also fail.
            if (length == 0) {
                reasonResId = R.string.tag_invalid_title_empty;
            }

            if (length > TagNameValidator.TITLE_LENGTH_LIMIT) {
                reasonResId = R.string.tag_invalid_title_too_long;
            }
        }
    }
}
