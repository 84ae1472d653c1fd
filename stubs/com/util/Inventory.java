// Stand-in for the in-app billing inventory (com.util.Inventory): the listed products found.
package com.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, SkuDetails> skuMap = new HashMap<>();

    void addSkuDetails(String sku, SkuDetails details) {
        skuMap.put(sku, details);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }
}
