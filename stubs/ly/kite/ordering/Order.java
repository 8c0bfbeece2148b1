// Stand-in for ly.kite.ordering.Order of the Kite print SDK (not served by any registry): a product
// and the images to print on it. It stays unpaid unless the shop is answered with a payment, which
// only a test can set (ly.kite.KiteSDK.setPaymentAnswer).
package ly.kite.ordering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ly.kite.catalogue.Product;
import ly.kite.util.Asset;

public class Order {
    private final Product product;
    private final List<Asset> assets;
    private String paymentId;

    public Order(Product product, List<Asset> assets) {
        this.product = product;
        this.assets = Collections.unmodifiableList(new ArrayList<>(assets));
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public boolean isPaid() {
        return paymentId != null;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
