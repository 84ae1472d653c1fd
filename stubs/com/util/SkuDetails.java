// Stand-in for the in-app billing product details (com.util.SkuDetails): title and price as listed.
package com.util;

public class SkuDetails {

    private final String title;
    private final String price;

    SkuDetails(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
