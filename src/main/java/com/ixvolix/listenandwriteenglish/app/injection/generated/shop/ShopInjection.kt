/*
 * Declares the hook through which an activity component fills ShopActivity's fields, and the fixed
 * key, the view model's full class name, for its view model.
 */
package com.ixvolix.listenandwriteenglish.app.injection.generated.shop

import com.ixvolix.listenandwriteenglish.ui.shop.ShopActivity

/**
 * Entry point through which the activity component injects ShopActivity.
 */
interface ShopGeneratedInjector {
    fun injectShopActivity(activity: ShopActivity)
}

/**
 * The key under which ShopViewModel stands in the view model map.
 */
object ShopViewModelKeys {
    @JvmStatic
    fun provide() = "com.ixvolix.listenandwriteenglish.ui.shop.ShopViewModel"
}
