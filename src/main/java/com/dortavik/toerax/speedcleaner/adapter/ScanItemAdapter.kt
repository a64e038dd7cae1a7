/*
 * Binds Junk entries into RecyclerView rows, filling in a default icon and name when an entry has
 * none and showing its checked state. Tapping the checkbox only hands the entry to the caller's
 * listener; the adapter never toggles isChecked itself, so the caller must update the data and
 * refresh the row.
 */
package com.dortavik.toerax.speedcleaner.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dortavik.toerax.speedcleaner.base.BaseAdapter
import com.dortavik.toerax.speedcleaner.base.BaseRecyclerViewHolder
import com.dortavik.toerax.speedcleaner.bean.Junk
import com.dortavik.toerax.speedcleaner.databinding.ItemJunkBinding
import com.cclean.noeforyou.gg.R

class ScanItemAdapter(
    list: List<Junk>,
    private val fileType: Int = 0,
    private val onItemClickListener: (data: Junk) -> Unit
) : BaseAdapter<Junk>(list) {
    override fun getBindings(group: ViewGroup): ViewBinding {
        return ItemJunkBinding.inflate(LayoutInflater.from(group.context), group, false)
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<*>, position: Int) {
        val binding = holder.binding as ItemJunkBinding
        val data = list[position]
        // An app's own icon wins when present; otherwise fileType 0 gives the cache icon and any
        // other value the temporary-file icon.
        binding.iconView.setImageDrawable(data.appIcon ?: if (fileType == 0) {
            holder.itemView.context.getDrawable(R.mipmap.icon_other_cache)
        } else {
            holder.itemView.context.getDrawable(R.mipmap.icon_other_tmp)
        })
        // Names fall back the same way: a null or empty appName with fileType 1 shows the
        // other-files string.
        binding.nameView.text = if (data.appName.isNullOrEmpty()) {
            if (fileType == 0) {
                holder.itemView.context.getString(R.string.other_cache)
            } else {
                holder.itemView.context.getString(R.string.other_files)
            }
        } else {
            data.appName
        }
        binding.checkbox.setImageResource(if (data.isChecked) {
            R.mipmap.icon_checked
        } else {
            R.mipmap.icon_not_check
        })
        // The listener is reset on every bind, so a recycled row reports the entry it currently
        // shows.
        binding.checkbox.setOnClickListener {
            onItemClickListener.invoke(data)
        }
    }
}
