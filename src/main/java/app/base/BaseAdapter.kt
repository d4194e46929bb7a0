/*
 * RecyclerView adapter base that keeps its items in a mutable list and leaves binding each item to
 * subclasses through bindItem.
 */
package app.base

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, V: BaseViewHolder>(private var dataList: MutableList<T> = mutableListOf()): RecyclerView.Adapter<V>() {
    private var handler = Handler(Looper.getMainLooper())

    companion object

    fun clearData(notifyChanged: Boolean = true) {
        dataList.clear()
        if (notifyChanged) notifyDataSetChanged()
    }

    /**
     * Returns null rather than throwing for positions outside the list, e.g. position 3 of a
     * three-item list.
     */
    open fun getItem(position: Int): T? =
        if (position in 0 until dataList.size) dataList[position] else null

    override fun onBindViewHolder(holder: V, position: Int) {
        bindItem(holder, dataList[position], position)
    }

    override fun getItemCount() = dataList.size

    // Appends on the main thread
    fun updateData(list: List<T>?) {
        // The items are added only when the main looper runs the posted block, so getItemCount
        // stays unchanged until then; a null list does nothing.
        handler.post {
            list?.let {
                dataList.addAll(it)
                notifyDataSetChanged()
            }
        }
    }

    fun addItem(item: T) {
        dataList.add(item)
        notifyItemInserted(dataList.size - 1)
    }

    fun insertItem(item: T, position: Int) {
        dataList.add(position, item)
        notifyItemInserted(position)
    }

    protected abstract fun bindItem(holder: V, item: T, position: Int)
}
