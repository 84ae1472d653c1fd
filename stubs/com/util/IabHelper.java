// Stand-in for the in-app billing helper (com.util.IabHelper): the store is the listing in
// store.properties beside this file. Setup succeeds; the inventory holds those requested products
// that the listing names; a purchase answers unpaid unless a test has set the store to accept it.
// No key is made or checked. Every answer arrives later, on the main thread.
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private static boolean storeAccepts;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For a test's own call only: whether the store takes the payment of later purchases. */
    public static void setStoreAccepts(boolean accepts) {
        storeAccepts = accepts;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        mainThread.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK)));
    }

    /**
     * Works without setup here; the library's helper throws IllegalStateException before setup or
     * while another async call runs.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        int response = BILLING_RESPONSE_RESULT_OK;
        try (Reader reader = new InputStreamReader(
                IabHelper.class.getResourceAsStream("store.properties"), StandardCharsets.UTF_8)) {
            Properties listing = new Properties();
            listing.load(reader);
            for (String sku : moreSkus) {
                if (listing.containsKey(sku + ".price")) {
                    inventory.addSkuDetails(sku, new SkuDetails(listing.getProperty(sku + ".title"),
                            listing.getProperty(sku + ".price")));
                }
            }
        } catch (IOException e) {
            response = BILLING_RESPONSE_RESULT_ERROR;
        }
        IabResult result = new IabResult(response);
        mainThread.post(() -> listener.onQueryInventoryFinished(result, inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        boolean paid = storeAccepts;
        mainThread.post(() -> listener.onIabPurchaseFinished(
                new IabResult(paid ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_USER_CANCELED),
                paid ? new Purchase() : null));
    }

    /**
     * Always false here; the library's helper returns true for its own request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
