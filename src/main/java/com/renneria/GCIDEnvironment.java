/*
 * Holds the settings for a hosted sign-in web flow and turns them into URLs for login,
 * registration, terms, social sign-in and a config endpoint. An instance comes only from
 * initWithParameters or initWithJson, which fill the public fields and replace an empty state with
 * a random UUID and an empty scope with a fixed scope string. Every URL method starts from
 * getBaseURL and appends a query from defaultUrlComponents or its social variant, which read the
 * fields and the device's default locale each time they are called.
 */
package com.renneria;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GCIDEnvironment {

    public static final String LOG_TAG = "GCIDEnvironment";

    /**
     * The URL builders read these public fields directly, so changing one after construction
     * changes every URL produced afterwards.
     */
    public String host;
    public String pelbeviaUrl;
    public String cdnBaseUri;
    public String s3BaseUri;
    public String clientId;
    public String clientIdFe;
    public String state;
    public String scope;
    public String redirectUri;
    public String style;
    /**
     * Each flag is sent as 1 or 0 in the hf, hh and hc query parameters, except in the social
     * URLs.
     */
    public boolean hideFooter;
    public boolean hideHeader;
    public boolean hideCookieNotification;

    /**
     * Logs only host, clientId, state, scope and redirectUri; pelbeviaUrl, style and the flags are
     * not written.
     */
    public void info() {

        Log.i(LOG_TAG, "GCIDEnvironment");
        Log.i(LOG_TAG, "host: " + host);
        Log.i(LOG_TAG, "clientId: " + clientId);
        Log.i(LOG_TAG, "state: " + state);
        Log.i(LOG_TAG, "scope: " + scope);
        Log.i(LOG_TAG, "redirectUri" + redirectUri);

    }

    /**
     * Private, so instances come only from the two static factories.
     */
    private GCIDEnvironment() {

    }

    public static GCIDEnvironment initWithParameters(String host, String pelbeviaUrl,
                                                     String state, String scope,
                                                     String redirectUri,
                                                     String style,
                                                     boolean hideFooter,
                                                     boolean hideHeader,
                                                     boolean hideCookieNotification) {

        // The client id depends only on an exact match of host with the production host string;
        // any other host, even one differing by a trailing slash, gets the other id.
        String clientId = host.equals("https://login.example") ? "YOUR_PRODUCTION_CLIENT_ID" : "YOUR_CLIENT_ID";

        GCIDEnvironment env = new GCIDEnvironment();

        env.host = host;
        env.pelbeviaUrl = pelbeviaUrl;
        env.clientId = clientId;
        // A null or empty state becomes a fresh random UUID, so two calls without a state get
        // different values; scope follows the same rule with a fixed default.
        env.state = state == null || state.isEmpty() ? UUID.randomUUID().toString() : state;
        env.scope = scope == null || scope.isEmpty() ? "idm.user.Attribute" : scope;
        env.redirectUri = redirectUri;
        env.style = style;
        env.hideFooter = hideFooter;
        env.hideHeader = hideHeader;
        env.hideCookieNotification = hideCookieNotification;

        return env;

    }

    /**
     * Reads a JSON asset with the keys host, pelbeviaUrl, clientId, state, scope, redirectUri,
     * sty, hf, hh and hc; unlike initWithParameters, clientId comes straight from the file.
     */
    public static GCIDEnvironment initWithJson(Context context, String filename) {

        GCIDEnvironment env = new GCIDEnvironment();
        // If the text is not valid JSON or a key is missing, the error is logged and the partly
        // filled instance is still returned, with the remaining fields left null or false.
        try {
             JSONObject json = new JSONObject(env.readAsset(context, filename));

             env.host = json.getString("host");
             env.pelbeviaUrl = json.getString("pelbeviaUrl");
             env.clientId = json.getString("clientId");
             env.state = json.getString("state").equals("") ? UUID.randomUUID().toString() : json.getString("state");
             env.scope = json.getString("scope").equals("") ? "idm.user.Attribute" : json.getString("scope");
             env.redirectUri = json.getString("redirectUri");
             env.style = json.getString("sty");
             // Any integer above zero turns a flag on; zero or a negative value leaves it off.
             env.hideFooter = json.getInt("hf") > 0;
             env.hideHeader = json.getInt("hh") > 0;
             env.hideCookieNotification = json.getInt("hc") > 0;

        } catch (JSONException ex) {
            Log.e(LOG_TAG, "failed to parse environment init json file");
        }

        return env;
    }

    /**
     * Joins the fields into name=value pairs separated by &, ending without a trailing &; for
     * example hideFooter true and hideHeader false give hf=1&hh=0.
     */
    public String defaultUrlComponents() {

        String ret = "redirect_uri=" + redirectUri + "&";
        ret += "client_id=" + clientId + "&";
        ret += "state=" + state + "&";
        ret += "scope=" + scope + "&";
        ret += "sty=" + style + "&";
        ret += "hf=" + (hideFooter?"1":"0") + "&";
        ret += "hh=" + (hideHeader?"1":"0") + "&";
        ret += "hc=" + (hideCookieNotification?"1":"0") + "&";
        // Takes the first two characters of the locale string, so de_DE gives de, which
        // mapLanguage turns into de-DE.
        ret += "ui_language=" + mapLanguage(Locale.getDefault().toString().substring(0,2));

        return ret;

    }

    /**
     * Matches defaultUrlComponents except that hf, hh and hc are always 0, whatever the fields
     * hold.
     */
    public String defaultUrlComponentsSocial() {

        String ret = "redirect_uri=" + redirectUri + "&";
        ret += "client_id=" + clientId + "&";
        ret += "state=" + state + "&";
        ret += "scope=" + scope + "&";
        ret += "sty=" + style + "&";

        ret += "hf=0&";
        ret += "hh=0&";
        ret += "hc=0&";

        ret += "ui_language=" + mapLanguage(Locale.getDefault().toString().substring(0,2));

        return ret;

    }

    /**
     * Maps eleven two-letter codes to language-region tags; any other code, such as ja, falls back
     * to en-GB.
     */
    public String mapLanguage(String language) {

        switch(language) {
            case "cs":
                return "cs-CZ";
            case "fr":
                return "fr-FR";
            case "de":
                return "de-DE";
            case "nl":
                return "nl-NL";
            case "it":
                return "it-IT";
            case "es":
                return "es-ES";
            case "hu":
                return "hu-HU";
            case "ru":
                return "ru-RU";
            case "pl":
                return "pl-PL";
            case "tr":
                return "tr-TR";
            case "pt":
                return "pt-PT";
            default:
                return "en-GB";
        }

    }

    public String loginUrl() {
        // With host H this gives H/renneria/?view=simple&redirect_uri=...; the registration and
        // terms URLs put a route after # instead, so their query follows the fragment.
        return getBaseURL() + "?view=simple&" + defaultUrlComponents();
    }

    public String registrationUrl() {
        return getBaseURL() + "#/registration?view=simple&" + defaultUrlComponents();
    }

    public String googleUrl() {
        // The social URLs add view=sidlogin and the provider name in sid ahead of the social query
        // string.
        return getBaseURL() + "?view=sidlogin&sid=google&" + defaultUrlComponentsSocial();
    }

    public String facebookUrl() {
        return getBaseURL() + "?view=sidlogin&sid=facebook&" + defaultUrlComponentsSocial();
    }

    public String termsUrl() {
        return getBaseURL() + "#/terms?" + defaultUrlComponents();
    }

    /**
     * Every URL, the config URL included, is built on this path.
     */
    public String getBaseURL() {
        return host + "/renneria/";
    }

    public String getPelbeviaUrl() { return pelbeviaUrl; }

    public String getConfigURL() {
        return getBaseURL() + "getConfig?emb=1";
    }

    /**
     * Reads the whole asset as text in chunks of up to 100 characters using the platform default
     * charset; on an IOException it logs and returns what was read so far, possibly an empty
     * string.
     */
    private String readAsset(Context context, String filename) {

        int charNum;
        String ret ="";

        try {
            InputStream is = context.getAssets().open(filename);
            InputStreamReader reader = new InputStreamReader(is);
            char[] buffer = new char[100];
            while((charNum = reader.read(buffer))>0){
                ret = ret + String.copyValueOf(buffer, 0, charNum);
            }
        } catch (IOException e) {
            Log.d(LOG_TAG, e.toString());
        }

        return ret;

    }

}
