/*
 * Wraps the Play Billing client for lifecycle-bound screens. Observing a screen's lifecycle builds
 * and connects the client on create and ends it on destroy. Once setup reports OK, it loads
 * details for the product ids in StringListHolder and acknowledges subscription purchases still
 * pending acknowledgment. Purchase results reach screens through two one-shot LiveData streams,
 * purchases and billingError, while product details accumulate in a map keyed by product id. Every
 * value is published on the main thread, either set directly or posted.
 */
package com.ixvolix.listenandwriteenglish.billingrepo

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import billing.BillingStateListener
import billing.ProductParams
import billing.PurchasesUpdateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** The app's one billing client, connected while an observing screen is created. */
class BillingClientLifecycle private constructor(private val app: Application) :
    DefaultLifecycleObserver, PurchasesUpdateListener, BillingStateListener {

    /**
     * Null before the first onCreate and after onDestroy; while it is non-null, later onCreate
     * calls reuse it instead of building another.
     */
    private var client: BillingClient? = null

    /** Purchases completed with OK. */
    val purchases: MutableLiveData<List<Purchase>> = EventLiveData()

    /** A readable message when a purchase flow ends with anything but OK. */
    val billingError: MutableLiveData<String?> = EventLiveData()

    private val details = MutableLiveData<Map<String, ProductDetails>>()

    /** Reading it queries the held product ids when the client is ready. */
    val productDetails: LiveData<Map<String, ProductDetails>>
        get() = details.also { queryHeldProducts() }

    /**
     * The first create builds the client and starts connecting, and onSetupFinished does the
     * querying. A later create while a client exists only re-queries, which picks up ids set in
     * StringListHolder since then.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (client == null) {
            client = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()
                .also { it.startConnection(this) }
        } else {
            queryHeldProducts()
        }
    }

    /**
     * Any destroyed observer drops the client, so the next onCreate builds and connects a fresh
     * one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // endConnection is called only on a ready client; a client still connecting is just
        // dropped.
        client?.let { if (it.isReady) it.endConnection() }
        client = null
    }

    override fun onSetupFinished(startupResult: BillingResult) {
        Log.d(TAG, "Billing setup: $startupResult")
        // Nothing is queried after a failed setup, and queryHeldProducts also refuses while the
        // client is not ready.
        if (startupResult.responseCode != BillingResponseCode.OK) return
        queryHeldProducts()
        // Purchases left unacknowledged (e.g. the app closed mid-purchase) are acknowledged now.
        val params = ProductParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        client?.queryPurchasesAsync(params) { result, list ->
            if (result.responseCode == BillingResponseCode.OK) list?.forEach(::acknowledge)
        }
    }

    /**
     * No reconnect is attempted here; the client is kept until onDestroy.
     */
    override fun onDisconnected() {
        Log.d(TAG, "Billing service disconnected")
    }

    /**
     * Returns the code of launching the flow, or SERVICE_DISCONNECTED when there is no client, so
     * callers check one code either way. The purchase's outcome arrives later in
     * onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int =
        client?.launchBillingFlow(activity, params)?.responseCode ?: BillingResponseCode.SERVICE_DISCONNECTED

    /**
     * OK with a null list publishes nothing. Purchases are published before acknowledging, so
     * observers see them whether or not acknowledgment succeeds.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val code = billingResult.responseCode
        when {
            code == BillingResponseCode.OK -> purchases?.let {
                publish(this.purchases, it)
                it.forEach(::acknowledge)
            }
            // Cancelling gets a fixed message. Other codes use the library's debug message, or,
            // when that is empty, a generic one naming the code, e.g. "Billing error (code 3)".
            code == BillingResponseCode.USER_CANCELED -> publish(billingError, "Purchase cancelled")
            else -> publish(billingError, billingResult.debugMessage.ifEmpty { "Billing error (code $code)" })
        }
    }

    private fun queryHeldProducts() {
        // Quietly does nothing before setup completes or after onDestroy; onSetupFinished,
        // onCreate and the productDetails getter call it again later.
        val current = client?.takeIf { it.isReady } ?: return
        // An empty id list is skipped, so nothing is queried until the ids are set.
        if (StringListHolder.items.isEmpty()) return
        current.queryProductDetailsAsync(StringListHolder.items) { result, list ->
            if (result.responseCode == BillingResponseCode.OK) {
                // Results merge into the held map, adding or replacing by product id and never
                // removing. Example: holding a and b, then an OK result for b and c, leaves a, c
                // and the new b.
                publish(details, (details.value ?: emptyMap()) + list.associateBy { it.productId })
            }
        }
    }

    private fun acknowledge(purchase: Purchase) {
        // Skipping acknowledged purchases keeps repeated OK results and the restore in
        // onSetupFinished from acknowledging twice. The callback only logs, so a failed
        // acknowledgment is not retried.
        if (purchase.isAcknowledged) return
        client?.acknowledgePurchase(purchase.purchaseToken) { Log.d(TAG, "Acknowledged ${purchase.products}") }
    }

    private fun <T> publish(data: MutableLiveData<T>, value: T) {
        // setValue works only on the main thread and delivers at once. postValue may be called
        // from any thread and delivers later on the main thread, where only the latest of several
        // quick posts arrives.
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }

    /** Hands each value only to observers registered before it was set: a new shop screen gets no old result. */
    private class EventLiveData<T> : MutableLiveData<T>() {
        /**
         * Counts every set, including those that postValue forwards to setValue on the main
         * thread.
         */
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Each observer keeps its own seen, so every observer registered before a set receives
            // it. Example: registering at version 2 makes seen 2, so the replay of the current
            // value that LiveData sends a new observer is dropped. The next set makes version 3,
            // is delivered, and seen becomes 3.
            var seen = version
            super.observe(owner) { if (version != seen) { seen = version; observer.onChanged(it) } }
        }
    }

    companion object {
        private const val TAG = "BillingLifecycle"
        /**
         * Kept for the process and replaced only when a different Application asks.
         */
        private var instance: BillingClientLifecycle? = null

        /** One per application (a new Application, as in a new test, gets a new one). */
        @Synchronized
        fun getInstance(app: Application): BillingClientLifecycle =
            instance?.takeIf { it.app === app } ?: BillingClientLifecycle(app).also { instance = it }
    }
}
