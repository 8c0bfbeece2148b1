// Stand-in for the shopping journey of the Kite print SDK (its product, image picking, basket and
// checkout screens; not served by any registry). One screen sells photo prints: it starts with the
// host's customiser, offers the customiser's image sources, starts a source's picker and hands the
// picker's result back to that source, keeps the images in the basket, and on "Pay" builds the
// order. No payment service is behind it, so the order stays unpaid unless a test has set a payment
// answer (KiteSDK.setPaymentAnswer).
package ly.kite.journey;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

import ly.kite.KiteSDK;
import ly.kite.SDKCustomiser;
import ly.kite.analytics.IAnalyticsEventCallback;
import ly.kite.catalogue.Product;
import ly.kite.ordering.Order;

public class ShopActivity extends Activity {
    private static final String PICKER_HOST_TAG = "ly.kite.journey.PICKER_HOST";
    private static final Product PRINTS = new Product("Photo prints");

    private KiteSDK sdk;
    private AImageSource[] imageSources;
    private IAnalyticsEventCallback analytics;
    private TextView basketView;
    private TextView paymentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = KiteSDK.getInstance(this);
        SDKCustomiser customiser = sdk.getCustomiser();
        imageSources = customiser.getImageSources();
        analytics = customiser.getAnalyticsEventCallback(this);
        if (getFragmentManager().findFragmentByTag(PICKER_HOST_TAG) == null) {
            getFragmentManager().beginTransaction().add(new PickerHost(), PICKER_HOST_TAG).commitNow();
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView productView = new TextView(this);
        productView.setText(PRINTS.getName());
        layout.addView(productView);
        for (int i = 0; i < imageSources.length; i++) {
            AImageSource source = imageSources[i];
            source.setActivityRequestCode(i + 1);
            if (source.isAvailable(this)) {
                Button button = new Button(this);
                button.setId(source.getMenuItemId());
                button.setText(source.getLabelResourceId());
                button.setOnClickListener(v -> pick(source));
                layout.addView(button);
            }
        }
        basketView = new TextView(this);
        basketView.setId(android.R.id.text1);
        layout.addView(basketView);
        Button payButton = new Button(this);
        payButton.setId(android.R.id.button1);
        payButton.setText("Pay");
        payButton.setOnClickListener(v -> pay());
        layout.addView(payButton);
        paymentView = new TextView(this);
        paymentView.setId(android.R.id.text2);
        layout.addView(paymentView);
        setContentView(layout);

        showBasket();
        track(IAnalyticsEventCallback::onProductListScreenViewed);
    }

    private void pick(AImageSource source) {
        track(IAnalyticsEventCallback::onImagePickerScreenViewed);
        source.onPick(getFragmentManager().findFragmentByTag(PICKER_HOST_TAG), 0);
    }

    private void onPickerResult(int requestCode, int resultCode, Intent data) {
        for (AImageSource source : imageSources) {
            if (source.getActivityRequestCode() == requestCode && resultCode == RESULT_OK) {
                source.getAssetsFromPickerResult(this, data, assets -> {
                    sdk.getBasket().addAll(assets);
                    showBasket();
                    track(callback -> callback.onProductOrderReviewScreenViewed(PRINTS));
                });
            }
        }
    }

    private void showBasket() {
        basketView.setText(sdk.getBasket().size() + " photos in the basket");
    }

    private void pay() {
        Order order = new Order(PRINTS, sdk.getBasket());
        sdk.setOrder(order);
        track(callback -> callback.onPaymentMethodScreenViewed(order));
        String paymentId = KiteSDK.getPaymentAnswer();
        if (paymentId == null) {
            paymentView.setText("No payment service: the order is unpaid");
            return;
        }
        order.setPaymentId(paymentId);
        track(callback -> callback.onPaymentCompleted(order, paymentId));
        track(callback -> callback.onPrintOrderSubmission(order));
        paymentView.setText("Paid");
    }

    private void track(Consumer<IAnalyticsEventCallback> event) {
        if (analytics != null) {
            event.accept(analytics);
        }
    }

    /**
     * The fragment image sources start their pickers from; it hands the results to the shop.
     */
    public static class PickerHost extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ((ShopActivity) getActivity()).onPickerResult(requestCode, resultCode, data);
        }
    }
}
