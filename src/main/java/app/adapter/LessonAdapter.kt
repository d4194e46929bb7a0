/*
 * Binds LessonEnglish rows to ItemLessonBinding views that show only the name. Taps go to one of
 * two optional callbacks set by the screen.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseAdapter
import app.base.BaseViewHolder
import binding.ItemLessonBinding
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish

/** Rows with a packageAds are promoted apps and go to the store listener. */
class LessonAdapter : BaseAdapter<LessonEnglish, LessonAdapter.ViewHolder>() {
    private var onStoreClick: ((LessonEnglish) -> Unit)? = null
    private var onLessonClick: ((LessonEnglish, Int) -> Unit)? = null

    fun setOnStoreClick(listener: (LessonEnglish) -> Unit) {
        onStoreClick = listener
    }

    fun setOnLessonClick(listener: (LessonEnglish, Int) -> Unit) {
        onLessonClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The listener is attached once per holder at creation, not on every bind, so it reads the
        // holder's current position at tap time. A null item ends the tap without calling either
        // callback.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            val item = getItem(position) ?: return@setOnClickListener
            // A non-empty packageAds sends the row to the store callback without a position.
            // Otherwise the lesson callback gets the row and its adapter position, so the third
            // row gives 2. An unset callback makes the tap do nothing.
            if (item.packageAds.isNotEmpty()) onStoreClick?.invoke(item) else onLessonClick?.invoke(item, position)
        }
        return holder
    }

    override fun bindItem(holder: ViewHolder, item: LessonEnglish, position: Int) {
        holder.binding.tvName.text = item.name
    }

    class ViewHolder(val binding: ItemLessonBinding) : BaseViewHolder(binding)
}
