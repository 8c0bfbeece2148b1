/*
 * Turns JPEG bytes read from a file path or a content Uri into a lowercase hex MD5 string, and
 * returns an empty string when reading, range selection or digesting fails. Each public method
 * first reads the whole source into memory. computeHash then walks the marker segments from offset
 * 0 to find the scan start, and copyRange cuts out a byte range capped by the HashType limit and
 * digests it with md5. toHex formats the digest. The Context is the only shared state and is used
 * only to open Uri streams; every other step works on local arrays.
 */
package com.pelbevia.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.pelbevia.android.crashreporting.CrashReportManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Computes an MD5 hash of jpeg image data. The hash is used
 * as an identification key.
 * <p>
 * If the data starts with an SOI marker and has an SOS marker,
 * only the part after the SOS marker up to the EOI marker is used.
 * Otherwise everything after the first two bytes is used.
 * The short hash covers at most 50,001 bytes of that range.
 */
public class Hasher {

    /**
     * Used only by readUri to reach the ContentResolver; the file-path overloads never touch it.
     */
    private Context context;

    public Hasher(Context context) {
        this.context = context;
    }

    /**
     * Returns a hex md5 hash of the jpeg file passed in,
     * or an empty string if it could not be hashed.
     */
    public String shortHash(String absolutePath) {
        // readFile yields null on any read failure, and computeHash turns that into an empty
        // string.
        byte[] data = readFile(absolutePath);
        return computeHash(data, HashType.SHORT);
    }

    public String shortHash(Uri uri) {
        byte[] data = readUri(uri);
        return computeHash(data, HashType.SHORT);
    }

    /**
     * LONG has limit -1, so copyRange hashes from the scan start through the EOI bytes, or to the
     * end of the data when no EOI follows.
     */
    public String longHash(String absolutePath) {
        byte[] data = readFile(absolutePath);
        return computeHash(data, HashType.LONG);
    }

    public String longHash(Uri uri) {
        byte[] data = readUri(uri);
        return computeHash(data, HashType.LONG);
    }

    /**
     * Returns the index where a marker of the given type begins, or -1 once the walk lands on a
     * byte that is not 0xFF.
     */
    private int findMarker(byte[] data, MarkerType type, int startFromIndex) {
        return searchMarker(data, type, startFromIndex);
    }

    /**
     * Recursive segment walk, one stack frame per segment. Each step returns the index when the
     * wanted marker is there, returns -1 at a non-0xFF byte, or jumps ahead. An SOI jumps two
     * bytes. A general marker jumps two bytes plus its big-endian length field: FF E0 00 10 at
     * index 2 moves to 2 + 2 + 16 = 20.
     */
    private int searchMarker(byte[] data, MarkerType type, int startFromIndex) {
        if (!hasGeneralMarkerAt(data, startFromIndex)) {
            return -1;
        }
        if (hasMarkerAt(data, type, startFromIndex)) {
            return startFromIndex;
        }
        MarkerType detectedMarkerType = MarkerType.detect(data, startFromIndex);
        if (detectedMarkerType == MarkerType.SOI) {
            startFromIndex += 2;
        } else if (detectedMarkerType == MarkerType.GENERAL_MARKER) {
            startFromIndex += 2 + readSegmentLength(data, startFromIndex);
        }
        return searchMarker(data, type, startFromIndex);
    }

    private String computeHash(byte[] data, HashType type) {
        if (data == null) return "";

        int thumbnailEnd = 0;

        int sosStart = findMarker(data, MarkerType.SOS, thumbnailEnd);
        // If either condition fails, hashing starts at offset 2, and only the HashType limit and
        // the data length bound the range.
        if (!hasMarkerAt(data, MarkerType.SOI, 0) || sosStart == -1) {
            // No SOI/SOS structure found, so we start from the beginning,
            // skipping the first two bytes (SOI marker)
            return toHex(copyRange(data, 2, -1, type.getLimit()));
        } else {
            // When no EOI follows, the range end stays -1, so the rest of the data is hashed.
            int eoiStart = indexOfSequence(data, MarkerType.EOI.getBytes(), sosStart);
            // Adding 2 makes the two EOI bytes part of the hashed range.
            int sosEnd = eoiStart == -1 ? -1 : eoiStart + 2;
            // sosStart + 2 skips the SOS marker bytes, so the hash begins at the SOS segment's
            // length field.
            return toHex(copyRange(data, sosStart + 2, sosEnd, type.getLimit()));
        }
    }

