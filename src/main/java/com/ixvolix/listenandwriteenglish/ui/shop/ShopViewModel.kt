/*
 * Supplies the shop screen with its purchase list and star count, reading and writing the count
 * through LocalSource. Both add methods save the new starCount first and then post the saved value
 * to coins, so the LiveData matches what is stored.
 */
package com.ixvolix.listenandwriteenglish.ui.shop

import androidx.lifecycle.MutableLiveData
import ads.model.PurchaseItem
import app.base.BaseViewModel
import app.repository.ListenRepository
import app.util.orZero
import com.ixvolix.listenandwriteenglish.data.local.LocalSource
import com.ixvolix.listenandwriteenglish.utils.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ShopViewModel @Inject constructor(
    private val listenRepository: ListenRepository,
    private val appSharedPrefs: LocalSource
) : BaseViewModel() {

    private val coinsLiveData = MutableLiveData<Int>()
    val coins: MutableLiveData<Int> get() = coinsLiveData
    private val purchasesLiveData = MutableLiveData<List<PurchaseItem>>()
    val purchases: MutableLiveData<List<PurchaseItem>> get() = purchasesLiveData

    /**
     * Read once at construction; later changes to the stored ad keys are not picked up.
     */
    val rewardKey = appSharedPrefs.keyAds?.rewardKey

    /**
     * Re-read on every access, falling back to 2 when no default values are stored.
     */
    val defaultCoins get() = appSharedPrefs.defaultValue?.starAfterReward ?: 2
    /**
     * orZero treats a missing stored count as 0.
     */
    val savedCoins get() = appSharedPrefs.starCount.orZero()

    fun loadPurchases() {
        // Only a Success result reaches purchases; the result is returned either way as the
        // block's value for launchRequest.
        launchRequest {
            val result =
                listenRepository.getListPurchase()
            if (result is Resource.Success) purchases.value = result.data
            result
        }
    }

    fun addPurchasedCoins(coins: Int) {
        // For example, a stored 10 plus 5 saves 15 and then posts 15.
        appSharedPrefs.starCount = appSharedPrefs.starCount.orZero() + coins
        coinsLiveData.value = appSharedPrefs.starCount.orZero()
    }

    /**
     * Same arithmetic as addPurchasedCoins; ShopActivity calls it from the rewarded ad callback.
     */
    fun addRewardCoins(coins: Int) {
        appSharedPrefs.starCount = appSharedPrefs.starCount.orZero() + coins
        coinsLiveData.value = appSharedPrefs.starCount.orZero()
    }
}
