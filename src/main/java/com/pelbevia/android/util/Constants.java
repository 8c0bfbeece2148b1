/*
 * Holds the app's compile-time string constants: server endpoint URLs, preference file names and
 * keys, OAuth parameters, intent actions, permission names and deep-link templates, plus a marker
 * annotation kept at run time. Most values are constant expressions, so javac copies them into
 * each caller, and callers must be recompiled to see a changed value. Many URL and name values are
 * Formatter patterns with %s or %d placeholders that must be filled with String.format before use.
 * The endpoint URLs in Urls are built by concatenating API_VERSION or IAS_API_VERSION, so changing
 * one version field moves every path that embeds it.
 */
package com.pelbevia.android.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    /**
     * Private so that code outside the class cannot create instances; every member is static.
     */
    private Constants() {
    }

    /**
     * Refers to the two permission strings declared further down by their qualified names. They
     * are constant variables, so their values are already set when this array is built and neither
     * entry is null. Only the array reference is final, so any caller can overwrite an element for
     * every other reader.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Constants.READ_EXTERNAL_STORAGE,
            Constants.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Takes three %s arguments in order: class, method, info. For example, String.format with
     * "Main", "onCreate" and "x" gives "class: Main method: onCreate info: x".
     */
    public static final String CRASHREPORTER_BREADCRUMB_FORMAT = "class: %s method: %s info: %s";

    //broadcasts
    public static final String REQUEST_EXCHANGE_AUTH_CODE = "com.pelbevia.android.REQUEST_EXCHANGE_AUTH_CODE";

    /**
     * Every field here is a compile-time constant, so each concatenation below is folded into one
     * string at compile time.
     */
    public static final class Urls {

        /**
         * Version segment for every URL below that uses either the lc-api/api/android/ base or the
         * lifecake/android/ base. For example, GET_ALBUMS folds to
         * .../lc-api/api/android/44/albums?includeCollaboratorsAndInvitees=true.
         */
        public static final String API_VERSION = "44";
        /**
         * Within this class it appears only in REGISTRATION, REGISTRATION_WITH_INVITE and
         * PELBEVIA_LOGOUT; the ias/uapi and ias/oauth paths carry no version.
         */
        public static final String IAS_API_VERSION = "1";

        /**
         * CLIENT_ID is read from the outer class and folded in, which gives the query
         * client_id=pelbevia-android&view=register. Changing CLIENT_ID therefore changes this URL
         * too.
         */
        public static final String REGISTRATION = "https://www.pelbevia.com/ias/android/" + IAS_API_VERSION + "/authorize?" +
                "client_id=" + CLIENT_ID + "&view=register";

        /**
         * Same as REGISTRATION plus an inviteCode placeholder. Formatting with "AB12" appends
         * &inviteCode=AB12, and the code is inserted as is, without percent-encoding.
         */
        public static final String REGISTRATION_WITH_INVITE = "https://www.pelbevia.com/ias/android/" + IAS_API_VERSION + "/authorize?" +
                "client_id=" + CLIENT_ID + "&view=register&inviteCode=%s";
        public static final String GET_ALBUMS = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/albums?includeCollaboratorsAndInvitees=true";

        public static final String GET_BULK_CONTENT = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/bulk/content/query";

        /**
         * The single %s is the content id, and the fixed preFilled=true query follows it. Id 7
         * gives .../content/7?preFilled=true.
         */
        public static final String GET_SINGLE_CONTENT = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/content/%s?preFilled=true";

        public static final String CREATE_CONTENT = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/bulk/content/android";

        /**
         * This path and several others sit under lifecake/android/ but share the same API_VERSION.
         * Moving an endpoint between the two bases means editing its prefix, not the version.
         */
        public static final String BULK_CANCEL = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/bulk/content/cancel";

        public static final String CONTENT_VIEW_COUNT = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/content/%s/view";

        public static final String ACCEPT_INVITE = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/user/invite/accept/%s";

        public static final String REDEEM_VOUCHER = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/voucher/redeem/%s";

        /**
         * Holds exactly the same string as SINGLE_EDIT. They are separate constants, so editing
         * one leaves the other unchanged.
         */
        public static final String SINGLE_DELETE = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/content/%s";

        /**
         * The concatenation folds to a single query, delete?override=true.
         */
        public static final String BULK_DELETE = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/bulk/content/delete?"
                + "override" + "=" + "true";

        public static final String TIMELINE = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/tl4/mstream";

        public static final String SINGLE_EDIT = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/content/%s";

        public static final String BULK_EDIT = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/bulk/content";

        public static final String MANAGE_USER = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/user/manage";

        /**
         * Has no version segment, so changing API_VERSION does not affect it.
         */
        public static final String SYNCHRONIZE = "https://www.pelbevia.com/ias/uapi/synchronize";

        public static final String GET_AMAZON_S3_TOKEN = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/auth2/gettoken";

        /**
         * %s fills the duid query value. Using this pattern without formatting it leaves a literal
         * %s in the URL.
         */
        public static final String GET_AMAZON_KEY = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/auth2/akey?duid=%s";

        public static final String CONFIRM_UPLOAD = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/content/confirmuploaded/%s";

        public static final String GET_PELBEVIA_CONTACTS = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/user/relationships/users";

        public static final String MANAGE_RELATIONSHIPS = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/user/relationships/manage/";

        public static final String FLICKR_REQUEST_TOKEN = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/social/import/requesttoken/flickr";

        public static final String SOCIAL_IMPORT_INIT = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/social/import/initialise/%s";

        public static final String SOCIAL_IMPORT_STATUS = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/social/import/status";

        public static final String SOCIAL_IMPORT_DISABLE = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/social/import/disable/%s";

        /**
         * signing=true is already part of the query, so any further parameter must be joined with
         * & and not with ?.
         */
        public static final String SEARCH_ALL_TAGS = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/search/content?signing=true";

        public static final String SIGNATURES = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/signing";

        public static final String SEARCH_DELETE_HISTORY = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/search/history";

        public static final String EULA_URL = "https://www.pelbevia.com/#eula";

        public static final String TERMS_URL = "https://www.pelbevia.com/terms";

        /**
         * Uses a different host from the endpoints above and neither version field; %s becomes the
         * ui_language value.
         */
        public static final String PRIVACY_URL = "https://myid.canon/renneria/#/policy?ui_language=%s";

        /**
         * %s becomes the redirect_url query value. String.format does not percent-encode, so a URL
         * argument that contains ? or & has to be encoded before it is passed in.
         */
        public static final String RENNERIA_LOGOUT = "https://myid.canon/renneria/account/fe/authn/client-logout?redirect_url=%s";

        public static final String PELBEVIA_LOGOUT = "https://www.pelbevia.com/ias/android/" + IAS_API_VERSION + "/logout";

        /**
         * Folds to .../search/content?q=urlParams. It contains no format specifier, so
         * String.format returns it unchanged.
         */
        public static final String SEARCH_TAGS_WITH_DETAILS = "https://www.pelbevia.com/" +
                "lc-api/api/android/" + API_VERSION + "/search/content?" + "q" + "=urlParams";

        public static final String TAGGING_ALL_TAGS = "https://www.pelbevia.com/lc-api/api/android/" + API_VERSION + "/bulk/content/allTags";

        public static final String BULK_ADD_TAG = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/bulk/content/addTag";

        public static final String REMOVE_TAGS = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/bulk/content/removeTags";

        public static final String DESCRIBE_DEVICE = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/device3/manage";

        /**
         * Urls.API_VERSION names the same field that the other entries reference without the
         * qualifier.
         */
        public static final String MANAGE_USER_PREFS = "https://www.pelbevia.com/lc-api/api/android/" + Urls.API_VERSION +
                "/user/manage/preferences";

        public static final String MANAGE_USER_NOTIFICATION_TOKEN = "https://www.pelbevia.com/lc-api/api/android/" + Urls.API_VERSION +
                "/user/manage/deviceToken";

        public static final String SET_ALBUM_INVITE_ACCEPTED = "https://www.pelbevia.com/lc-api/api/android/" + Urls.API_VERSION +
                "/album/%s/accept-pending-membership";

        public static final String AUTHENTICATE_EXC_AUTH_CODE = "https://www.pelbevia.com/ias/oauth/token";

        /**
         * Takes two arguments in order: a string for %s and an integral value for %d. Formatting
         * with "x" and 3 ends the path in /flow/x/3, while a non-integer passed for %d throws
         * IllegalFormatConversionException.
         */
        public static final String INIT_FLOW_TRACKING = "https://www.pelbevia.com/lifecake/android/" + API_VERSION + "/device3/flow/%s/%d";

    }

    //user properties
    public static final String PREFS_KEY_USER = "com.pelbevia.android.PREFS_KEY_USER";

    //album sort state (boolean) for sorting albums by date/alphabetically
    public static final String PREFS_KEY_ALBUMS_ORDER = "com.pelbevia.android.PREFS_KEY_ALBUMS_ORDER";

    //ids of recent albums
    public static final String PREFS_KEY_RECENT_ALBUM_IDS = "com.pelbevia.android.PREFS_KEY_RECENT_ALBUM_IDS";

    //flag determining if any edit screen onboarding step was finished
    public static final String PREFS_KEY_EDIT_TUTORIAL_FINISHED = "com.pelbevia.android.PREFS_KEY_EDIT_TUTORIAL_FINISHED";

    //flag determining if any gallery creation screen onboarding step was finished
    public static final String PREFS_KEY_GALLERY_CREATE_TUTORIAL_FINISHED = "com.pelbevia.android.PREFS_KEY_GALLERY_CREATE_TUTORIAL_FINISHED";

    //flag determining if any select mode screen onboarding step was finished
    public static final String PREFS_KEY_SELECT_TUTORIAL_FINISHED = "com.pelbevia.android.PREFS_KEY_SELECT_TUTORIAL_FINISHED";

    //flag determining if any share screen onboarding step was finished
    public static final String PREFS_KEY_SHARE_TUTORIAL_FINISHED = "com.pelbevia.android.PREFS_KEY_SHARE_TUTORIAL_FINISHED";

    //advanced comms preferences
    public static final String PREFS_KEY_COMMS_PREFS = "com.pelbevia.android.PREFS_KEY_COMMS_PREFS";

    //custom user preferences
    public static final String PREFS_KEY_CUSTOM_PREFS = "com.pelbevia.android.PREFS_KEY_CUSTOM_PREFS";

    //settings under edit
    public static final String PREFS_KEY_SETTINGS_UNDER_EDIT = "com.pelbevia.android.PREFS_KEY_SETTINGS_UNDER_EDIT";

    public static final String PREFS_KEY_CAN_SHOW_ONBOARDING = "com.pelbevia.android.PREFS_KEY_CAN_SHOW_ONBOARDING";

    public static final String PREFS_KEY_CAN_SHOW_PRE_KITKAT_DEPRECATION_MESSAGE = "com.pelbevia.android.PREFS_KEY_CAN_SHOW_PRE_KITKAT_DEPRECATION_MESSAGE";

    public static final String PREFS_KEY_SHOW_STORAGE_LIMIT_REACHED = "com.pelbevia.android.PREFS_KEY_SHOW_STORAGE_LIMIT_REACHED";

    public static final String PREFS_KEY_SHARE_LINK_INFO_SHOW = "com.pelbevia.android.PREFS_KEY_SHARE_LINK_INFO_SHOW";

    public static final String PREFS_KEY_SHOW_STORAGE_LIMIT_APPROACHING = "com.pelbevia.android.PREFS_KEY_SHOW_STORAGE_LIMIT_APPROACHING";
    
    //we need to keep track of authorization type
    public static final String PREFS_KEY_AUTH_TYPE = "com.pelbevia.android.PREFS_KEY_AUTH_TYPE";
    
    //for enabling/disabling scanning of folders for sync
    public static final String PREFS_KEY_FOLDERS_TO_SYNC = "com.pelbevia.android.PREFS_FOLDERS_WHITELIST";

    //when did we check our local sd for media
    public static final String PREFS_KEY_LAST_MEDIA_SCAN_TIME = "com.pelbevia.android.PREFS_KEY_LAST_MEDIA_SCAN_TIME";

    //If the user invited someone to use the app and if so, then what invite code he received the app with
    //will be stored in the below key
    public static final String PREFS_KEY_INVITE_CODE = "com.pelbevia.android.PREFS_KEY_INVITE_CODE";

    //If auto upload is paused - this will be useful to know, so that the Automatic Upload settings
    // screen knows the states of the indicator
    public static final String PREFS_KEY_AUTO_UPLOAD_PAUSED = "com.pelbevia.android.PREFS_KEY_AUTO_UPLOAD_PAUSED";

    /**
     * Stored data is found by the string value, not by the field name. Renaming a field leaves
     * saved data reachable, but changing a string orphans any value already saved under the old
     * key.
     */
    public static final String PREFS_KEY_MANUAL_UPLOAD_PAUSED = "com.pelbevia.android.PREFS_KEY_MANUAL_UPLOAD_PAUSED";

    //AutoUpload settings
    public static final String SP_AUTO_UPLOAD_SETTINGS = "com.pelbevia.android.SP_AUTO_UPLOAD_SETTINGS";

    public static final String SP_AUTO_UPLOAD_VIDEO_SETTINGS = "com.pelbevia.android.SP_AUTO_UPLOAD_VIDEO_SETTINGS";

    /**
     * The stored key reads SP_NETWORK_UPLOAD_SETTINGS, with its words in a different order from
     * the field name. Anything that looks the key up as text must use the string value.
     */
    public static final String SP_UPLOAD_NETWORK_SETTINGS = "com.pelbevia.android.SP_NETWORK_UPLOAD_SETTINGS";

    public static final String SP_UPLOAD_NETWORK_SETTINGS_VIDEO = "com.pelbevia.android.SP_NETWORK_UPLOAD_SETTINGS_VIDEO";

    public static final String SP_DONE_PROGRESS_UPLOAD = "com.pelbevia.android.SP_DONE_PROGRESS_UPLOAD";

    public static final String SP_TOT_PROGRESS_UPLOAD = "com.pelbevia.android.SP_TOT_PROGRESS_UPLOAD";

    public static final String SP_MANUAL_DONE_PROGRESS_UPLOAD = "com.pelbevia.android.SP_MANUAL_DONE_PROGRESS_UPLOAD";

    public static final String SP_MANUAL_TOT_PROGRESS_UPLOAD = "com.pelbevia.android.SP_MANUAL_TOT_PROGRESS_UPLOAD";

    public static final String SP_DEVICE_UID = "com.pelbevia.android.SP_DEVICE_UID";

    public static final String SP_S3_ACCESS_KEY = "com.pelbevia.android.SP_S3_ACCESS_KEY";

    public static final String SP_S3_SECRET_KEY = "com.pelbevia.android.SP_S3_SECRET_KEY";

    public static final String SP_S3_SECURITY_TOKEN = "com.pelbevia.android.SP_S3_SECURITY_TOKEN";

    public static final String SP_S3_EXPIRATION_DATE = "com.pelbevia.android.SP_S3_EXPIRATION_DATE";

    public static final String PREFS_KEY_UPLOADS_COUNT = "com.pelbevia.android.PREFS_KEY_UPLOADS_COUNT";

    /**
     * The stored text ends LAST_UPLOAD_TRACK_TIME, not the field name's words in order.
     */
    public static final String PREFS_KEY_TRACKING_LAST_UPLOAD_TIME = "com.pelbevia.android.PREFS_KEY_LAST_UPLOAD_TRACK_TIME";

    //Tracks if the user has logged in with a social network link from the main login screen,
    // so that the Social Networking integration can tell whether the link signup process should be initiated
    public static final String PREFS_LOGGED_IN_WITH_SOCIAL_KEY = "com.pelbevia.android.PREFS_LOGGED_IN_WITH_SOCIAL_KEY";

    /**
     * {@value}
     * The initial fetch and the timestamp of the most recently fetched content (synchronize)
     */
    public static final String PREFS_KEY_SP_INITIAL_FETCH = "com.pelbevia.android.PREFS_KEY_SP_INITIAL_FETCH";

    /**
     * Stored as PREFS_KEY_MTIME, without the SP_ segment that the field name has; PTIME below
     * follows the same pattern.
     */
    public static final String PREFS_KEY_SP_MTIME = "com.pelbevia.android.PREFS_KEY_MTIME";

    public static final String PREFS_KEY_SP_PTIME = "com.pelbevia.android.PREFS_KEY_PTIME";

    /**
     * The stored key drops the KEY_ segment and reads PREFS_NEXT_PAGE_PARAM.
     */
    public static final String PREFS_KEY_SP_NEXT_PAGE_PARAM = "com.pelbevia.android.PREFS_NEXT_PAGE_PARAM";

    //auth prefs
    public static final String PREFS_KEY_AUTH_TOKEN = "com.pelbevia.android.PREFS_KEY_AUTH_RESPONSE";
    public static final String PREFS_KEY_AUTH_TOKEN_EXPIRES_IN = "com.pelbevia.android.PREFS_KEY_AUTH_TOKEN_EXPIRES_IN";

    public static final String PREFS_KEY_AUTH_REFRESH = "com.pelbevia.android.PREFS_KEY_AUTH_REFRESH";

    //authentication
    public static final String GRANT_TYPE_AUTH_CODE = "authorization_code";
    /**
     * GRANT_TYPE_AUTH_CODE and this field hold the OAuth 2.0 grant_type values for exchanging an
     * authorization code and for refreshing a token.
     */
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    /**
     * Also folded into the two Urls registration addresses at compile time, so a change here moves
     * those URLs as well.
     */
    public static final String CLIENT_ID = "pelbevia-android";
    public static final String CLIENT_ID_NATIVE = "pelbevia-android-native";
    public static final String CLIENT_SECRET = "secret";
    /**
     * Name of the standard HTTP request header that carries credentials.
     */
    public static final String AUTH_HEADER_KEY = "Authorization";

    //shared
    public static final String ACTION_SEND = "android.intent.action.SEND";
    /**
     * The field name says LINK, but the action string ends in SHARE_WITH_URL. Senders and intent
     * filters must match the string value.
     */
    public static final String ACTION_SHARE_WITH_LINK = "com.pelbevia.android.ACTION_SHARE_WITH_URL";

    /**
     * Same text as the platform's Intent.ACTION_SEND_MULTIPLE action.
     */
    public static final String ACTION_SEND_MULTIPLE = "android.intent.action.SEND_MULTIPLE";

    public static final String APP_PREFS_NAME = "com.pelbevia.android.APP_PREFS";

    public static final String USER_PREFS_NAME = "com.pelbevia.android.PREFS";

    /**
     * Pattern for a per-argument name that shares the APP_PREFS_NAME prefix. The argument "42"
     * gives com.pelbevia.android.APP_PREFS_42, while the unformatted pattern is itself a distinct
     * name that ends in %s.
     */
    public static final String USER_APP_PREFS_NAME = "com.pelbevia.android.APP_PREFS_%s";

    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";

    public static final String CHROME_PACKAGE_NAME = "com.android.chrome";

    public static final String CACHE_ALBUM_ID = "com.pelbevia.android.CACHE_ALBUM_ID";

    public static final String CACHE_OPEN_PRINTSHOP = "com.pelbevia.android.CACHE_OPEN_PRINTSHOP";

    public static final String PREFS_KEY_SIGNING = "com.pelbevia.android.PREFS_KEY_SIGNING";

    /**
     * Not final, so it is not a compile-time constant. Callers read the current field value at run
     * time, and any code can reassign it for every reader.
     */
    public static String TZ_URL_PARAM = "tz";

    /**
     * Each other DEEP_LINK_ URL starts with this text, but each is written as its own literal, so
     * changing this value does not change them.
     */
    public static final String DEEP_LINK_OPEN_APP = "https://www.pelbevia.com/smartlink/";
    public static final String DEEP_LINK_PRINT_SHOP = "https://www.pelbevia.com/smartlink/printshop";
    public static final String DEEP_LINK_SOCIAL_IMPORT = "https://www.pelbevia.com/smartlink/socialImportSettings";

    /**
     * {galleryId} is a brace template, not a format specifier, so String.format leaves it
     * untouched.
     */
    public static final String DEEP_LINK_ALBUM = "https://www.pelbevia.com/smartlink/galleryId/{galleryId}";

    public static final String DEEP_LINK_ACCEPT_ALBUM_INVITE = "https://www.pelbevia.com/smartlink/acceptAlbum/{albumId}";

    public static final String DEEP_LINK_FILTER = "https://www.pelbevia.com/smartlink/filterId/{filterId}";

    public static final String DEEP_LINK_ACCEPT_INVITE = "https://www.pelbevia.com/smartlink/acceptInvite/{inviteCode}";

    /**
     * Equals the brace name in DEEP_LINK_ACCEPT_ALBUM_INVITE, so the two values must change
     * together.
     */
    public static final String DEEP_LINK_ACCEPT_ALBUM_INVITE_ALBUMID_PARAM = "albumId";

    /**
     * %s is the oauth_token value; perms=read is fixed.
     */
    public static final String FLICKR_AUTH_URL = "https://www.flickr.com/services/oauth/authorize?oauth_token=%s&perms=read";

    /**
     * The value begins with a space, and that space becomes part of any path or label built from
     * it.
     */
    public static final String DOWNLOADS_DIR = " Downloads";

    @Retention(RetentionPolicy.RUNTIME)
    public @interface IntentAction {
    }

}
