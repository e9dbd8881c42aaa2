package app.store;

import app.image.SkuDetailsRequest;

/**
 * A product-details query handed to the billing client.
 */
public final class IconOverrideStore {
    public final SkuDetailsRequest request;

    public IconOverrideStore(SkuDetailsRequest request) {
        this.request = request;
    }
}
