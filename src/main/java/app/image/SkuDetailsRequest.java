package app.image;

import java.util.ArrayList;

/**
 * Params of an acknowledge request (purchaseToken) or of a product-details query (products).
 */
public final class SkuDetailsRequest {
    public String purchaseToken;
    public ArrayList products;

    public void setProducts(ArrayList products) {
        this.products = products;
    }
}
