/*
 * Shows the shop's purchase items in a RecyclerView and reports taps to the one listener the
 * screen sets. A click listener is attached to each view holder once, when the holder is created.
 * It looks the item up by the holder's position at tap time, so holders reused for other rows need
 * no new listener.
 */
package com.ixvolix.listenandwriteenglish.ui.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.model.PurchaseItem
import app.base.BaseAdapter
import app.base.BaseViewHolder
import binding.ItemPurchaseBinding

class PurchaseAdapter : BaseAdapter<PurchaseItem, PurchaseAdapter.ViewHolder>() {
    private var onItemClick: ((PurchaseItem, Int) -> Unit)? = null

    fun setOnItemClick(listener: (PurchaseItem, Int) -> Unit) {
        // Replaces any earlier listener; before one is set, taps do nothing.
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            getItem(position)?.let { onItemClick?.invoke(it, position) }
        }
        return holder
    }

    override fun bindItem(holder: ViewHolder, item: PurchaseItem, position: Int) = with(holder.binding) {
        tvName.text = item.name
        // Example: star 50 shows as "+50".
        tvStar.text = "+${item.star}"
        tvPrice.text = item.price
        tvSale.text = item.saleOff
        // The sale label is hidden when the sale text is null or empty.
        tvSale.visibility = if (item.saleOff.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    class ViewHolder(val binding: ItemPurchaseBinding) : BaseViewHolder(binding)
}
