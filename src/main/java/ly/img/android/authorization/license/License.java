/*
 * Reads a JSON license from the app's assets into final fields and works out expiry state once, at
 * construction. The constructor keeps two things for LicenseVerifier: the file text with the
 * signature member cut out (getSignedContent) and the signature itself (getSignature). A license
 * that ends within two days posts a toast on the main thread. Feature queries throw once the
 * license is expired, or when it lists no features.
 */
package ly.img.android.authorization.license;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import ly.img.android.AuthorizationException;
import ly.img.android.Feature;
import ly.img.android.LicenseInvalidException;
import ly.img.android.PESDK;
import ly.img.android.SdkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class License {

    private final String signedContent, signature;
    private final String[] domains, appIdentifiers;
    private final String owner;
    private final String platform;
    private final String apiToken;
    private final boolean expired;
    private final boolean expiresSoon;
    private final Feature[] features;
    private final boolean enterpriseLicense;

    public License(@NonNull String licensePath) throws IOException, LicenseInvalidException {
        // The static counter allows only one License per process. It is bumped before the asset is
        // read, so a construction that fails on I/O or JSON still blocks every later attempt.
        if (constructionGuard != 0) {
            throw new LicenseInvalidException("The license signature does not match its content.");
        }
        constructionGuard++;
        String fileContent = readAsset(licensePath);
        try {
            // The signature-free text is cut from the same string that is parsed. If there is no
            // signature member it becomes empty, but getString("signature") below then throws, and
            // the constructor reports an unparsable file.
            signedContent = removeSignature(fileContent);
            JSONObject licenseData = new JSONObject(fileContent);

            JSONArray domains = licenseData.getJSONArray("domains");
            this.domains = new String[domains.length()];
            for (int i = 0; i < this.domains.length; i++) {
                this.domains[i] = domains.getString(i);
            }

            owner = licenseData.getString("owner");
            signature = stripLineBreaks(licenseData.getString("signature"));

            JSONArray appIdentifiers = licenseData.getJSONArray("app_identifiers");
            this.appIdentifiers = new String[appIdentifiers.length()];
            for (int i = 0; i < appIdentifiers.length(); i++) {
                this.appIdentifiers[i] = appIdentifiers.getString(i);
            }
            long expiresAt;
            // A missing or JSON-null expires_at means the license never expires. Long.MAX_VALUE is
            // never below now, and subtracting two days from it cannot overflow.
            if (licenseData.has("expires_at") && !licenseData.isNull("expires_at")) {
                expiresAt = licenseData.getLong("expires_at");
            } else {
                expiresAt = Long.MAX_VALUE;
            }
            long now = new Date().getTime() / 1000;
            if (expiresAt < now) {
                expired = true;
                expiresSoon = false;
            } else if (expiresAt - 60 * 60 * 24 * 2 < now) { // 2 Days before expiration
                expired = false;
                expiresSoon = true;

                final long expiresAtFinal = expiresAt;
                // The toast goes through the main looper because the constructor may run on any
                // thread. The final copy of expiresAt is needed because the local is reassigned.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = PESDK.getAppContext();
                        String message = "Your PESDK license expire soon at: " + new Date(expiresAtFinal * 1000).toString();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                expired = false;
                expiresSoon = false;
            }

            platform = licenseData.getString("platform");

            apiToken = licenseData.getString("api_token");
            enterpriseLicense = licenseData.getBoolean("enterprise_license");
            // An absent features key gives an empty array, which hasFeature rejects with an update
            // request.
            if (licenseData.has("features")) {
                JSONArray features = licenseData.getJSONArray("features");
                this.features = new Feature[features.length()];
                for (int i = 0; i < features.length(); i++) {
                    this.features[i] = Feature.parse(features.getString(i));
                }
            } else {
                this.features = new Feature[]{};
            }
        } catch (JSONException ex) {
            throw new LicenseInvalidException("The license file could not be parsed.", ex);
        }
    }

    private static volatile int constructionGuard = 0;

    private String readAsset(String assetName) throws IOException {
        AssetManager assetManager = SdkUtils.getContext().getAssets();
        InputStream input = assetManager.open(assetName);

        int size = input.available();
        byte[] buffer = new byte[size];
        input.read(buffer);
        input.close();

        String text = new String(buffer, "UTF-8");
        return text;
    }

    private String stripLineBreaks(@NonNull String value) {
        return value.replace("\n", "").replace("\r", "");
    }

    /**
     * Assumes the signature is the last member, after a comma, with the closing brace as the very
     * last character. For {"a":1,"signature":"x"} the key starts at 7, the start moves to the
     * comma at 6, and deleting up to the final index leaves {"a":1}.
     */
    private String removeSignature(@NonNull String fileContent) {
        String signatureStart = "\"signature\"";
        int startIndex = fileContent.indexOf(signatureStart);

        if (startIndex >= 0) {
            // Include the preceding comma
            startIndex -= 1;

            // Keep the closing "}"
            int endIndex = fileContent.length() - 1;

            StringBuilder builder = new StringBuilder(fileContent);
            builder.delete(startIndex, endIndex);
            fileContent = builder.toString();
        } else {
            fileContent = "";
        }
        return fileContent;
    }

    public final boolean isEnterpriseLicense() {
        return enterpriseLicense;
    }

    final boolean hasAppIdentifier(String applicationIdentifier) {
        for (int i = 0; i < appIdentifiers.length; i++) {
            if (appIdentifiers[i].equalsIgnoreCase(applicationIdentifier)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expiry is checked first, so an expired license throws even for listed features. An empty
     * feature list throws instead of returning false. Entries are compared by reference, so only
     * the same instance Feature.parse produced will match.
     */
    public final
    @Nullable
    boolean hasFeature(Feature featureToTest) {
        if (expired) {
            throw new AuthorizationException("Your PESDK license is expired.");
        }
        if(this.features.length == 0) {
            throw new AuthorizationException("Please update your Licence version");
        }
        for(int i = 0; i < features.length; i++) {
            if (features[i] == featureToTest) {
                return true;
            }
        }
        return false;
    }

    public final String[] getDomains() {
        return domains;
    }

    final String getSignedContent() {
        return signedContent;
    }

    final String getSignature() {
        return signature;
    }

    final String getPlatform() {
        return platform;
    }

    public final String getApiToken() {
        return apiToken;
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        System.exit(0);
    }
}
