// Stand-in for the photo editor SDK class TypefaceLoader: typefaces from app assets, cached.
package ly.img.android.sdk.utils;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.PESDK;

public class TypefaceLoader {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface getTypeface(String assetPath) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(PESDK.getAppContext().getAssets(), assetPath);
            CACHE.put(assetPath, typeface);
        }
        return typeface;
    }
}
