/*
 * A process-wide mutable list that BillingClientLifecycle reads whenever it queries product
 * details.
 */
package com.ixvolix.listenandwriteenglish.billingrepo

/** The product ids the shop holds; ShopActivity sets them just before launching a purchase flow. */
object StringListHolder {
    var items: List<String> = emptyList()
}
