/*
 * Base view holder whose item view is the given binding's root view.
 */
package app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(binding: ViewBinding): RecyclerView.ViewHolder(binding.root)
