// Stand-in for Play Billing's BillingClient: async connect; every queried product a subscription; never pays.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingStateListener;
import billing.CancelTask;
import billing.CompletionCallback;
import billing.ProductDetailsListener;
import billing.ProductParams;
import billing.PurchaseHistoryListener;
import billing.PurchaseResult;
import billing.PurchasesUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    static final long TIMEOUT_MS = 30_000;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "billing-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final int CONNECTING = 1, CONNECTED = 2, CLOSED = 3;
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private static final BillingResult DISCONNECTED =
            new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdateListener listener;
    private volatile int state;

    private BillingClient(PurchasesUpdateListener listener) { this.listener = listener; }

    /**
     * The context is ignored in this stub, while Play Billing's client uses it to reach the Play
     * Store service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return state == CONNECTED; }

    public void startConnection(BillingStateListener stateListener) {
        if (state == CONNECTED) {
            stateListener.onSetupFinished(OK);
        } else if (state == CLOSED) {
            stateListener.onSetupFinished(new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Client is closed."));
        } else {
            state = CONNECTING;
            // Connecting only waits one turn of the main looper; no service is bound.
            main.post(() -> {
                if (state != CONNECTING) return;
                state = CONNECTED;
                stateListener.onSetupFinished(OK);
            });
        }
    }

    public void endConnection() { state = CLOSED; }

    /** Answers on the calling thread. */
    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsListener detailsListener) {
        List<ProductDetails> list = new ArrayList<>();
        // Every id gets details from StandInBilling, with no store lookup.
        if (isReady()) productIds.forEach(id -> list.add(StandInBilling.details(id)));
        detailsListener.onProductDetails(isReady() ? OK : DISCONNECTED, list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return DISCONNECTED;
        // No purchase screen is shown; only the product id is recorded, and results reach the
        // listener only through report.
        StandInBilling.launched(this, params.getProductDetailsParamsList().get(0).getProductDetails().getProductId());
        return OK;
    }

    /** The owned purchases of the type (all are subscriptions), found on a worker and answered on the main Looper. */
    @SuppressWarnings("unchecked")
    public void queryPurchasesAsync(ProductParams params, PurchaseHistoryListener historyListener) {
        AtomicBoolean answered = new AtomicBoolean();
        Runnable[] guard = new Runnable[1];
        FutureTask<Void> task = new FutureTask<>(() -> {
            boolean subs = ProductType.SUBS.equals(params.getProductType());
            PurchaseResult r = new PurchaseResult(isReady() ? OK : DISCONNECTED,
                    isReady() && subs ? StandInBilling.getOwnedPurchases() : new ArrayList<Purchase>());
            main.post(() -> {
                if (!answered.compareAndSet(false, true)) return;
                main.removeCallbacks(guard[0]);
                historyListener.onPurchaseHistory(r.getBillingResult(), r.getPurchases());
            });
        }, null);
        guard[0] = new CancelTask(task, () -> {
            if (answered.compareAndSet(false, true)) {
                historyListener.onPurchaseHistory(new BillingResult(BillingResponseCode.SERVICE_TIMEOUT, "Timeout."), null);
            }
        });
        main.postDelayed(guard[0], TIMEOUT_MS);
        EXECUTOR.execute(task);
    }

    /** Marks an owned purchase acknowledged (when connected), then reports completion on the main Looper. */
    public void acknowledgePurchase(String purchaseToken, CompletionCallback done) {
        if (isReady()) {
            StandInBilling.owned.forEach(p -> p.acknowledged |= p.getPurchaseToken().equals(purchaseToken));
        }
        main.post(done::onComplete);
    }

    void report(BillingResult result, List<Purchase> purchases) { listener.onPurchasesUpdated(result, purchases); }

    public static final class Builder {
        private PurchasesUpdateListener listener;
        private boolean pending;

        public Builder setListener(PurchasesUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pending = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pending) throw new IllegalArgumentException("Listener and pending purchases required.");
            return new BillingClient(listener);
        }
    }
}
