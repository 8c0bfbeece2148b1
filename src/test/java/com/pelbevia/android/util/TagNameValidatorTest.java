/*
 * Checks tag-name validation against the existing tags. The rules are that a name must not be
 * taken, must not be empty and must be at most 30 characters. Each failure message is checked
 * against its string resource.
 */
package com.pelbevia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TagNameValidatorTest {

    @Test
    public void tagNamesMustBeNewNonEmptyAndShort() {
        Context context = RuntimeEnvironment.getApplication();
        TagNameValidator validator = new TagNameValidator(new ArrayList<>(Arrays.asList("beach", "Family")));

        // "family" passes while "Family" is taken, so the check treats names differing only in
        // case as different.
        assertTrue(validator.validate("family").isValid());
        // Thirty characters pass and the next check's thirty-one fail, which puts the limit at 30.
        assertTrue(validator.validate("123456789012345678901234567890").isValid());

        ValidationResult taken = validator.validate("Family");
        assertFalse(taken.isValid());
        // Comparing against the resource strings keeps the test valid if the wording changes.
        assertEquals(context.getString(R.string.tag_invalid_title_not_unique), taken.getReason(context));
        assertEquals(context.getString(R.string.tag_invalid_title_empty), validator.validate("").getReason(context));
        ValidationResult tooLong = validator.validate("1234567890123456789012345678901");
        assertFalse(tooLong.isValid());
        assertEquals(context.getString(R.string.tag_invalid_title_too_long), tooLong.getReason(context));
    }
}
