package com.pelbevia.android.manager.printshop;

import android.app.Activity;
import android.content.Context;

import com.pelbevia.android.feature.printshop.PelbeviaKiteSDKCustomizer;

import java.util.ArrayList;

import ly.kite.KiteSDK;
import ly.kite.util.Asset;

/**
 * The print shop run by the Kite print SDK, with the app's customiser (its photo source and
 * analytics callback).
 */
public class KitePrintShop implements PrintShop {

    /**
     * Kept so each call can fetch the SDK instance.
     */
    private final Context context;

    public KitePrintShop(Context context) {
        this.context = context;
    }

    @Override
    public void initPrintShop() {
        // The customiser is given as a class, so the SDK creates the instance itself.
        KiteSDK.getInstance(context).setCustomiser(PelbeviaKiteSDKCustomizer.class);
    }

    @Override
    public void startShopping(Activity activity, ArrayList<Asset> imageAssets) {
        // imageAssets may be null when nothing is preselected.
        KiteSDK.getInstance(context).startShopping(activity, imageAssets);
    }

    /**
     * Forgets the customer's basket and order, so the next user starts empty.
     */
    @Override
    public void clearPrintShop() {
        KiteSDK.getInstance(context).endCustomerSession();
    }
}
