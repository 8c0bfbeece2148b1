/*
 * Customises the Kite SDK so that its image-source list holds only the app's own photo source and
 * its analytics events go to PrintShopEventsCallback. Each call builds fresh instances.
 */
package com.pelbevia.android.feature.printshop;

import android.content.Context;

import ly.kite.SDKCustomiser;
import ly.kite.analytics.IAnalyticsEventCallback;
import ly.kite.journey.AImageSource;

public class PelbeviaKiteSDKCustomizer extends SDKCustomiser {

    @Override
    public AImageSource[] getImageSources() {
        return new AImageSource[]{
                new PelbeviaImageSource()
        };

    }

    @Override
    public IAnalyticsEventCallback getAnalyticsEventCallback(Context context) {
        return new PrintShopEventsCallback();
    }
}
