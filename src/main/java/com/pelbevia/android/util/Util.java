/*
 * Static helpers used across the app: screen and bar metrics from system and app resources, query
 * strings for API URLs, email, browser, store and share intents, package and SIM queries, text
 * spans and measuring, and loading files from paths or content URIs. There are no fields, so no
 * state is kept between calls, and most methods take a Context for resources or system services. A
 * few build on one another: share uses the text-share query and the intent builder, openPlayStore
 * uses getPackageName, getUserAgent uses both version getters, and the feedback span calls
 * sendEmail with the footer text.
 */
package com.pelbevia.android.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.crashreporting.CrashReportManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Util
{
    private Util()
    {
        // prevents instantiation
    }

    /**
     * Reads the default display's width in pixels through WindowManager; getScreenHeight below
     * does the same for the height.
     */
    public static int getScreenWidth(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();  // deprecated
    }

    public static int getScreenHeight(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();  // deprecated
    }

    /**
     * Returns 0 when the platform reports no navigation bar; otherwise the height comes from the
     * app's own nav_bar_height dimension, truncated to int, not from the platform.
     */
    public static int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar(context)) {
            return 0;
        }
        return (int) context.getResources().getDimension(R.dimen.nav_bar_height);
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such boolean, so id > 0 guards the
        // getBoolean call, which would otherwise throw.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static boolean isNavigationBarBelowContent(Context context) {
        if (!Util.isLandscape(context)) {
            // in portrait it is always at the bottom
            return true;
        }
        if (!context.getResources().getBoolean(R.bool.is_tablet)) {
            // on phones in landscape it is on the side
            return false;
        }
        return true;
    }

    /**
     * Multiplies by the system display density and truncates toward zero, e.g. 10 dp at density
     * 2.75 gives 27.5 and so 27.
     */
    public static int convertDpToPixels(int dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Truncates too, so a round trip can lose a unit: 27 px at density 2.75 gives 9.8 and so 9 dp.
     */
    public static int convertPixelsToDp(int pixels)
    {
        return (int) (pixels / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Read from the app's is_landscape boolean resource rather than queried from the display.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getBoolean(R.bool.is_landscape);
    }

    /**
     * nextInt(4) + 1 yields 1 to 4 with equal chance, and each maps to one of four fixed values
     * falling from 216 to 112 in steps of 38; the default branch takes 4.
     */
    public static int getRandomAlpha(Random random)
    {
        int rnd = random.nextInt(4) + 1;
        switch (rnd) {
            case 1:
                return 216;
            case 2:
                return 178;
            case 3:
                return 140;
            default:
                return 112;
        }
    }

    /**
     * This method appends the get parameters to the url.
     * A sample output is:
     *      url = "/api/image?align=CENTER"
     *
     * @param url - the url to build upon
     * @param params -  the parameters to append
     * @return the newly built url
     */
    public static String buildUrl(String url, Map<String, String> params)
    {
        // Keys and values are URL-encoded, so {q: "a b", n: "1"} gives "?q=a+b&n=1", with pairs in
        // the map's iteration order.
        StringBuilder sb = new StringBuilder(url);

        // Null or empty params leave the url untouched, without a trailing "?".
        boolean nonNullProperParams = params != null && params.size() > 0;
        if (nonNullProperParams)
        {

            sb.append("?");

            for (Map.Entry<String, String> entry : params.entrySet())
            {
                try
                {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    sb.append("&");
                }
                catch (UnsupportedEncodingException exception)
                {
                    DevLog.w("Failed adding encoded parameter : " + entry.getKey() + " = " + entry.getValue());
                    CrashReportManager.logError(exception);
                }
                catch (NullPointerException exception)
                {
                    // URLEncoder.encode throws on a null key or value, and the whole result is
                    // then null rather than a url without that pair.
                    CrashReportManager.logError(exception);
                    return null;
                }
            }
            // Each pair ends with "&", so this removes the one left by the last pair.
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    public static String buildTimezoneUrl(String url)
    {
        StringBuilder sb = new StringBuilder(url);
        // A url that already has a query gets "&", otherwise "?", so "/a" becomes "/a?" and
        // "/a?x=1" becomes "/a?x=1&" before the time-zone pair is added.
        if (!url.contains("?"))
        {
            sb.append("?");
        }
        else
        {
            sb.append("&");
        }
        try
        {
            sb.append(URLEncoder.encode(Constants.TZ_URL_PARAM, "UTF-8"));
            sb.append("=");
            // Both the parameter name and the offset from TimeUtil are URL-encoded.
            sb.append(URLEncoder.encode(TimeUtil.getTimeZoneOffset(), "UTF-8"));
        }
        catch (UnsupportedEncodingException exception)
        {
            DevLog.w("Failed adding encoded parameter : " + Constants.TZ_URL_PARAM + " = " + TimeUtil.getTimeZoneOffset());
            CrashReportManager.logError(exception);
        }
        catch (NullPointerException exception)
        {
            CrashReportManager.logError(exception);
        }
        return sb.toString();
    }

    /**
     * Appends bg=0 while the application reports foreground and bg=1 otherwise, e.g. "/feed?x=1"
     * in the background becomes "/feed?x=1&bg=1".
     */
    public static String buildBackgroundUrl(String url, Context context) {
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?"))
        {
            sb.append("?");
        }
        else
        {
            sb.append("&");
        }
        try
        {
            // When the application context is not PelbeviaApplication, the untouched url is
            // returned, without the separator already put in the builder.
            if (!(context.getApplicationContext() instanceof PelbeviaApplication)) {
                return url;
            }
            PelbeviaApplication app = (PelbeviaApplication) context.getApplicationContext();
            sb.append("bg=");
            sb.append(app.isForeground ? "0" : "1");
        }
        catch (NullPointerException exception)
        {
            CrashReportManager.logError(exception);
        }
        return sb.toString();
    }

    /*Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports MEDIA_MOUNTED_READ_ONLY and gives
        // false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static int getStatusBarHeight(Context context)
    {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension; getIdentifier gives 0 when it
        // is absent, and the method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String getEmailFooterText(Context context)
    {
        // Fills the feedback_email_text format with the device model, the SDK level as a string
        // and a fixed version string, in that argument order.
        return context.getString(R.string.feedback_email_text, Build.MODEL, String.valueOf(Build.VERSION.SDK_INT), "1.15.7.0");
    }

    public static void sendEmail(Context context, String address, String subject, String text)
    {
        // Subject and body are joined into a mailto URI; ACTION_SENDTO with that data limits the
        // chooser, titled contact_via, to apps that handle mailto.
        String uriString = "mailto:" + address + "?subject=" + Uri.parse(subject) + "&body=" + Uri.parse(text);
        Uri uri = Uri.parse(uriString);
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setData(uri);
        context.startActivity(Intent.createChooser(mailIntent, context.getString(R.string.contact_via)));
    }

    public static void openBrowser(Context context, String link)
    {
        // The caller gets ActivityNotFoundException when no app can view the link's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        DevLog.d("Opening: " + link);
        context.startActivity(intent);
    }

    /**
     * Returns the element of values closest to x; values must hold at least one element, and a tie
     * keeps the earlier index because only a strictly smaller distance replaces it. Example: x 2.5
     * with {1, 2, 3} returns 2, since 3 is just as far.
     */
    public int roundToNearest(double x, int[] values)
    {
        int closestIndex = 0;
        double distance = Math.abs(x - values[0]);
        for (int i = 1; i < values.length; i++)
        {
            double cdistance = Math.abs(x - values[i]);
            if (cdistance < distance)
            {
                closestIndex = i;
                distance = cdistance;
            }
        }
        return values[closestIndex];

    }

    /**
     * Rounds the reciprocal: 0.004 gives 250 and so "1/250", 0.3 gives 3.33 and so "1/3"; a zero
     * input gives infinity, which Math.round turns into Long.MAX_VALUE.
     */
    public static String convertDoubleToFractionWithNumOne(double number)
    {
        return "1/" + String.valueOf(Math.round(1 / number));
    }

    public static boolean acceptsSim(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // Every known SIM state, including absent or locked, counts as accepting; only
        // SIM_STATE_UNKNOWN gives false.
        if (simState != TelephonyManager.SIM_STATE_UNKNOWN) {
            return true;
        }
        return false;
    }

    public static boolean hasSim(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // Only a ready SIM counts; absent, locked or unknown states give false.
        if (simState == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        return false;
    }

    public static String getAppVersionName(Context context)
    {
        String version;
        try
        {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            DevLog.e("getAppVersionName", e);
            CrashReportManager.logError(e);
            // A missing package falls back to an empty name, and getAppVersionCode below falls
            // back to 1, so getUserAgent can still format.
            version = "";
        }
        return version;
    }

    public static int getAppVersionCode(Context context)
    {
        int versionCode;
        try
        {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            DevLog.e("getAppVersionCode", e);
            CrashReportManager.logError(e);
            versionCode = 1;
        }
        return versionCode;
    }

    public static String getUserAgent(Context context)
    {
        // Produces e.g. "Pelbevia 1.2/34 (Linux; U; Android 9; <model> Build/<display id>)"; each
        // call queries the package manager twice through the two version getters.
        return String.format("Pelbevia %s/%d (Linux; U; Android %s; %s Build/%s)",
                getAppVersionName(context), getAppVersionCode(context), Build.VERSION.RELEASE, Build.MODEL, Build.DISPLAY);
    }

    public static void removeCachedImage(Uri imageUri)
    {
        // intentionally does nothing
    }

    /**
     * Reverse lookup that scans every entry for a value equal to albumId and returns its key, or
     * null when none matches; with several matches the HashMap's iteration order decides, and a
     * null value in the map throws.
     */
    public static String getAlbumShortId(String albumId, HashMap<String, String> shortIds)
    {
        for (Map.Entry<String, String> shortId : shortIds.entrySet())
        {
            if (shortId.getValue().equals(albumId)) {
                return shortId.getKey();
            }
        }
        return null;
    }

    public static String mapLanguage(Locale language)
    {
        // Only the first two characters of Locale.toString() are used, so de_AT maps to de-DE and
        // an unlisted language such as ja maps to en-GB; a string shorter than two characters
        // throws.
        switch (language.toString().substring(0, 2)) {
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

    /**
     * The whole text, apart from a final period, becomes one red link without underline; a click
     * opens the feedback email with the given subject and the device footer.
     */
    public static Spannable getSendFeedbackSpannable(final Context context, @StringRes final int stringResId, @StringRes final int subjectResId)
    {
        String text = context.getString(stringResId);
        final Spannable spannableText = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                sendEmail(context, context.getString(R.string.feedback_address),
                        context.getString(subjectResId), getEmailFooterText(context));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        int clickableEnd;
        // A trailing period stays outside the spans, e.g. "Tap here to send feedback." has 26
        // characters and gets spans over 0 to 25; empty text throws here.
        if (".".equals(text.substring(text.length() - 1))) {
            clickableEnd = text.length() - 1;
        } else {
            clickableEnd = text.length();
        }
        int textColor = ContextCompat.getColor(context, R.color.red);
        // Both spans share one range, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // out of them.
        spannableText.setSpan(clickableSpan, 0, clickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(textColor), 0, clickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    /**
     * Drops every token equal to albumId, duplicates included, and rejoins the rest with commas,
     * e.g. "a,b,c,b" without "b" gives "a,c"; String.split discards trailing empty tokens.
     */
    public static String removeAlbumIdFromString(String string, String albumId)
    {
        StringBuilder sb = new StringBuilder();
        for (String id : string.split(",")) {
            if (!id.equals(albumId)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }

    public static Orientation getOrientation(Context context)
    {
        return Util.isLandscape(context) ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public static void hideKeyboard(Context context, View view)
    {
        // The view only supplies the window token; a null view makes this a no-op.
        if (view != null)
        {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds a SQL IN clause over the set, e.g. {a, b'c} gives "IN ('a','b''c')" in the set's
     * iteration order; an empty set gives null, which callers have to handle before building a
     * query.
     */
    public static String getBucketINQueryString(Set<String> buckets) {
        if(buckets.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("IN ");
        sb.append("(");
        Iterator<String> iterator = buckets.iterator();
        while(iterator.hasNext()) {
            sb.append("'");
            // quotes are doubled so a bucket cannot break out of the literal
            sb.append(iterator.next().replace("'", "''"));
            sb.append("'");
            if(iterator.hasNext()) {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * One Paint and one Rect are reused, so the first width is saved before the second
     * getTextBounds overwrites the Rect; widths are measured bounds, and equal widths return
     * textTwo.
     */
    public static String getBiggerWidthText(String textOne, String textTwo, Typeface typeface, int textSizePx) {
        Paint textPaint = new Paint();
        Rect textWidth = new Rect();

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSizePx);
        textPaint.getTextBounds(textOne, 0, textOne.length(), textWidth);
        int textOneWidth = textWidth.width();
        textPaint.getTextBounds(textTwo, 0, textTwo.length(), textWidth);

        if (textOneWidth > textWidth.width()) {
            return textOne;
        } else {
            return textTwo;
        }
    }

    /**
     * A zero-duration AlphaAnimation with fillAfter acts as an instant alpha change that lasts:
     * selected ends at 0.55 and unselected at 1.0, each starting from the other value.
     */
    public static void animateSelected(ImageView image, boolean selected) {
        float start = selected ? 1.0f : 0.55f;
        float end = !selected ? 1.0f : 0.55f;
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(0);
        animation.setFillAfter(true);
        image.startAnimation(animation);
    }

    public static void setImageAlpha(ImageView image, int alpha) {
        image.setImageAlpha(alpha);
    }

    /**
     * Builds one explicit labelled intent per app that handles text/plain ACTION_SEND; the last
     * becomes the chooser's main intent and the rest go in EXTRA_INITIAL_INTENTS, so each app
     * appears with its own label and icon.
     */
    public static void share(Context context, String shareBody) {
        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> activitiesToResolveList = getLaunchableTextShareApps(pm);
        List<LabeledIntent> intentList = new ArrayList<>();

        Intent activityIntent;
        CharSequence activityName;

        for (ResolveInfo activityInfo : activitiesToResolveList) {
            activityIntent = getActionSendIntent(activityInfo, shareBody);
            activityName = activityInfo.loadLabel(pm);
            intentList.add(new LabeledIntent(activityIntent, activityInfo.activityInfo.packageName, activityName, activityInfo.icon));
        }

        // With no matching apps the list is empty and remove(-1) throws IndexOutOfBoundsException,
        // so at least one handler has to exist.
        Intent openInChooser = Intent.createChooser(intentList.remove(intentList.size() -1), context.getString(R.string.msg_share_chooser_title));
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        context.startActivity(openInChooser);

    }

    public static List<ResolveInfo> getLaunchableTextShareApps(PackageManager pm) {
        return getLaunchableTextShareApps(pm, Intent.ACTION_SEND);
    }

    public static List<ResolveInfo> getLaunchableTextShareApps(PackageManager pm, @Constants.IntentAction String action) {
        // Flags of 0 list every matching activity, not only those accepting CATEGORY_DEFAULT as in
        // isPackageAvailable.
        return pm.queryIntentActivities(new Intent(action).setType("text/plain"), 0);
    }

    public static List<ResolveInfo> getLaunchableImageShareApps(PackageManager pm, String action) {
        return pm.queryIntentActivities(new Intent(action).setType("image/*"), 0);
    }

    public static List<ResolveInfo> getLaunchableImageShareApps(PackageManager pm) {
        return getLaunchableImageShareApps(pm, Intent.ACTION_SEND);
    }

    /**
     * Targets the resolved activity by package and class name, so no further resolution takes
     * place; a null ResolveInfo gives null.
     */
    public static Intent getActionSendIntent(ResolveInfo intentInfo, String shareBody) {
        if (intentInfo != null) {
            String packageName = intentInfo.activityInfo.packageName;

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setComponent(new ComponentName(packageName, intentInfo.activityInfo.name));
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            return shareIntent;
        }
        return null;
    }

    public static String getPackageName(Context context) {
        String packageName = context.getPackageName();
        // packages with more than three parts lose their last part
        int dotCount = packageName.length() - packageName.replace(".", "").length() + 1;
        if (dotCount > 3) {
            packageName = packageName.substring(0, packageName.lastIndexOf("."));
        }
        return packageName;
    }

    public static boolean isPackageAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static boolean isReleaseProdOrStaging() {
        return "prod".equals("prod") || "prod".equals("staging") ||
                "prod".equals("t4");
    }

    public static boolean isProd() {
        return "prod".equals("prod");
    }

    public static String decodeUtf8String(String defaultString)
    {
        try
        {
            // Encodes with the platform default charset and decodes as UTF-8; when that throws,
            // the stack trace is printed and the input comes back unchanged.
            return new String(defaultString.getBytes(), "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return defaultString;
    }

    public static void navigateToSettings(BaseActivity baseActivity) {
        Intent appIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's page in system settings through a package: URI; request code 0 comes
        // back to the activity's onActivityResult.
        appIntent.setData(Uri.parse("package:" + baseActivity.getApplicationContext().getPackageName()));
        baseActivity.startActivityForResult(appIntent, 0);
    }

    public static String getAspectRatio(Uri uri) {
        // Decodes the full bitmap from the URI's file path only to read its size; the ratio is not
        // reduced, so 4000 by 3000 gives "4000:3000", and a failed decode gives null.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        if (bitmap != null) {
            return Integer.toString(bitmap.getWidth()) + ":" + Integer.toString(bitmap.getHeight());
        }
        return null;
    }

    public static String getMimeType(Uri uri, Context context) {
        String mimeType;
        // The URI needs a scheme, since a null getScheme() throws here. Content URIs ask the
        // resolver; others take the type from the lowercased extension, so "photo.JPG" gives "jpg"
        // and then "image/jpeg", and an unknown extension gives null.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    public static String encodeFileToBase64Binary(Uri photoUri, Context context)
    {
        byte[] bytes = loadFile(photoUri, context);
        if (bytes != null) {
            // Base64.DEFAULT wraps the output with line breaks; a failed load gives null.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return null;
    }

    /**
     * Streams the content into memory in 8 KB chunks; IOException and OutOfMemoryError are logged
     * and give null, and the finally block closes the stream on every path.
     */
    public static byte[] loadFile(Uri uri, Context context) {
        InputStream ins = null;
        try {
            ins = context.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = ins.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            ins.close();
            return out.toByteArray();
        } catch (IOException | OutOfMemoryError e) {
            DevLog.d(" error: " + e.getClass().getSimpleName());
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    DevLog.d("failed to close input stream");
                }
            }
        }
        return null;
    }

    /**
     * Load a file to a byte array.
     *
     * @param fileName File to load
     */
    public static byte[] loadFile(String fileName) {
        File file = new File(fileName);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long longlength = raf.length();
            // The cast changes any length of 2^31 or more, so the comparison catches those files,
            // and the IOException is logged and returned as null like any other read failure.
            int length = (int) longlength;
            if (length != longlength) throw new IOException("File size >= 2 GB");
            byte[] data = new byte[length];
            raf.readFully(data);
            return data;
        } catch (IOException e) {
            DevLog.d(" error: " + e.getClass().getSimpleName());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    DevLog.d("failed to close rfa");
                }
            }

        }
        return null;
    }

    public static void setupCursor(EditText editText) {
        try {
            Field f;
            // Sets TextView's private mCursorDrawableRes by reflection; if the field is missing or
            // inaccessible, the exception is logged and the default cursor stays.
            f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.cursor_drawable);
        } catch (Exception ignored) {
            DevLog.d("cursor drawable not set");
        }
    }

    public static void openPlayStore(Context context) {
        // Uses the name trimmed by getPackageName; the market: URI opens a store app, and when
        // none handles it the https store page opens instead.
        String packageName = getPackageName(context);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Sets the flag on the view and then, depth first, on every descendant, because a ViewGroup's
     * flag alone does not change its children.
     */
    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if ( view instanceof ViewGroup ) {
            ViewGroup group = (ViewGroup)view;
            for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
                setViewEnabled(group.getChildAt(idx), enabled);
            }
        }
    }
}
