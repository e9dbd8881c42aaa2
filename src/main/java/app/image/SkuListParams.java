package app.image;

import java.util.List;

/**
 * Params of a SKU-details query: one type and its ids.
 */
public final class SkuListParams {
    public String skuType;
    public List skuList;
}
