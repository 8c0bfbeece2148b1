// Stand-in for ly.kite.KiteSDK, the entry point of the Kite print SDK (an ordering and payment
// service not served by any registry and not reachable here). It keeps the host's customiser and
// the customer's basket and order, and opens the stand-in shop (ly.kite.journey.ShopActivity). No
// payment service is behind it: a payment is answered unpaid unless a test sets an answer.
package ly.kite;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ly.kite.journey.ShopActivity;
import ly.kite.ordering.Order;
import ly.kite.util.Asset;

public class KiteSDK {
    private static KiteSDK instance;
    private static String paymentAnswer;

    private Class<? extends SDKCustomiser> customiserClass = SDKCustomiser.class;
    private final List<Asset> basket = new ArrayList<>();
    private Order order;

    private KiteSDK() {
    }

    public static synchronized KiteSDK getInstance(Context context) {
        if (instance == null) {
            instance = new KiteSDK();
        }
        return instance;
    }

    /**
     * For tests only: the payment id the next payments are answered with (null: unpaid).
     */
    public static void setPaymentAnswer(String paymentId) {
        paymentAnswer = paymentId;
    }

    public static String getPaymentAnswer() {
        return paymentAnswer;
    }

    public KiteSDK setCustomiser(Class<? extends SDKCustomiser> customiserClass) {
        this.customiserClass = customiserClass;
        return this;
    }

    public SDKCustomiser getCustomiser() {
        try {
            return customiserClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + customiserClass, e);
        }
    }

    /**
     * Opens the shop with the given images already in the basket (none when null).
     */
    public void startShopping(Context context, ArrayList<Asset> assets) {
        basket.clear();
        if (assets != null) {
            basket.addAll(assets);
        }
        order = null;
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    public List<Asset> getBasket() {
        return basket;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void endCustomerSession() {
        basket.clear();
        order = null;
    }
}
