/*
 * Receives Kite SDK analytics events and forwards five of them to the app's TrackerManager:
 * product list viewed, product details viewed, order review viewed, payment completed and order
 * submitted. The other callbacks do nothing. The tracker is injected in the constructor as a Lazy,
 * so it is first resolved on the first tracked event.
 */
package com.pelbevia.android.feature.printshop;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.Lazy;

import javax.inject.Inject;

import ly.kite.analytics.IAnalyticsEventCallback;
import ly.kite.catalogue.Product;
import ly.kite.ordering.Order;

public class PrintShopEventsCallback implements IAnalyticsEventCallback {

    @Inject
    Lazy<TrackerManager> trackerManager;

    public PrintShopEventsCallback() {
        // Injecting here makes each instance ready as soon as it is built, including one the SDK
        // customiser creates on each call.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void onProductListScreenViewed() {
        trackerManager.get().trackPrintShopProductListViewed();
    }

    @Override
    public void onProductDetailsScreenViewed(Product product) {
        // The product is not passed on, so every product records the same event.
        trackerManager.get().trackPrintShopProductDetailsViewed();
    }

    @Override
    public void onCategoryListScreenViewed() {

    }

    @Override
    public void onSDKLoaded(String s) {

    }

    @Override
    public void onPhotobookEditScreenViewed() {

    }

    @Override
    public void onCreateProductScreenViewed(Product product) {

    }

    @Override
    public void onImagePickerScreenViewed() {

    }

    @Override
    public void onProductOrderReviewScreenViewed(Product product) {
        trackerManager.get().trackPrintShopOrderReviewViewed();
    }

    @Override
    public void onContinueShoppingButtonTapped() {

    }

    @Override
    public void onBasketScreenViewed() {

    }

    @Override
    public void onAddressSelectionScreenViewed() {

    }

    @Override
    public void onPaymentMethodScreenViewed(Order order) {

    }

    @Override
    public void onPaymentMethodSelected(String s) {

    }

    @Override
    public void onPaymentCompleted(Order order, String s) {
        // The order and the string argument are not passed to the tracker.
        trackerManager.get().trackPrintShopPaymentCompleted();
    }

    @Override
    public void onShippingScreenViewed(Order order, String s, boolean b) {

    }

    @Override
    public void onPrintOrderSubmission(Order order) {
        // The order is not passed on; only the fact of submission is tracked.
        trackerManager.get().trackPrintShopOrderSubmitted();
    }
}
