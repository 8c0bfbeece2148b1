// Stand-in for the photo editor SDK entry class ly.img.android.PESDK. The licence check is the
// first commit's LicenseChecker; its exceptions are let through.
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;

import ly.img.android.authorization.LicenseChecker;

public class PESDK {
    private static Context appContext;
    private static RenderScript rsContext;

    public static void init(Context context, String licensePath) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LicenseChecker.licenseFileName = licensePath;
        LicenseChecker.getInstance().checkLicense();
    }

    public static boolean hasFeature(Feature feature) {
        return LicenseChecker.getInstance().isAuthorized(feature);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getAppResource() {
        return appContext.getResources();
    }

    public static synchronized RenderScript getAppRsContext() {
        if (rsContext == null) {
            rsContext = RenderScript.create(appContext);
        }
        return rsContext;
    }

    public static void saveEdit() {
        LicenseChecker.getInstance().incrementEditCount();
    }
}