    /**
     * sosEnd is the first byte hashed, eoiStart the exclusive end or -1 for none, and
     * requestedImageLength the cap or -1 for none. Example with SHORT (50001), start 100, end
     * 150002 and 200000 bytes: rangeEnd = min(50101, 200000) = 50101, and min with 150002 keeps
     * 50101, so 50001 bytes are hashed.
     */
    private static byte[] copyRange(byte[] data, int sosEnd, int eoiStart, int requestedImageLength) {
        int totalImageLength = data.length;

        // A start past the end returns null, so inputs shorter than 2 bytes hash to an empty
        // string. A start equal to the length gives an empty range, which is still digested.
        if (totalImageLength < sosEnd) {
            return null;
        }

        int rangeEnd = totalImageLength;

        if (requestedImageLength == -1) {
            // Take the whole image
            if (eoiStart != -1) {
                rangeEnd = eoiStart;
            }
        } else {
            // Take specified amount for the rest of the image
            rangeEnd = Math.min(requestedImageLength + sosEnd, totalImageLength);
            if (eoiStart != -1) {
                rangeEnd = Math.min(rangeEnd, eoiStart);
            }
        }

        byte[] digest;
        // An OutOfMemoryError while copying a large range also becomes a null digest, which toHex
        // turns into an empty string.
        try {
            byte[] imageBytes = Arrays.copyOfRange(data, sosEnd, rangeEnd);
            digest = md5(imageBytes);
        } catch (IllegalArgumentException e) {
            //May fail if rangeEnd is smaller than sosEnd
            digest = null;
        } catch (OutOfMemoryError e) {
            digest = null;
        }
        return digest;
    }

