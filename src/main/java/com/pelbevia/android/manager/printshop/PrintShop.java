package com.pelbevia.android.manager.printshop;

import android.app.Activity;

import java.util.ArrayList;

import ly.kite.util.Asset;

/**
 * The print shop as the app sees it: set up, opened with optional preselected images, and cleared
 * on logout.
 */
public interface PrintShop {

    /**
     * Sets the shop up for later startShopping calls.
     */
    void initPrintShop();

    /**
     * imageAssets is null when no image is preselected.
     */
    void startShopping(Activity activity, ArrayList<Asset> imageAssets);

    /**
     * Called on logout, so the next user starts with nothing left over.
     */
    void clearPrintShop();
}
