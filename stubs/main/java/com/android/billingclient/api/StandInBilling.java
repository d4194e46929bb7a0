// Stand-in control (no library class): the billing store, and the test-only call completing a purchase.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInBilling {
    static final List<Purchase> owned = new CopyOnWriteArrayList<>();
    private static BillingClient client;
    private static String productId;
    private static boolean completed;
    private static int count;

    private StandInBilling() {}

    /** Completes the last launched flow: onPurchasesUpdated(OK, [its purchase]) on the main Looper; false if none. */
    public static synchronized boolean completePurchase() {
        if (client == null || completed) return false;
        completed = true;
        Purchase p = new Purchase(List.of(productId), "token-" + (++count) + "-" + productId);
        owned.add(p);
        BillingClient c = client;
        post(() -> c.report(new BillingResult(BillingClient.BillingResponseCode.OK, ""), List.of(p)));
        return true;
    }

    /** The product of the last launched flow, or null. */
    public static synchronized String getLaunchedProductId() { return productId; }

    public static List<Purchase> getOwnedPurchases() { return new ArrayList<>(owned); }

    public static synchronized void reset() {
        owned.clear();
        client = null;
        productId = null;
        count = 0;
    }

    /** Every product is a subscription with one offer, its token from the id, at a plain price. */
    static ProductDetails details(String id) {
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(
                List.of(new ProductDetails.PricingPhase(990_000L, "$0.99")));
        return new ProductDetails(id, BillingClient.ProductType.SUBS,
                List.of(new ProductDetails.SubscriptionOfferDetails("offer-" + id, phases)));
    }

    /** The user does not pay: unless a test completes it first, the flow reports USER_CANCELED. */
    static synchronized void launched(BillingClient c, String id) {
        client = c;
        productId = id;
        completed = false;
        post(() -> {
            synchronized (StandInBilling.class) {
                if (client != c || !id.equals(productId) || completed) return;
            }
            c.report(new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "User canceled."), null);
        });
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
