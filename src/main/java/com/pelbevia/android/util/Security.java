/*
 * Static helpers for AES/CBC decryption of a base64 payload that starts with a 16-byte IV,
 * HMAC-SHA256 hex signatures, and conversions between hex and bytes. It also provides a device id
 * that is kept in default SharedPreferences. Every crypto method logs failures to
 * CrashReportManager and returns null rather than throwing.
 */
package com.pelbevia.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.pelbevia.android.crashreporting.CrashReportManager;

import java.security.AlgorithmParameters;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Security {

    public static final String ENCRYPTION_ALGORITHM_AES = "AES/CBC/PKCS5Padding";
    public static final String ENCRYPTION_ALGORITHM_HMAC_SHA256 = "HmacSHA256";

    /**
     * The aesKey argument is base64 text whose first 16 decoded bytes are the IV and whose
     * remainder is the ciphertext. The signature argument is the hex AES key given to decrypt. The
     * plaintext is decoded with the platform default charset.
     */
    public static String unwrapAesDecryptedString(String aesKey, String signature)
            throws Exception {
        try {
            byte[] aesDataArray = Base64.decode(aesKey.getBytes(), Base64.DEFAULT);
            byte[] ivBytes = new byte[16];
            // A decoded payload shorter than 16 bytes makes this size negative; that exception,
            // like a null from decrypt, is caught and yields null.
            byte[] aesBytes = new byte[aesDataArray.length - 16];

            System.arraycopy(aesDataArray, 0, ivBytes, 0, 16);
            System.arraycopy(aesDataArray, 16, aesBytes, 0,
                             aesDataArray.length - 16);
            byte[] key = Security.decrypt(aesBytes, signature, ivBytes);
            return new String(key);
        } catch (Exception e) {
            CrashReportManager.logError(e);

            return null;
        }
    }

    /**
     * Computes HmacSHA256, with key and data encoded in the default charset, and returns 64
     * lowercase hex characters.
     */
    public static String hmacSHA1(String data, String key) {
        try {
            byte[] keyBytes = key.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, ENCRYPTION_ALGORITHM_HMAC_SHA256);
            Mac mac = Mac.getInstance(ENCRYPTION_ALGORITHM_HMAC_SHA256);
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(data.getBytes());

            return new String(Security.bytesToHexString(rawHmac));
        } catch (Exception e) {
            CrashReportManager.logError(e);

            return null;
        }
    }

    /**
     * If toAesKey returns null or the padding check fails, init or doFinal throws, and the catch
     * returns null.
     */
    public static byte[] decrypt(byte[] ciphertext, String key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM_AES);
            AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
            params.init(new IvParameterSpec(iv));
            cipher.init(Cipher.DECRYPT_MODE, toAesKey(key), params);
            byte[] plaintext = cipher.doFinal(ciphertext);
            return plaintext;
        } catch (Exception e) {
            CrashReportManager.logError(e);

            return null;
        }
    }

    /**
     * Parses the string as hex, so the usual AES key sizes of 16, 24 or 32 bytes need 32, 48 or 64
     * hex characters.
     */
    private static SecretKeySpec toAesKey(String base64AesKey) {
        try {
            byte[] keyBytes = hexStringToByteArray(base64AesKey);
            return new SecretKeySpec(keyBytes, "AES");
        } catch (Exception e) {
            CrashReportManager.logError(e);

            return null;
        }
    }

    /**
     * Packs two characters into each byte, so "0aff" gives {0x0A, (byte) 0xFF}. An odd length
     * throws on the last pair. Character.digit returns -1 for a non-hex character, and that value
     * is folded into the byte without an error.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                                  + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Inverse of hexStringToByteArray, padding single digits with a 0: byte -1 gives ff and 5
     * gives 05.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            String code = Integer.toHexString(b & 0xFF);
            if (code.length() == 1) {
                sb.append('0');
            }
            sb.append(code);
        }

        return sb.toString();
    }

    private static final String PREF_DEVICE_UID = "com.pelbevia.android.SP_DEVICE_UID";
    private static final String EMULATOR_UDID = "9774d56d682e549c";

    /**
     * A stored value always wins. On first use the id is taken from ANDROID_ID, or from a random
     * UUID when ANDROID_ID is empty or equals EMULATOR_UDID. It is then persisted with apply(),
     * which writes asynchronously, and later calls return it until preferences are cleared.
     */
    public static String getDeviceUid(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        String uid = sharedPreferences.getString(PREF_DEVICE_UID, null);

        if (TextUtils.isEmpty(uid)) {
            uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(uid) || EMULATOR_UDID.equals(uid)) {
                uid = UUID.randomUUID().toString();
            }

            sharedPreferences.edit().putString(PREF_DEVICE_UID, uid).apply();
        }

        return uid;
    }
}
