/*
 * Writes Android log lines that start with the calling class's simple name and line number,
 * followed by the arguments joined with commas. init sets the shared tag and the on/off flag used
 * by every level; until it runs, logging is on and the tag is null.
 */
package com.pelbevia.android.util;

import android.util.Log;

public class DevLog {

	private static boolean enabled = true;
	private static String tag;

	public static void init(final String logtag, final boolean enableValue)
	{
		enabled = enableValue;
		tag = logtag;
	}

	public static void d(Object... objects) {
		if (enabled) {
			// Index 3 is read as the caller of d, i, e or w; an extra wrapper method between the
			// caller and these would shift it.
			StackTraceElement elem = Thread.currentThread().getStackTrace()[3];
			String log = buildMessage(elem, objects);
			// Strips the trailing ", " separator; with no arguments it strips the two spaces after
			// the line number instead.
			Log.d(tag, log.substring(0, log.length() - 2));
		}
	}

	public static void i(Object... objects) {
		if (enabled) {
			StackTraceElement elem = Thread.currentThread().getStackTrace()[3];
			String log = buildMessage(elem, objects);
			Log.i(tag, log.substring(0, log.length() - 2));
		}
	}

	public static void e(Object... objects) {
		if (enabled) {
			StackTraceElement elem = Thread.currentThread().getStackTrace()[3];
			String log = buildMessage(elem, objects);
			Log.e(tag, log.substring(0, log.length() - 2));
		}
	}

        public static void w(Object... objects) {
                if (enabled) {
                        StackTraceElement elem = Thread.currentThread().getStackTrace()[3];
                        String log = buildMessage(elem, objects);
                        Log.w(tag, log.substring(0, log.length() - 2));
                }
        }

	private static String buildMessage(StackTraceElement el, Object... objects) {
		String log = simpleClassName(el.getClassName());
		log += String.format(" (%d):  ", el.getLineNumber());
		for (Object obj : objects) {
			if (obj == null) {
				log += "NULL, ";
			} else {
				log += obj.toString() + ", ";
			}
		}
		return log;
	}

	private static String simpleClassName(String name) {
		String[] split = name.split("\\.");
		return split[split.length - 1];
	}

}
