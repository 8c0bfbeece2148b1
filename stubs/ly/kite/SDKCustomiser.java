// Stand-in for ly.kite.SDKCustomiser of the Kite print SDK (not served by any registry): what a host
// app overrides to give the shop its image sources and analytics callback.
package ly.kite;

import android.content.Context;

import ly.kite.analytics.IAnalyticsEventCallback;
import ly.kite.journey.AImageSource;

public class SDKCustomiser {

    public AImageSource[] getImageSources() {
        return new AImageSource[0];
    }

    /**
     * null: no analytics.
     */
    public IAnalyticsEventCallback getAnalyticsEventCallback(Context context) {
        return null;
    }
}
