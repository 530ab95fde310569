/*
 * Lists AppConfigEntity.Installation entries through view binding, showing each one's image via
 * Glide and its title. Taps go to the caller's OnItemClickListener along with the row position and
 * the entry. no_image is shown while an image loads and again if loading fails.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.databinding.ItemInstallPlatformBinding

class InstallPlatformRecyclerViewAdapter(
    private val installations: List<AppConfigEntity.Installation>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<InstallPlatformRecyclerViewAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, installation: AppConfigEntity.Installation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInstallPlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val installation = installations[position]
        holder.binding.apply {
            Glide.with(root.context)
                    .load(installation.imageUrl)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(imageView)
            textViewTitle.text = installation.title

            // The click lambda captures position and installation at bind time. It is replaced on
            // every bind, so a recycled holder reports the row it currently shows.
            root.setOnClickListener {
                onItemClickListener.onItemClick(position, installation)
            }
        }
    }

    override fun getItemCount(): Int = installations.size

    class ViewHolder(val binding: ItemInstallPlatformBinding) : RecyclerView.ViewHolder(binding.root)
}
