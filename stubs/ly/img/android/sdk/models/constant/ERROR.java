// Stand-in for the photo editor SDK class ly.img.android.sdk.models.constant.ERROR.
package ly.img.android.sdk.models.constant;

import ly.img.android.AuthorizationException;
import ly.img.android.Feature;
import ly.img.android.PESDK;

public class ERROR {
    /** A null feature needs no licence; otherwise the licence must grant it. */
    public static void throwIfFeatureNotAvailable(Feature feature) {
        if (feature != null && !PESDK.hasFeature(feature)) {
            throw new AuthorizationException("The PESDK license does not include the feature " + feature + ".");
        }
    }
}
