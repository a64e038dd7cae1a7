/*
 * RecyclerView adapter over a fixed list: subclasses supply the row binding through getBindings
 * and implement onBindViewHolder; every row is a BaseRecyclerViewHolder wrapping that binding, and
 * the count is the list's size.
 */
package com.dortavik.toerax.speedcleaner.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter whose rows are the bindings [getBindings] makes. */
abstract class BaseAdapter<T>(val list: List<T>) : RecyclerView.Adapter<BaseRecyclerViewHolder<*>>() {
    abstract fun getBindings(group: ViewGroup): ViewBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseRecyclerViewHolder(getBindings(parent))

    override fun getItemCount() = list.size
}
