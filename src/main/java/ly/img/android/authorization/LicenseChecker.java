/*
 * Loads and verifies the app's license and counts edits against it, reporting the count to a
 * tracking server. checkLicense must run first, because it fills the static license that
 * isAuthorized reads and that incrementEditCount checks. Each incrementEditCount call raises a
 * counter in private shared preferences and starts a background AuthorizationThread. That thread
 * queries the license's domains in turn. On the first valid reply, it stores the returned
 * authorization state and sets the counter back to zero.
 */
package ly.img.android.authorization;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import ly.img.android.AuthorizationException;
import ly.img.android.Feature;
import ly.img.android.LicenseInvalidException;
import ly.img.android.PESDK;
import ly.img.android.SdkUtils;
import ly.img.android.authorization.license.License;
import ly.img.android.authorization.license.LicenseVerifier;

import org.json.JSONObject;

public final class LicenseChecker {
    /**
     * Private preferences file that holds edit_count and authorization_state; the SDK prefix keeps
     * it apart from the app's own files.
     */
    private static final String preferencesName = SdkUtils.getPreferencesPrefix() + "_authorization_preferences";
    /**
     * Read on each checkLicense call, so any other name must be set before that call.
     */
    public static String licenseFileName = "LICENSE";
    private static final LicenseVerifier validator = new LicenseVerifier();
    private static LicenseChecker instance;

    /**
     * Static, so one loaded license is shared by all callers; it stays null until checkLicense
     * assigns it.
     */
    private static License license = null;

    /**
     * saveState stores these by ordinal, so reordering the constants changes what earlier stored
     * values mean.
     */
    public enum AuthorizationState {
        UNKNOWN,
        AUTHORIZED,
        UNAUTHORIZED
    }

    /**
     * Creates the instance lazily on first call; it has no fields of its own, since all state is
     * static or kept in preferences.
     */
    public static LicenseChecker getInstance() {
        if (instance == null) {
            instance = new LicenseChecker();
        }
        return instance;
    }

    /**
     * Storage failures are ignored, which leaves the previous state in place.
     */
    private void saveState(AuthorizationState state) {
        try {
            SharedPreferences preferences = SdkUtils.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            preferences.edit().putInt("authorization_state", state.ordinal()).apply();
        } catch (Exception ignored) {
        }
    }

    private static class AuthorizationThread extends Thread implements Runnable {
        private String[] keys;
        private String apiKey;
        private int editCount;

        AuthorizationThread(String[] keys, String key, int editCount) {
            this.keys = keys;
            this.apiKey = key;
            this.editCount = editCount;
        }

        @Override
        public final void run() {

            // Domains are tried in order. Any failure, such as a network error or a missing or
            // non-boolean authorized field, moves on to the next domain. If all fail, nothing is
            // saved and the count keeps growing for the next report.
            for (String domain : keys) {
                try {
                    JSONObject status = new JSONObject(UrlReader
                            .readUrl(buildTrackUrl(domain, apiKey, "&count=" + editCount)));
                    boolean authorization = status.getBoolean("authorized");
                    LicenseChecker.getInstance().saveState(authorization ?
                            AuthorizationState.AUTHORIZED :
                            AuthorizationState.UNAUTHORIZED);
                    // Setting the count back to zero after a successful report means each report
                    // carries only the edits made since the last acknowledged one.
                    LicenseChecker.getInstance().resetEditCount();
                    return;
                } catch (Exception ignore) {
                }
            }
        }

        private static class UrlReader extends BufferedReader {

            /**
             * Creates a buffered reader over the response of the given URL.
             *  @param url The URL to read from.
             */
            private UrlReader(URL url) throws IOException {
                super(new ConnectionReader(url));
            }

            /**
             * Reads the response of the given URL.
             *
             * @param url The URL to read from.
             * @return The response lines joined into a single String.
             */
            private static String readUrl(URL url) throws IOException {
                // Lines are joined without separators, which is enough for a single JSON reply.
                String content = "";
                UrlReader br = new UrlReader(url);
                String line;
                while ((line = br.readLine()) != null) {
                    content += line;
                }

                return content;
            }

            private static class ConnectionReader extends InputStreamReader {

                /**
                 * Creates an InputStreamReader over the input stream of a connection to the given URL.
                 *  @param url The URL to connect to.
                 */
                private ConnectionReader(URL url) throws IOException {
                    // Opens the HTTP connection and wraps its response stream, which UrlReader
                    // then buffers for readLine.
                    super(openConnection(url).getInputStream());
                }

                private static HttpURLConnection openConnection(URL url) throws IOException {
                    return (HttpURLConnection) url.openConnection();
                }
            }
        }
    }

    /**
     * Fills the template, then appends the extra query text; for domain D, token K, version V and
     * "&count=3", the result is D/track?apiKey=K&version=V&count=3.
     */
    private static URL buildTrackUrl(String domain, String apiKey, String url) throws MalformedURLException {
        return new URL(
                "$DOMAIN$/track?apiKey=$API_TOKEN$&version=$VERSION$".replace(
                        "$DOMAIN$", domain).replace("$API_TOKEN$", apiKey).replace("$VERSION$", SdkUtils.getVersion()
                ).concat(url));
    }

    /**
     * An IOException while reading the license file shows a long toast and then throws; an invalid
     * license is rethrown as AuthorizationException with its message.
     */
    private static License loadLicense() {
        try {
            return new License(licenseFileName);
        } catch (final IOException e) {
            Toast.makeText(
                    PESDK.getAppContext(),
                    "Could not find \"LICENSE\" file in assets folder. Please provide one.",
                    Toast.LENGTH_LONG)
                    .show();

            throw new AuthorizationException("Could not find \"LICENSE\" file in assets folder. Please provide one.");
        } catch (LicenseInvalidException e) {
            throw new AuthorizationException(e.getMessage());
        }
    }

    private void resetEditCount() {
        try {
            SharedPreferences preferences = SdkUtils.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            preferences.edit().putInt("edit_count", 0).apply();
        } catch (Exception ignored) {
        }
    }

    public final boolean isAuthorized(Feature feature) {
        // Requires checkLicense to have run first, since license is null before that.
        return license.hasFeature(feature);
    }

    public final void checkLicense() {
        license = loadLicense();

        // Loading can succeed while verification fails; the exception then carries the verifier's
        // message, and license stays assigned.
        LicenseVerifier.VerificationResult result = validator.verify(license);

        if (!result.isSuccess()) {
            throw new AuthorizationException(result.getMessage());
        }
    }

    public final void incrementEditCount() {
        // Nothing is counted or reported without a loaded license or for an enterprise license.
        if (license == null || license.isEnterpriseLicense()) {
            return;
        }
        try {
            SharedPreferences preferences = SdkUtils.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            int editCount = preferences.getInt("edit_count", 0);

            // A negative stored count restarts at 1 rather than being incremented; for example, a
            // stored 4 becomes 5 and a stored -3 becomes 1.
            if (editCount >= 0) {
                ++editCount;
            } else {
                Log.i("PESDK", "Please, do not hack the licence check vendor.example");
                editCount = 1;
            }
            preferences.edit().putInt("edit_count", editCount).apply();

            // The network call runs on its own thread so the caller is not blocked; one thread
            // starts per edit.
            new AuthorizationThread(license.getDomains(), license.getApiToken(), editCount).start();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        System.exit(0);
    }
}
