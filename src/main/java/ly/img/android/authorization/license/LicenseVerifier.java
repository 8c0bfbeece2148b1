/*
 * Checks a License in two steps. First, a SHA256withRSA signature over its signed content, using
 * an RSA public key built from an embedded Base64 X.509 key. Then, its platform and app identifier
 * against the running app. verify runs the steps in that order, turns the first failure into an
 * unsuccessful VerificationResult with a message, and reports success only when both pass.
 */
package ly.img.android.authorization.license;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import ly.img.android.LicenseInvalidException;
import ly.img.android.SdkUtils;

public final class LicenseVerifier {
    private long checkValue = 0L;

    /**
     * Public Key for verification of license data
     */
    private PublicKey getPublicKey() {
        // Decodes the embedded Base64 text as an X.509 SubjectPublicKeyInfo encoding and builds an
        // RSA key from it. If the algorithm or key spec is rejected, it prints the stack trace and
        // returns null.
        PublicKey publicKey = null;
        try {
            String keyContent = "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEApyrjkkhdA7Si3lEBqQLD\n" +
                    "8akWnd7jMCy7PQ5oKky4VDjHMFDR9cISLloI+X1bh/MJp71mdMWpYUfGl3A/Y3Og\n" +
                    "03iKJMlrtcchDaSBI7oB7Dmr9sFfRdCKL4CbVPFQuGy4qj37dpESg61TCr7Poj50\n" +
                    "Ff7b2idrnqB6uq5K4OrPYJyxa2QgI6VmSBJmp34xOC6YvTNK4iu2OsWsMtW2GkaR\n" +
                    "0qD9Ge74ya4O354peaZGdaVvh01wJ7lT0eL0a6I8G5JzsfGRIZuavmzWb+fArGTW\n" +
                    "0rONuD8jnXRwfsgmWAKIQgQgAeiIF9Y09H/zSSf5eb/NMKctOXcQ6qTUTBqW111x\n" +
                    "Brhl5Ztmxs0SMNgMqxVP+9+tzsdomx4HucvF6GEwhtbmAB8hboWs/OjmmpvHnTUs\n" +
                    "LkMcu37eCXidh0A+zEVIotmuO/LQS2rUz/1FbvWj5BFdn2Bp2QU2gCmoV+rak/sx\n" +
                    "DFmc1jZTLsyD1foBAZ6uI7KIvaZ1NRx2cYYzzpUxH1fvk2bb4mnrZWcU0fALRJYP\n" +
                    "1OLkVMMmsb0SOkNHUkwUzWMzhGpnkX8E4qvSMnqQCuluqQ3e5+f+xp4gf58EhvV0\n" +
                    "2nqyQ+aSzxZsWDGlkUZG9GxRBAYPDkqQ7JGU/vWdjXu+FzsK3GbgjZTgKWSKvU3g\n" +
                    "OIpYWB/GJLdzcHYyuOGxGF8CAwEAAQ==";

            byte[] key = Base64.decode(keyContent, Base64.DEFAULT);
            KeyFactory keyFactory;

            keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509key = new X509EncodedKeySpec(key);
            publicKey = keyFactory.generatePublic(x509key);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * Verifies the decoded signature over the signed content's bytes in the platform default
     * charset. A missing algorithm or unusable key counts as a mismatch and throws
     * LicenseInvalidException. A SignatureException from a malformed signature propagates to
     * verify, which gives it its own message.
     */
    private void verifySignature(License licence) throws SignatureException, LicenseInvalidException {
        boolean verificationSuccess;

        PublicKey publicKey = getPublicKey();

        byte[] licenseSignature = Base64.decode(licence.getSignature(), Base64.DEFAULT);
        byte[] signedContent = licence.getSignedContent().getBytes();

        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            signature.update(signedContent);

            verificationSuccess = signature.verify(licenseSignature);
        } catch (NoSuchAlgorithmException e) {
            verificationSuccess = false;
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            verificationSuccess = false;
            e.printStackTrace();
        }

        if (!verificationSuccess) {
            throw new LicenseInvalidException("The license signature does not match its content.");
        }
    }

    /**
     * The platform must be android in any letter case. The current app identifier from SdkUtils
     * must appear in the license's list, compared ignoring case.
     */
    private void checkPlatformAndApp(License licence) throws LicenseInvalidException {
        if (!licence.getPlatform().equalsIgnoreCase("android")) {
            throw new LicenseInvalidException("The given license does not cover the Android platform.");
        }

        if (!licence.hasAppIdentifier(SdkUtils.getAppIdentifier())) {
            throw new LicenseInvalidException("The given license does not cover the current app.");
        }
    }

    /**
     * The signature is checked before platform and app, so a tampered file is reported as such
     * even if it also names the wrong app. Only LicenseInvalidException and SignatureException
     * become results; any other exception reaches the caller.
     */
    public VerificationResult verify(License license) {
        try {
            verifySignature(license);
            checkPlatformAndApp(license);
            return new VerificationResult(true, null, license.getApiToken());
        } catch (LicenseInvalidException e) {
            return new VerificationResult(false, e.getMessage(), null);
        } catch (SignatureException e) {
            return new VerificationResult(false, "Signature of given license was invalid.", null);
        }
    }

    /**
     * A non-static inner class, so each result keeps a reference to the verifier that made it. The
     * message is null on success, and success is always set from a literal, so isSuccess never
     * unboxes null.
     */
    public class VerificationResult {
        Boolean success;
        String message;

        VerificationResult(Boolean isSuccess, String message, String token) {
            this.success = isSuccess;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
