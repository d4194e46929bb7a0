/*
 * Runs the coin shop screen: it lists coin packs from the view model and offers a button that
 * loads and plays a rewarded video ad. When the device is online, tapping a pack stores that
 * pack's coin count in pendingCoins. It then starts a Play Billing flow for the pack's product id,
 * using the cheapest subscription offer. Each emission of the billing lifecycle's purchases
 * LiveData credits that stored count through the view model. The ad path loads an ad behind a
 * loading dialog, shows it once it arrives and credits the reward amount. Coin totals come back
 * through the coins LiveData into the header text.
 */
package com.ixvolix.listenandwriteenglish.ui.shop

import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.listenandwrite.english.R
import ads.model.PurchaseItem
import com.ixvolix.listenandwriteenglish.app.App
import app.dialog.LoadingDialog
import app.events.ReloadEmitter
import com.ixvolix.listenandwriteenglish.app.ui.binding.ActivityShopBinding
import app.util.orEmpty
import app.util.setVisibleOrInvisible
import com.ixvolix.listenandwriteenglish.billingrepo.BillingClientLifecycle
import com.ixvolix.listenandwriteenglish.billingrepo.StringListHolder
import com.ixvolix.listenandwriteenglish.utils.AppStoreHelper
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopActivity : ShopBaseActivity<ShopViewModel, ActivityShopBinding>(ShopViewModel::class) {
    /**
     * Backing list handed to the adapter; it is cleared and refilled on every purchases emission
     * rather than replaced.
     */
    private val purchaseItems = ArrayList<PurchaseItem>()
    private var purchaseAdapter: PurchaseAdapter? = null
    /**
     * Holds a loaded ad only between load and show; it is set to null on dismissal, show failure,
     * load failure and destroy.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Coin count of the last tapped pack, set before billing starts and read when a purchase
     * emission arrives; it stays 0 until a pack is tapped.
     */
    private var pendingCoins = 0
    private var adLoadingDialog: LoadingDialog? = null
    /**
     * Assigned in observeBilling, which initViews runs, so launchBillingFlow must not run before
     * initViews.
     */
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private val mViewModel get() = viewModel

    /**
     * Posts the same star reload event as the back icon before leaving.
     */
    override fun onBackPressed() {
        ReloadEmitter.postReloadStarEvent()
        super.onBackPressed()
    }

    /**
     * setupPurchaseList creates the adapter that updatePurchaseList feeds and starts the purchase
     * load; observeBilling assigns billingClientLifecycle, which item clicks need.
     */
    override fun initViews() {
        setupPurchaseList()
        observeBilling()
        setupClickListeners()
    }

    override fun onDestroy() {
        rewardedAd = null
        adLoadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel.coins.observe(this) { updateCoinsText(it) }
        mViewModel.purchases.observe(this) { updatePurchaseList(it) }
    }

    private fun updatePurchaseList(list: List<PurchaseItem>) {
        purchaseItems.clear()
        purchaseItems.addAll(list)
        purchaseAdapter?.updateData(purchaseItems)
        purchaseAdapter?.notifyDataSetChanged()
        // The purchase label shows only when at least one item has isEnable equal to 1.
        binding.tvPurchase.setVisibleOrInvisible(purchaseItems.any { it.isEnable == 1 })
    }

    private fun updateCoinsText(coins: Int?) {
        binding.tvCoins.text = coins.toString()
    }

    /**
     * Looks the product up by id in the billing lifecycle's product details map; if the map is
     * null or lacks the key, nothing happens.
     */
    fun launchBillingFlow(key: String) {
        val productDetails = billingClientLifecycle.productDetails.value?.get(key) ?: return

        // Only subscription offers are considered; a product without subscriptionOfferDetails
        // yields a null token, and no flow is launched.
        val offerToken = productDetails.subscriptionOfferDetails
            ?.let { collectOfferDetails(it) }
            ?.let { selectLeastPricedOffer(it) }
        if (offerToken != null) {
            // Builds a single-product flow with the chosen offer token; the outcome comes back
            // through the purchases LiveData observed in observeBilling.
            val billingParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                ).build()
            billingClientLifecycle.launchBillingFlow(this, billingParams)
        }

    }

    // Copies the offers into a new mutable list
    private fun collectOfferDetails(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
    ): List<ProductDetails.SubscriptionOfferDetails> {
        val offers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        offerDetails.forEach { offerDetail ->
            offers.add(offerDetail)
        }
        return offers
    }

    /**
     * Returns the offer token of the least priced offer
     */

    private fun selectLeastPricedOffer(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
    ): String {
        // Starts as an empty string, which is returned when the list is empty or no phase is below
        // Int.MAX_VALUE micros.
        var leastPricedOfferToken = String()
        // Phases are compared across all offers; for example, offer A with phases at 0 and 4990000
        // micros and offer B at 2990000 give A, since 0 is lowest.
        var currentMinPriceMicros = Integer.MAX_VALUE

        if (offerDetails.isNotEmpty()) {
            offerDetails.forEach { offerDetail ->
                val pricingPhases = offerDetail.pricingPhases
                pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                    if (pricingPhase.priceAmountMicros < currentMinPriceMicros) {
                        // The strict less-than keeps the earlier offer when two prices tie.
                        currentMinPriceMicros = pricingPhase.priceAmountMicros.toInt()
                        leastPricedOfferToken = offerDetail.offerToken
                    }
                }
            }
        }

        return leastPricedOfferToken
    }


    private fun observeBilling() {
        // The billing lifecycle comes from the App; adding it as an observer makes it receive this
        // activity's lifecycle events.
        billingClientLifecycle = (application as App).getBillingLifecycle()
        lifecycle.addObserver(billingClientLifecycle)

        // Observe purchases
        billingClientLifecycle.purchases.observe(this) { purchases ->
            mViewModel.addPurchasedCoins(pendingCoins)
            // The credited amount is pendingCoins from the last tapped pack, not anything read
            // from the emitted purchases.
            Toast.makeText(this, "+$pendingCoins", Toast.LENGTH_LONG).show()
        }

        // Error text is shown as it arrives; null emissions are skipped.
        billingClientLifecycle.billingError.observe(this) { error ->
            error?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupPurchaseList() {
        // Shows the stored count at once, before the coins LiveData has emitted.
        binding.tvCoins.text = mViewModel.savedCoins.toString()
        // The button label uses the configured value, or 2 by default; the amount actually
        // credited comes from the ad's reward item.
        binding.btnAds.tvReward.text = "+${mViewModel.defaultCoins}"
        mViewModel.loadPurchases()
        purchaseAdapter = PurchaseAdapter().apply {
            setOnItemClick { purchase, _ ->
                if (AppStoreHelper.isOnline(this@ShopActivity)) {
                    // Set before the flow starts, because the purchase observer reads it when the
                    // purchase arrives.
                    pendingCoins = purchase.star
                    // Replaces StringListHolder.items with a list holding only this purchase id.
                    StringListHolder.items = listOf(purchase.purchaseId)
                    Log.d("TAG--", purchase.purchaseId + " item.purchaseId")
                    Log.d(
                        "TAG--",
                        StringListHolder.items.toString() + " item.purchaseId"
                    )
                    launchBillingFlow(purchase.purchaseId)
                } else {
                    Toast.makeText(
                        this@ShopActivity,
                        getString(R.string.msg_error_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        binding.recyclerView.adapter = purchaseAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun setupClickListeners() {
        binding.imvBack.setOnClickListener(BackClickListener())
        binding.btnAds.root.setOnClickListener(AdClickListener())
    }

    private fun showRewardedAd() {
        // Without a loaded ad, a generic error toast is shown instead.
        rewardedAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the ad after it closes means every show needs a fresh load.
                    rewardedAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    rewardedAd = null
                }

                override fun onAdShowedFullScreenContent() {}
                override fun onAdImpression() {}
            }

            // Runs when the user earns the reward; the ad's own amount is credited, not
            // defaultCoins.
            rewardedAd?.show(this) { rewardItem ->
                val rewardAmount = rewardItem.amount
                val rewardType = rewardItem.type
                Log.d("TAG--", "rewardType == $rewardType")
                Log.d("TAG--", "rewardAmount == $rewardAmount")
                mViewModel.addRewardCoins(rewardAmount)
                Toast.makeText(this, "$rewardType +$rewardAmount", Toast.LENGTH_LONG).show()
            }
        } ?: Toast.makeText(this, getString(R.string.something_is_wrong), Toast.LENGTH_LONG)
            .show()
    }

    // Ignores clicks that come within one second of the last handled one
    private inner class BackClickListener : View.OnClickListener {
        /**
         * Each listener keeps its own timestamp; starting at 0 lets the first click through, since
         * elapsedRealtime counts from boot.
         */
        private var lastClickTime = 0L

        override fun onClick(view: View?) {
            // For example, a click at 5000 ms after one handled at 4400 ms gives 600, which is
            // below 1000, so the click is dropped.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            ReloadEmitter.postReloadStarEvent()
            this@ShopActivity.finish()
        }
    }

    // Ignores clicks that come within one second of the last handled one
    private inner class AdClickListener : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(view: View?) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // Offline here shows the no-internet message; loadRewardedAd checks again and shows a
            // connection message instead.
            if (AppStoreHelper.isOnline(this@ShopActivity)) {
                this@ShopActivity.loadRewardedAd()
            } else {
                Toast.makeText(
                    this@ShopActivity,
                    this@ShopActivity.getString(R.string.msg_error_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showLoadingDialog() {
        // One dialog is created lazily and reused across loads.
        if (adLoadingDialog == null) {
            adLoadingDialog = LoadingDialog(this)
        }
        adLoadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        adLoadingDialog?.dismiss()
    }

    private fun loadRewardedAd() {
        if (AppStoreHelper.isOnline(this)) {
            showLoadingDialog()
            val adRequest = AdRequest.Builder().build()

            // A null reward key is replaced through orEmpty before the load.
            RewardedAd.load(this,
                mViewModel.rewardKey.orEmpty(),
                adRequest,
                object : RewardedAdLoadCallback() {
                    // Shows the ad as soon as it loads, so each button press both loads and plays
                    // one ad.
                    override fun onAdLoaded(rAd: RewardedAd) {
                        dismissLoadingDialog()
                        rewardedAd = rAd
                        showRewardedAd()
                    }

                    // A failure clears any earlier ad and only shows a toast; no retry follows.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        dismissLoadingDialog()
                        rewardedAd = null
                        Toast.makeText(
                            this@ShopActivity,
                            getString(R.string.request_video_failed),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
        } else {
            Toast.makeText(this, getString(R.string.msg_error_connection), Toast.LENGTH_LONG).show()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityShopBinding =
        ActivityShopBinding.inflate(inflater)
}
