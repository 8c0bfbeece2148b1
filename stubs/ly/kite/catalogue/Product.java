// Stand-in for ly.kite.catalogue.Product of the Kite print SDK (not served by any registry): the
// stand-in shop sells one product, photo prints.
package ly.kite.catalogue;

public class Product {
    private final String name;

    public Product(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
