/*
 * Formats a photo's exposure time. Values above one second become a decimal with at most two
 * fraction digits, so 1.333 gives 1.33. Values up to and including 1 go to Util's fraction
 * conversion, and zero or negative values throw InvalidExposureTime.
 */
package com.pelbevia.android.util;

import java.text.DecimalFormat;

public class PhotoMetadataUtil {

    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    private PhotoMetadataUtil() {
    }

    public static String convertExposureToPrintable(double exposureTime) {
        if (exposureTime <= 0) {
            throw new InvalidExposureTime(exposureTime);
        }
        if (exposureTime > 1) {
            return decimalFormat.format(exposureTime);
        }
        else {
            return Util.convertDoubleToFractionWithNumOne(exposureTime);
        }
    }

    public static class InvalidExposureTime extends RuntimeException {

        public InvalidExposureTime(double exposureTime) {
            super("Provided exposure time is invalid: " + exposureTime);
        }
    }
}