    /**
     * Left-to-right search for the first index at or after offset where the whole pattern matches,
     * or -1. It returns -1 at once for an empty pattern or when fewer than pattern.length bytes
     * remain after offset.
     */
    private static int indexOfSequence(final byte[] data, final byte[] pattern, int offset) {
        if (pattern.length == 0 || data.length < pattern.length + offset) return -1;

        for (int i = offset; i < data.length - pattern.length + 1; i++) {
            boolean found = true;
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j])
                    found = false;
            }
            if (found)
                return i;
        }
        return -1;
    }

    /**
     * True only when the pattern starts exactly at offset, because indexOfSequence reports the
     * first match at or after offset.
     */
    private boolean hasMarkerAt(byte[] data, MarkerType markerType, int offset) {
        return indexOfSequence(data, markerType.getBytes(), offset) == offset;
    }

    private boolean hasGeneralMarkerAt(byte[] data, int offset) {
        return indexOfSequence(data, MarkerType.GENERAL_MARKER.getBytes(), offset) == offset;
    }

    /**
     * Reads the two bytes after the marker as an unsigned big-endian length; for example, 0x01
     * 0x2C gives 1 * 256 + 44 = 300. Returns -1 when offset holds no 0xFF or when the length bytes
     * lie past the end of the data.
     */
    private int readSegmentLength(byte[] data, int markerOffset) {
        if (!hasGeneralMarkerAt(data, markerOffset)) {
            return -1;
        }

        if (markerOffset + 3 < data.length) {
            int lengthInMSB = data[markerOffset + 2] & 0xFF; // Unsigned interpretation of byte
            int lengthInLSB = data[markerOffset + 3] & 0xFF;

            return lengthInMSB * 256 + lengthInLSB;
        }
        return -1;
    }

    /**
     * Returns MD5 checksum.
     */
    private static final byte[] md5(byte[] bytes) {
        // Returns the 16-byte digest, or null after logging when the platform has no MD5. The
        // elapsed time is only written to the debug log.
        long startTime = System.currentTimeMillis();
        byte[] hash;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            hash = messageDigest.digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            CrashReportManager.logError(e);

            e.printStackTrace();
            return null;
        }

        long duration = System.currentTimeMillis() - startTime;
        DevLog.d("HASHING MD5 calculation took: " + duration + " ms");

        return hash;
    }

    /**
     * Writes two lowercase hex digits per byte, padding values below 16 with a leading 0, so 0x0A
     * becomes 0a and a 16-byte MD5 gives 32 characters.
     */
    private static String toHex(byte[] digest) {
        StringBuffer sb = new StringBuffer();
        if (digest == null)
            return "";
        for (byte b : digest) {
            int i = b & 0xFF;
            if (i < 16)
                sb.append("0");
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    /**
     * Buffers the whole stream in 8 KB chunks. An IOException or OutOfMemoryError is reported and
     * yields null, and the finally block closes the stream on every path where it was opened.
     */
    private byte[] readUri(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        byte[] bytes = null;

        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(uri);
            // The stream is read to its end, so the whole content is hashed.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            while ((count = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            bytes = buffer.toByteArray();
            inputStream.close();
        } catch (IOException | OutOfMemoryError e) {
            bytes = null;
            CrashReportManager.logError(e);

            DevLog.d("HASHING error: " + e.getClass().getSimpleName());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    DevLog.d("HASHING failed to close input stream");
                }
            }
        }

        return bytes;
    }

    /**
     * Read the file into the byte array
     */
    private static byte[] readFile(String filename) {
        File file = new File(filename);
        byte bytes[] = null;

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long numBytes = raf.length(); //Read according to the file length

            // The int cast differs from the long for lengths of 2^31 bytes or more, which no
            // single array can hold. The thrown IOException lands in the catch below, so the
            // method returns null.
            if ((int) numBytes != numBytes) {
                throw new IOException("File size >= 2 GB");
            }

            bytes = new byte[(int) numBytes];
            // readFully fills the whole array or throws EOFException, an IOException, if the file
            // ends early.
            raf.readFully(bytes);
        } catch (IOException | OutOfMemoryError e) {
            bytes = null;
            CrashReportManager.logError(e);

            DevLog.d("HASHING error: " + e.getClass().getSimpleName());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    DevLog.d("HASHING failed to close file");
                }
            }
        }

        return bytes;
    }

    /**
     * The two-byte JPEG markers used by the search, plus GENERAL_MARKER, a lone 0xFF that matches
     * the first byte of any marker. getBytes builds a new array on every call.
     */
    enum MarkerType {
        SOI,
        EOI,
        SOS,
        GENERAL_MARKER;

        public byte[] getBytes() {
            switch (this) {
                case EOI:
                    return new byte[]{(byte) 0xFF, (byte) 0xD9};
                case SOI:
                    return new byte[]{(byte) 0xFF, (byte) 0xD8};
                case SOS:
                    return new byte[]{(byte) 0xFF, (byte) 0xDA};
                case GENERAL_MARKER:
                    return new byte[]{(byte) 0xFF};
            }
            return null;
        }

        /**
         * Returns the first type for which indexOfSequence reports index 0, checked in the order
         * EOI, SOI, SOS, GENERAL_MARKER, or null when none does.
         */
        public static MarkerType detect(byte[] data, int offset) {
            if (indexOfSequence(data, EOI.getBytes(), offset) == 0) {
                return EOI;
            }
            if (indexOfSequence(data, SOI.getBytes(), offset) == 0) {
                return SOI;
            }
            if (indexOfSequence(data, SOS.getBytes(), offset) == 0) {
                return SOS;
            }
            if (indexOfSequence(data, GENERAL_MARKER.getBytes(), 0) == 0) {
                return GENERAL_MARKER;
            }
            return null;
        }
    }

    /**
     * LONG's -1 tells copyRange to take the whole range with no byte cap.
     */
    enum HashType {
        SHORT,
        LONG;

        public int getLimit() {
            switch (this) {
                case SHORT:
                    return 50001;
                case LONG:
                    return -1;
            }
            return 0;
        }
    }
}
