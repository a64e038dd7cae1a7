/*
 * Recycler view holder that keeps the item's view binding for its adapter.
 */
package com.dortavik.toerax.speedcleaner.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseRecyclerViewHolder<VB: ViewBinding>(val binding: VB): RecyclerView.ViewHolder(binding.root)
