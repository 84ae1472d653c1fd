package com.lorsadex.arabic.conversation;

public class billing {

    /**
     * Product identifier compared against purchase results; it must match the store listing
     * exactly.
     */
    public static final String sku_fv ="mokalemeenglih";
    //Fill this variable with Google Billing Service RSA Key.
    public static final String rsa_key = "YOUR_RSA_PUBLIC_KEY";
}
