/*
 * Shows the sample image URLs in a RecyclerView, one image per row, loaded with Glide. A null list
 * counts as empty, so the adapter then shows no rows.
 */
package com.mellador.tiptoe.ui.vip.open

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellador.tiptoe.databinding.ItemOpenVipSampleBinding

/**
 * The members' sample pictures (VipConfigData.vipComment) on the VIP page.
 */
class VipSampleAdapter(private val samples: List<String>?) :
    RecyclerView.Adapter<VipSampleAdapter.Holder>() {

    class Holder(val binding: ItemOpenVipSampleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemOpenVipSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = samples?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Glide.with(view) ties the load to that view, and into() replaces any earlier load on a
        // reused holder.
        Glide.with(holder.binding.ivSample).load(samples?.get(position)).into(holder.binding.ivSample)
    }
}
