/*
 * Contract for checking a title, both fully and against a length limit alone.
 */
package com.pelbevia.android.util;

public interface TitleValidator {
    ValidationResult validate(String title);
    boolean isWithinLengthLimit(String title);
}
