/*
 * Drives ShopActivity under Robolectric against an ApiServer and the StandInAds and StandInBilling
 * objects, whose static state seed resets before every test, along with 4 saved stars and a reward
 * key. open waits for the last purchase row, so the item list has loaded before any check. The
 * tests cover the star counter, the items for sale, purchases that pay only once billing completes
 * them, rewarded ads with their failure toasts, and the reload event posted when the shop is left.
 */
package com.ixvolix.listenandwriteenglish.ui.shop

import android.view.View
import ads.model.KeyAds
import apiserver.ApiServer
import com.android.billingclient.api.StandInBilling
import com.google.android.gms.ads.StandInAds
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.app.App
import com.ixvolix.listenandwriteenglish.billingrepo.StringListHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.AppRun

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {
    private var server: ApiServer? = null

    @Before
    fun seed() {
        StandInAds.reset()
        StandInBilling.reset()
        AppRun.saved().apply {
            keyAds = KeyAds(rewardKey = "stub-reward")
            starCount = 4
        }
    }

    @After
    fun stop() {
        server?.stop()
    }

    private fun open(data: String? = null, ready: String = "100 stars"): ShopActivity {
        server = AppRun.serve(data)
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        AppRun.awaitUntil { ready in AppRun.screenTexts(shop) }
        return shop
    }

    @Test
    fun showsTheSavedStarsAndTheItemsForSale() {
        val texts = AppRun.screenTexts(open())
        // The header shows the seeded 4 stars, then the ad row with its +2, then the buy title.
        assertEquals(listOf("Shop", "4", "★", "Watch ad", "+2", "Buy stars"), texts.take(6))
        // A row reads name, amount, discount and price in that order.
        assertEquals(listOf("50 stars", "+50", "20%", "$4.99"), texts.drop(texts.indexOf("50 stars")).take(4))
    }

    @Test
    fun theBuyTitleHidesWhenNoItemIsEnabled() {
        // Sets is_enable to 0 on every purchase in the server data.
        val none = AppRun.data { data -> AppRun.appData(data).getAsJsonArray("purchases").forEach { it.asJsonObject.addProperty("is_enable", 0) } }
        // The rows still load, since open waits for one of them, yet the buy title is gone.
        assertFalse("Buy stars" in AppRun.screenTexts(open(none)))
    }

    @Test
    fun buyingIsUnpaidUntilTheStoreCompletesThePurchase() {
        val shop = open()
        AppRun.tap(shop.window.decorView, "50 stars")
        // A tap records the product id list and launches the billing flow for it; once tap runs
        // the looper to idle, the flow ends cancelled and the 4 stars stay.
        assertEquals(listOf("stars_50"), StringListHolder.items)
        assertEquals("stars_50", StandInBilling.getLaunchedProductId())
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(4, AppRun.saved().starCount)

        // Here the click is made without idling the looper, so the purchase is still open when
        // completePurchase finishes it; 4 + 10 gives 14 in both the preferences and the counter.
        AppRun.pause()
        AppRun.tappable(shop.window.decorView, "10 stars").performClick()
        assertTrue(StandInBilling.completePurchase())
        AppRun.awaitUntil { ShadowToast.getTextOfLatestToast() == "+10" }
        assertEquals(14, AppRun.saved().starCount)
        assertEquals("14", shop.findViewById<android.widget.TextView>(R.id.tv_coins)!!.text.toString())

        // Offline, a purchase tap is refused with the no-internet toast.
        AppRun.offline()
        AppRun.tap(shop.window.decorView, "100 stars")
        assertEquals(shop.getString(R.string.msg_error_no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRewardedAdAddsStarsAndItsFailuresSaySo() {
        val shop = open()
        // The ad rewards 2 of "Star", so 4 becomes 6 and the toast names the reward.
        StandInAds.setReward("Star", 2)
        AppRun.tap(shop.window.decorView, "Watch ad")
        AppRun.awaitUntil { ShadowToast.getTextOfLatestToast() == "Star +2" }
        assertEquals(6, AppRun.saved().starCount)

        // A failed ad load and then a missing network each give their own toast and leave the
        // count at 6.
        StandInAds.setLoadSucceeds(false)
        AppRun.tap(shop.window.decorView, "Watch ad")
        AppRun.awaitUntil { ShadowToast.getTextOfLatestToast() == shop.getString(R.string.request_video_failed) }
        AppRun.offline()
        AppRun.tap(shop.window.decorView, "Watch ad")
        assertEquals(shop.getString(R.string.msg_error_no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(6, AppRun.saved().starCount)
    }

    @Test
    fun leavingByEitherBackPostsTheReloadEvent() {
        val events = mutableListOf<Map<String, Any>>()
        // Collects every event map the app posts.
        App.eventBus.subscribe { events += it }
        val shop = open()
        AppRun.tap(shop.findViewById<View>(R.id.imv_back)!!)
        assertTrue(shop.isFinishing)
        // A second shop, left with the system back, must post the same event as the back image.
        @Suppress("DEPRECATION")
        Robolectric.buildActivity(ShopActivity::class.java).setup().get().onBackPressed()
        assertEquals(listOf("RELOAD_STAR_EVENT", "RELOAD_STAR_EVENT"), events.flatMap { it.keys })
    }
}
