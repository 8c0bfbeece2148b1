// Stand-in for ly.kite.analytics.IAnalyticsEventCallback of the Kite print SDK (not served by any
// registry): the shop's analytics events, as the app's PrintShopEventsCallback implements them.
package ly.kite.analytics;

import ly.kite.catalogue.Product;
import ly.kite.ordering.Order;

public interface IAnalyticsEventCallback {
    void onSDKLoaded(String entryPoint);

    void onCategoryListScreenViewed();

    void onProductListScreenViewed();

    void onProductDetailsScreenViewed(Product product);

    void onCreateProductScreenViewed(Product product);

    void onPhotobookEditScreenViewed();

    void onImagePickerScreenViewed();

    void onProductOrderReviewScreenViewed(Product product);

    void onContinueShoppingButtonTapped();

    void onBasketScreenViewed();

    void onAddressSelectionScreenViewed();

    void onShippingScreenViewed(Order order, String variant, boolean showPhoneEntryField);

    void onPaymentMethodScreenViewed(Order order);

    void onPaymentMethodSelected(String paymentMethod);

    void onPaymentCompleted(Order order, String paymentMethod);

    void onPrintOrderSubmission(Order order);
}
