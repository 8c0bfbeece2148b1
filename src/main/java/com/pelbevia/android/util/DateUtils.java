/*
 * Converts between Joda DateTime, LocalDate and LocalTime values and the text forms the app reads
 * and writes: timestamps with milliseconds and offset, date-only and year or month strings,
 * colon-separated EXIF-style dates and display strings. Most formatting methods pin a shared
 * formatter to UTC or to a passed zone with withZone, so the output does not depend on the value's
 * own zone. Parsers that accept several layouts try formatters in a fixed order and move to the
 * next one on IllegalArgumentException. getTimezone turns a decimal hour offset string into a
 * DateTimeZone.
 */
package com.pelbevia.android.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {

	public static final String ANDROID_EXIF_DATETIME_FORMAT = "yyyy:MM:dd HH:mm:ss";

	/**
	 * Joda formatters are immutable and thread-safe, so these are shared statics; withZone returns
	 * a new formatter and leaves the shared one unchanged.
	 */
	private static final DateTimeFormatter yearFormatter = DateTimeFormat
			.forPattern("YYYY");
	private static final DateTimeFormatter yearMonthFormatter = DateTimeFormat
			.forPattern("YYYY-MM");
	public static final DateTimeFormatter SHORT_DATE_FORMATTER = DateTimeFormat
			.forPattern("YYYY-MM-dd");
	public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat
			.forPattern("HH:mm:ss.SSS");
	private static final DateTimeFormatter yearMonthCompactFormatter = DateTimeFormat
			.forPattern("YYYYMM");
	private static final DateTimeFormatter dateTimeMinuteFormatter = DateTimeFormat
			.forPattern("YYYY-MM-dd-HH-mm");
	/**
	 * Main exchange layout, with date, time to the millisecond and a numeric offset; the
	 * multi-layout parsers try it first.
	 */
	public static final DateTimeFormatter STANDARD_DATE_FORMATTER = DateTimeFormat
			.forPattern("YYYY-MM-dd'T'HH:mm:ss.SSSZZ");
	private static final DateTimeFormatter displayFormatter = DateTimeFormat
			.forPattern("YYYY-MM-dd HH:mm:ss");
	private static final DateTimeFormatter isoOffsetFormatter = DateTimeFormat
			.forPattern("YYYY-MM-dd'T'HH:mm:ssZZ");
	private static final DateTimeFormatter isoMillisFormatter = DateTimeFormat
			.forPattern("YYYY-MM-dd'T'HH:mm:ss.SSS");
	private static final DateTimeFormatter exifDateTimeFormatter = DateTimeFormat
			.forPattern("YYYY:MM:dd HH:mm:ss");
	private static final DateTimeFormatter exifDateFormatter = DateTimeFormat
			.forPattern("YYYY:MM:dd");
	private static final DateTimeFormatter exifDateTimeZoneFormatter = DateTimeFormat
			.forPattern("YYYY:MM:dd HH:mm:ssZZ");
	private static final DateTimeFormatter exifColonDateTimeFormatter = DateTimeFormat
			.forPattern("YYYY:MM:dd:HH:mm:ss");
	/**
	 * ZZZ reads and writes a zone ID instead of a numeric offset.
	 */
	private static final DateTimeFormatter dateTimeZoneNameFormatter = DateTimeFormat
			.forPattern("YYYY-MM-dd HH:mm:ss ZZZ");
	private static final DateTimeFormatter mailDisplayFormatter = DateTimeFormat
			.forPattern("MMM dd, YYYY");
	private static final DateTimeFormatter monthShortNameFormatter = DateTimeFormat
			.forPattern("MMM");
	private static final DateTimeFormatter infoPanelFormatter = DateTimeFormat
			.forPattern("dd MMMM YYYY HH:mm");
	public static final DateTimeFormatter ANDROID_EXIF_DATETIME_FORMATER = DateTimeFormat
			.forPattern(ANDROID_EXIF_DATETIME_FORMAT);

	/**
	 * Pinning the formatter to UTC prints the instant as UTC whatever zone dateTime carries.
	 */
	public static String convertToUTCString(DateTime dateTime) {
		return dateTime.toString(STANDARD_DATE_FORMATTER
				.withZone(DateTimeZone.UTC));
	}

	/**
	 * Prints UTC wall-clock time with no offset, so the text alone does not show that it is UTC.
	 */
	public static String convertToDisplayString(DateTime dateTime) {
		return dateTime.toString(displayFormatter.withZone(DateTimeZone.UTC));
	}

	public static String convertToDateOnlyString(DateTime dateTime) {
		return convertToDateOnlyString(dateTime, DateTimeZone.UTC);
	}

	/**
	 * Formats the date part of dateTime in the given timezone.
	 * 
	 * @throws IllegalArgumentException if tz is null
	 */
	public static String convertToDateOnlyString(DateTime dateTime,
			DateTimeZone tz) {
		if (tz == null) {
			throw new IllegalArgumentException(
					"tz must be a valid DateTimeZone object");
		}
		return dateTime.toString(SHORT_DATE_FORMATTER
				.withZone(tz));
	}

	public static String convertToDateWithTimeString(DateTime dateTime) {
		return dateTime.toString(dateTimeMinuteFormatter
				.withZone(DateTimeZone.UTC));
	}

	public static String convertDateTimeToYearMonthString(DateTime dateTime) {
		return dateTime.toString(yearMonthCompactFormatter
				.withZone(DateTimeZone.UTC));
	}

	/**
	 * withZone keeps the instant and moves the wall-clock fields: an instant at 10:00 UTC with
	 * tzOffsetHours 2 prints 12:00 with a +02:00 offset. forOffsetHours throws outside -23 to +23.
	 */
	public static String convertToString(DateTime dateTime, int tzOffsetHours) {
		return dateTime.withZone(DateTimeZone.forOffsetHours(tzOffsetHours))
				.toString(STANDARD_DATE_FORMATTER);
	}

	public static String convertToString(DateTime dateTime, DateTimeZone tz) {
		return dateTime.withZone(tz)
				.toString(STANDARD_DATE_FORMATTER);
	}

	/**
	 * The month name follows the default locale, so the text varies with the device language.
	 */
	public static String convertToMailDisplayDateString(DateTime dateTime) {
		return dateTime.withZone(DateTimeZone.UTC).toString(
				mailDisplayFormatter);
	}

	public static String convertToMonthShortNameString(DateTime dateTime) {
		return dateTime.withZone(DateTimeZone.UTC).toString(
				monthShortNameFormatter);
	}

	/**
	 * Tries milliseconds with offset, then offset without milliseconds, then a space-separated
	 * layout with a zone ID; the third parser's exception is not caught, so text matching none of
	 * them throws to the caller.
	 */
	public static DateTime convertStringToUTCDateTime(String dateTimeString) {
		try {
			return DateTime.parse(dateTimeString, STANDARD_DATE_FORMATTER);
		} catch (IllegalArgumentException iae1) {
			try {
				return DateTime.parse(dateTimeString, isoOffsetFormatter);
			} catch (IllegalArgumentException iae2) {
				return DateTime.parse(dateTimeString, dateTimeZoneNameFormatter);
			}
		}
	}

	/**
	 * Each parser must consume the whole string, so the order runs from the longest layout, with
	 * offset, down to date only; text matching none is logged and yields null instead of an
	 * exception.
	 */
	public static DateTime convertExifStringToUTCDateTime(String dateTimeString) {
		try {
			return DateTime.parse(dateTimeString, exifDateTimeZoneFormatter);
		} catch (IllegalArgumentException iae1) {
			try {
				return DateTime.parse(dateTimeString, exifDateTimeFormatter);
			} catch (IllegalArgumentException iae2) {
				try {
					return DateTime.parse(dateTimeString,
							exifColonDateTimeFormatter);
				} catch (IllegalArgumentException iae3) {
					try {
						return DateTime.parse(dateTimeString, exifDateFormatter);
					} catch (IllegalArgumentException iae4) {
						DevLog.d("Unsupported date format in EXIF {}",
								dateTimeString);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Writes the layout that convertExifStringToUTCDateTime tries first, so its output parses
	 * back.
	 */
	public static String convertDateTimeToUTCExifString(DateTime dateTime) {
		return dateTime.toString(exifDateTimeZoneFormatter
				.withZone(DateTimeZone.UTC));
	}

	public static DateTime convertLongToUTCDateTime(long time) {
		return new DateTime(time, DateTimeZone.UTC);
	}

	/**
	 * The offset written in the text fixes the instant; withZone only decides which zone the
	 * returned DateTime is expressed in.
	 */
	public static DateTime convertStringToOffsetDateTime(String dateTimeString,
			int tzOffsetHours) {
		return DateTime.parse(
				dateTimeString,
				STANDARD_DATE_FORMATTER.withZone(DateTimeZone
						.forOffsetHours(tzOffsetHours)));
	}

	public static DateTime convertStringToOffsetDateTime(String dateTimeString,
			DateTimeZone tz) {
		return DateTime.parse(dateTimeString,
				STANDARD_DATE_FORMATTER.withZone(tz));
	}

	public static String getTimezone(DateTimeZone tz) {
		return getTimezone(tz, false);
	}

	/**
	 * Null and UTC both give the zero offset, as "+00:00" when formatOffset is set or "Z"
	 * otherwise; any other zone gives its toString ID whatever formatOffset says.
	 */
	public static String getTimezone(DateTimeZone tz, boolean formatOffset) {
		if (tz == null || tz == DateTimeZone.UTC) {
			if (formatOffset) {
				return "+00:00";
			} else {
				return "Z";
			}
		} else {
			return tz.toString();
		}
	}

	/**
	 * Generate a DateTimeZone from a timezone string holding an hour offset
	 * as a double value. Fractions map to 15, 30 or 45 minutes.
	 * 
	 * @param timezone
	 * @return the timezone
	 */
	public static DateTimeZone getTimezone(String timezone) {
		// Example: "5.75" gives hours 5, fraction 0.75 and minutes 45, so +05:45. A fraction
		// outside the listed values, such as 0.1, leaves minutes at 0, and a null string yields
		// UTC.
		double tzDouble;
		int hours = 0;
		int minutes = 0;

		if (timezone != null) {
			timezone = timezone.trim();

			// will throw IllegalArgumentException if it cannot parse a double
			try {
				tzDouble = Double.parseDouble(timezone);
			} catch (NumberFormatException nfe) {
				throw new IllegalArgumentException("tz value '" + timezone
						+ "' is not a number", nfe);
			}

			// The whole value is range-checked before splitting, so 14.5 is rejected while 14
			// passes.
			if (tzDouble < -12 || tzDouble > 14) {
				throw new IllegalArgumentException("tz value " + tzDouble
						+ " invalid. must be number between -12 & +14");
			}

			// The cast truncates toward zero, so -3.5 gives hours -3 and fraction -0.5. Rounding
			// the fraction to two places absorbs binary error; 5.45 - 5 is slightly above 0.45
			// before rounding.
			hours = (int) tzDouble;
			final double fractional = Math.round((tzDouble - hours) * 100) / 100.0;

			// Both decimal hours (.5) and hour.minute style (.30 written as .3) map to 30 minutes,
			// and likewise .25 or .15 and .75 or .45. Minutes stay positive even when hours are
			// negative.
			if (fractional == 0.5 || fractional == -0.5 || fractional == 0.3
					|| fractional == -0.3) {
				minutes = 30;
			} else if (fractional == 0.25 || fractional == -0.25
					|| fractional == 0.15 || fractional == -0.15) {
				minutes = 15;
			} else if (fractional == 0.75 || fractional == -0.75
					|| fractional == 0.45 || fractional == -0.45) {
				minutes = 45;
			}
		}

		// otherwise hours & minutes remain 0, which will give us UTC timezone.
		return DateTimeZone.forOffsetHoursMinutes(hours, minutes);
	}

	/**
	 * The text has milliseconds but no offset, so the zone decides the instant; a null tz means
	 * UTC.
	 */
	public static DateTime convertShortStringToUTCDateTime(
			String dateTimeString, DateTimeZone tz) {
		if (tz != null) {
			return DateTime.parse(dateTimeString,
					(isoMillisFormatter).withZone(tz));
		} else {
			return DateTime.parse(dateTimeString, isoMillisFormatter
					.withZone(DateTimeZone.UTC));
		}
	}

	public static DateTime convertDateOnlyStringToUTCDateTime(
			String dateTimeString) {
		return DateTime.parse(dateTimeString,
				SHORT_DATE_FORMATTER.withZone(DateTimeZone.UTC));
	}

	/**
	 * Parses through the fallback chain of convertStringToUTCDateTime, then prints only the year
	 * as seen in tz, so an instant in the first hour of a year in UTC can print the previous year
	 * in a zone behind UTC.
	 */
	public static String formatStringDateOnlyYears(String dateTimeString,
			DateTimeZone tz) {
		return convertStringToUTCDateTime(dateTimeString).toString(
				yearFormatter.withZone(tz));
	}

	public static String formatStringDateOnlyYearsAndMonths(
			String dateTimeString, DateTimeZone tz) {
		return convertStringToUTCDateTime(dateTimeString).toString(
				yearMonthFormatter.withZone(tz));
	}

	public static String formatStringDateOnlyYearsAndMonthsAndDays(
			String dateTimeString, DateTimeZone tz) {
		return convertStringToUTCDateTime(dateTimeString).toString(
				SHORT_DATE_FORMATTER.withZone(tz));
	}

	/**
	 * The date is read as midnight in tz and then converted, so in a +02:00 zone that midnight
	 * becomes 22:00 UTC on the previous day.
	 */
	public static DateTime convertDateOnlyStringToUTCDateTime(
			String dateTimeString, DateTimeZone tz) {
		return DateTime.parse(dateTimeString,
				SHORT_DATE_FORMATTER.withZone(tz)).withZone(DateTimeZone.UTC);
	}

	public static DateTime convertDateTimeToDateOnlyDateTime(DateTime dateTime) {
		return convertDateTimeToDateOnlyDateTime(dateTime, DateTimeZone.UTC);
	}

	public static DateTime convertDateTimeToDateOnlyDateTime(
			DateTime dateTime, DateTimeZone tz) {
		// withZoneRetainFields keeps the wall-clock fields and relabels them as UTC before the
		// time is cut to midnight, so the local date survives but the instant may change.
		return dateTime.withZoneRetainFields(DateTimeZone.UTC)
				.withTimeAtStartOfDay();
	}

	/**
	 * Without a formatter, DateTime.parse uses Joda's ISO parser, so any ISO-8601 date or
	 * date-time is accepted.
	 */
	public static DateTime convertStringToDateOnlyDateTime(String dateTimeString) {
		return convertDateTimeToDateOnlyDateTime(DateTime.parse(dateTimeString),
				DateTimeZone.UTC);
	}

	/**
	 * A full timestamp is accepted as a fallback, and only its date fields are kept.
	 */
	public static LocalDate convertStringToDate(String dateString) {
		try {
			return LocalDate.parse(dateString, SHORT_DATE_FORMATTER);
		} catch (IllegalArgumentException e) {
			return LocalDate.parse(dateString, STANDARD_DATE_FORMATTER);
		}
	}

	public static LocalDate convertStringYearToDate(String dateString) {
		try {
			return LocalDate.parse(dateString, yearFormatter);
		} catch (IllegalArgumentException e) {
			return LocalDate.parse(dateString, STANDARD_DATE_FORMATTER);
		}
	}

	public static LocalDate convertStringMonthToDate(String dateString) {
		try {
			return LocalDate.parse(dateString, yearMonthFormatter);
		} catch (IllegalArgumentException e) {
			return LocalDate.parse(dateString, STANDARD_DATE_FORMATTER);
		}
	}

	public static LocalTime convertStringToTime(String timeString) {
		return LocalTime.parse(timeString, TIME_FORMATTER);
	}

	public static String convertLocalDateToString(LocalDate date) {
		return date.toString(SHORT_DATE_FORMATTER);
	}

	public static String convertLocalTimeToString(LocalTime time) {
		return time.toString(TIME_FORMATTER);
	}

	public static LocalDate convertDateTimeToLocalDateRetainingTimezone(
			DateTime dateTime, DateTimeZone tz) {
		return dateTime.withZoneRetainFields(tz).withTimeAtStartOfDay()
				.toLocalDate();
	}

	/**
	 * Uses the Joda default zone and the default locale, so both the time and the month name
	 * follow the device settings.
	 */
	public static String formatDateForInfoPanel(DateTime dateTime) {
		return infoPanelFormatter.withZone(DateTimeZone.getDefault()).print(
				dateTime);
	}

}
