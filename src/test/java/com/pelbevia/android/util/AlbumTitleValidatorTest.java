/*
 * Checks album-title validation: an ordinary title passes, while an empty title and a
 * 101-character title fail. Each failure gives its own message, resolved through the application
 * context.
 */
package com.pelbevia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumTitleValidatorTest {

    @Test
    public void albumTitlesMustBeNonEmptyAndWithinTheLimit() {
        Context context = RuntimeEnvironment.getApplication();
        AlbumTitleValidator validator = new AlbumTitleValidator();

        assertTrue(validator.validate("Summer 2019").isValid());

        AlbumValidationResult empty = validator.validate("");
        assertFalse(empty.isValid());
        assertEquals("Enter an album name", empty.getReason(context));

        // new char[101] holds 101 '\0' characters, and replacing each with 'a' gives a
        // 101-character title. The cases here show only that this length fails.
        AlbumValidationResult tooLong = validator.validate(new String(new char[101]).replace('\0', 'a'));
        assertFalse(tooLong.isValid());
        assertEquals("This album name is too long", tooLong.getReason(context));
    }
}
