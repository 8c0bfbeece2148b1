// Stand-in for the photo editor SDK class ly.img.android.SdkUtils.
package ly.img.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkUtils {
    public static Context getContext() {
        return PESDK.getAppContext();
    }

    public static String getAppIdentifier() {
        return getContext().getPackageName();
    }

    public static String getPreferencesPrefix() {
        return "ly.img.android";
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return getContext().getSharedPreferences(name, mode);
    }

    public static String getVersion() {
        return "5.1.3";
    }
}
