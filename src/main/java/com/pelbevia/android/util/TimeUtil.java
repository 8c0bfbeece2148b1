/*
 * Static helpers that turn timestamps and date strings into display or storage text. Day-level
 * input uses the yyyy-MM-dd pattern in DATE_FORMATTER. The day in NO_DATE_DATE marks an item
 * without a real date, and the two header formatters replace it with a localised no-date string
 * through isNoDate. Full date-times use a pattern with milliseconds and a zone offset; they are
 * produced from the device clock or a millisecond timestamp and parsed back into milliseconds.
 */
package com.pelbevia.android.util;

import android.content.Context;

import com.pelbevia.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtil {

    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

    /**
     * This is the sentinel day checked by isNoDate. It is a mutable public static, so assigning it
     * changes which day counts as undated for every caller.
     */
    public static String NO_DATE_DATE = "1800-01-01";

    /**
     * Returns the current time in the desired String format
     *
     * @return {String} The time in the desired String format
     */
    public static String getCurrentTime() {
        Date now = GregorianCalendar.getInstance().getTime();
        // Locale.UK fixes the digits and symbols regardless of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.UK);
        return sdf.format(now);
    }

    public static String getFormattedTimelineDateHeader(Context context, String dateTime) {
        DateTime dateToFormat = DATE_FORMATTER.parseDateTime(dateTime);
        DateTimeFormatter outputFormat = DateTimeFormat.forPattern("d MMMM yyyy");

        String formattedDate;
        String label;

        if (isNoDate(dateToFormat)) {
            return context.getString(R.string.no_date_txt);
        }

        // Both ends are cut to the start of day, so the difference counts calendar days. A
        // difference of 0 means today and -1 means yesterday. Positive values for future days, and
        // any other past day, fall to the d MMMM yyyy form.
        int dayDifference = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), dateToFormat.withTimeAtStartOfDay()).getDays();
        switch (dayDifference) {
            case 0:
                label = context.getString(R.string.date_label_today);
                formattedDate = label;
                break;
            case -1:
                label = context.getString(R.string.date_label_yesterday);
                formattedDate = label;
                break;
            default:
                formattedDate = outputFormat.print(dateToFormat);
                break;
        }

        return formattedDate;
    }

    /**
     * The comparison is at day granularity, so any time of day on the sentinel day counts as
     * undated; a null date is also treated as undated.
     */
    private static boolean isNoDate(DateTime dtStr) {
        DateTime noDate = DATE_FORMATTER.parseDateTime(NO_DATE_DATE);

        if (dtStr == null) {
            return true;
        }

        return dtStr.withTimeAtStartOfDay().isEqual(noDate.withTimeAtStartOfDay());
    }

    public static String getFastScrollThumbDateFormat(Context context, String dateTime) {

        // Joda's parseDateTime throws IllegalArgumentException for text that does not match
        // yyyy-MM-dd, so malformed input never reaches the no-date check.
        DateTime dateIn = DATE_FORMATTER.parseDateTime(dateTime);

        // Prints only the abbreviated month name and the year.
        DateTimeFormatter fmtThumbDate = DateTimeFormat.forPattern("MMM yyyy");

        if (isNoDate(dateIn)) {
            return context.getString(R.string.no_date_txt);
        }

        return fmtThumbDate.print(dateIn);
    }

    /**
     * Converts a timestamp into a date string
     *
     * @param timestamp The timestamp to convert
     * @return {String} The date string
     */
    public static String getDateFromTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        Calendar cal = Calendar.getInstance();
        // The calendar uses the default time zone, so the same timestamp can give different days
        // on devices in different zones.
        cal.setTimeInMillis(timestamp);
        return sdf.format(cal.getTime());
    }

    /**
     * Converts a timestamp into a date string
     *
     * @param timestamp The timestamp to convert
     * @return {String} The date string
     */
    public static String getDtimeFromTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.UK);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return sdf.format(cal.getTime());
    }

    public static long getTimestampFromDateString(String dateStr) {

        // The Joda pattern text matches the one in getCurrentTime and getDtimeFromTimestamp; the
        // result is epoch milliseconds.
        DateTime date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ").parseDateTime(dateStr);
        return date.getMillis();
    }

    /**
     * get current local time zone offset in hours
     */
    public static String getTimeZoneOffset() {
        // The offset for the current instant includes daylight saving and is divided by
        // milliseconds per hour using integer division, which drops minutes: +5:30 gives "5" and
        // -3:30 gives "-3". The % 24 keeps the sign and leaves these in-range values unchanged.
        return Integer.toString(
                (TimeZone.getDefault().getOffset(new Date().getTime()) / (1000 * 60 * 60)) % 24
        );
    }

}
