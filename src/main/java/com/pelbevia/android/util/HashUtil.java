/*
 * Computes MD5 hex fingerprints of image content. computeLHash hashes from the last occurrence of
 * a fixed 14-byte sequence to the end of the data, or the whole data if the sequence is absent.
 * computeSHash and computeSHashOld hash only the final 50000 bytes, or everything if shorter. All
 * of them go through md5Hex, and failures return null instead of throwing.
 */
package com.pelbevia.android.util;

import android.content.Context;
import android.net.Uri;

import com.pelbevia.android.crashreporting.CrashReportManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class HashUtil {

	private static final byte[] jpegMarker = new byte[] { (byte) 0xff,
			(byte) 0xda, (byte) 0x00, (byte) 0x0c, (byte) 0x03, (byte) 0x01,
			(byte) 0x00, (byte) 0x02, (byte) 0x11, (byte) 0x03, (byte) 0x11,
			(byte) 0x00, (byte) 0x3f, (byte) 0x00 };

	public static String computeLHash(final Uri imageUri, final Context context) {
		InputStream is = null;
		String lhash = null;
		try {
			is = context.getContentResolver().openInputStream(imageUri);
			final byte[] buf = new byte[is.available()];
			is.read(buf);
			is.close();

			// find the last occurrence of the marker and hash from there on
			int firstStart = indexOfBytes(buf, jpegMarker, 0);
			int nextStart = 0;
			// The loop keeps the last match: with matches at 100 and 5000, firstStart ends at
			// 5000. Each search resumes past the previous match plus the sequence length; the
			// first pass may find firstStart again, which is harmless.
			while (firstStart != -1
					&& (nextStart = indexOfBytes(buf, jpegMarker, nextStart
							+ jpegMarker.length)) != -1) {
				firstStart = nextStart;
			}

			if (firstStart != -1) {
				lhash = md5Hex(Arrays.copyOfRange(buf, firstStart, buf.length));
			} else {
				lhash = md5Hex(buf);
			}
		} catch (final IOException | OutOfMemoryError ioe) {
			// Reached on read failure and also on OutOfMemoryError, since the whole image is held
			// in one array.
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		return lhash;
	}

	public static String computeSHashOld(final Uri imageUri,
			final Context context) {
		try {
			long startTime = System.currentTimeMillis();
			InputStream is = context.getContentResolver().openInputStream(
					imageUri);
			DevLog.d("SHASH openInputStream " + (System.currentTimeMillis() - startTime));
			startTime = System.currentTimeMillis();
			int available = is.available();
			DevLog.d("SHASH compute size " + (System.currentTimeMillis() - startTime));
			DevLog.d("SHASH size " + available);
			startTime = System.currentTimeMillis();
			final byte[] buf = new byte[available];
			is.read(buf);
			is.close();
			DevLog.d("SHASH read all file " + (System.currentTimeMillis() - startTime));

			if (buf.length > 50000) {
				startTime = System.currentTimeMillis();
				final byte[] chunkBuf = Arrays.copyOfRange(buf,
						buf.length - 50000, buf.length);
				DevLog.d("SHASH copy buffer " + (System.currentTimeMillis() - startTime));
				return md5Hex(chunkBuf);
			} else {
				return md5Hex(buf);
			}

		} catch (final IOException ioe) {
			return null;
		}
	}

	public static String computeSHash(String path, final Context context) {
		final File file;
		try {
			file = new File(path);
			long length = file.length();
			byte[] buffer;
			RandomAccessFile rand = new RandomAccessFile(file, "r");
			try {
				// Example: a 120000-byte file seeks to 70000 and reads bytes 70000 to 119999,
				// while a 30000-byte file is read whole.
				if (length > 50000) {
					rand.seek(length - 50000);
					buffer = new byte[50000];
				} else {
					buffer = new byte[(int) length];
				}
				
				// reads up to buffer.length bytes from "rand" into "buffer"
				rand.read(buffer);
				return md5Hex(buffer);
			} finally {
				rand.close();
			}
		} catch (final IOException ioe) {

			// A failure leaves a breadcrumb with the path, reports the exception and returns null.
			if (path != null) {
				CrashReportManager.leaveBreadCrumb(HashUtil.class, "computeSHash", path);
			} else {
				CrashReportManager.leaveBreadCrumb(HashUtil.class, "computeSHash", "filePath null");
			}
			CrashReportManager.logError(ioe);
			ioe.printStackTrace();
			return null;
		}

	}

	private static int indexOfBytes(byte[] data, byte[] pattern, int data_offset) {
		// An empty pattern matches at 0 whatever the offset.
		if (pattern.length == 0) {
			return 0;
		}

		// The upper bound keeps i + j inside data; data shorter than the pattern skips the loop
		// and returns -1.
		for (int i = data_offset; i < data.length - pattern.length + 1; i++) {
			boolean found = true;
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					found = false;
					break;
				}
			}
			if (found) {
				return i;
			}
		}
		return -1;
	}

	private static final String md5Hex(final byte[] b) {
		long startTime = System.currentTimeMillis();
		MessageDigest messageDigest;
		try {
			// Returns null if MD5 is unavailable, so every hash method can also return null from
			// here.
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (final NoSuchAlgorithmException nsae) {
			CrashReportManager.logError(nsae);
			nsae.printStackTrace();
			return null;
		}
		final byte[] resultByte = messageDigest.digest(b);
		DevLog.d("SHASH MD5 " + (System.currentTimeMillis() - startTime));
		startTime = System.currentTimeMillis();
		final String result = toHexString(resultByte);
		DevLog.d("SHASH hex string " + (System.currentTimeMillis() - startTime));
		return result;
	}

	private static String toHexString(byte[] resultByte) {
		StringBuffer sb = new StringBuffer();
		for (byte element : resultByte) {
			int i = element & 0xFF;
			// Pads single hex digits, so 0x0a appends "0a" and a 16-byte digest always gives 32
			// characters.
			if (i < 0x10)
				sb.append("0");
			String hexString = Integer.toHexString(i);
			sb.append(hexString);
		}
		return sb.toString();
	}
	

}
