/*
 * Shows face entries as round thumbnails and reports a tap on one to the AvatarSelectListener
 * given at construction. updateItems replaces the whole list and redraws it. Each row is bound
 * through AvatarViewHolder, which loads the image and installs a click handler holding that row's
 * item.
 */
package com.mivano.databox.biz.discovery.faces.changecoverimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.idl.model.FacesModel
import com.bumptech.glide.Glide

open class FacesAvatarListAdapter(
    val listener: AvatarSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据列表
     */
    val items = mutableListOf<FacesModel>()

    /**
     * 更新列表数据
     */
    fun updateItems(newItems: Collection<FacesModel>?) {
        // Clear then add, so a null argument leaves the list empty rather than keeping the old
        // entries.
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * 获取item数量
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            R.layout.item_change_cover_image,
            parent,
            false
        )
        return AvatarViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside the current list leaves the holder untouched.
        if (position in 0 until itemCount) {
            val item = items[position]
            if (holder is AvatarViewHolder) {
                holder.bind(item, listener)
            }
        }
    }

    class AvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarThumbnail: ImageView by lazy {
            itemView.findViewById(R.id.iv_thumb)
        }

        /**
         * 绑定相关操作
         */
        fun bind(
            item: FacesModel,
            listener: AvatarSelectListener
        ) {
            // 渲染显示
            loadAvatar(item)
            // 绑定点击事件
            bindClick(item, listener)
        }

        /**
         * 加载圆形头像图片
         */
        private fun loadAvatar(item: FacesModel) {
            // circleCrop renders the thumbnail as a circle; Glide ties the request to the view, so
            // rebinding a recycled holder replaces its earlier load.
            Glide.with(avatarThumbnail.context)
                .load(item.faceThumbnail)
                .circleCrop()
                .into(avatarThumbnail)
        }

        /**
         * 绑定点击事件
         */
        private fun bindClick(
            item: FacesModel,
            listener: AvatarSelectListener
        ) {
            // A new listener is set on every bind so a recycled holder reports the item it now
            // shows, not one it showed before.
            avatarThumbnail.setOnClickListener(
                AvatarClickListener(listener, item)
            )
        }

        private class AvatarClickListener(
            private val listener: AvatarSelectListener,
            private val item: FacesModel
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onAvatarSelected(item)
            }
        }
    }

    /**
     * Face相关item交互事件
     */
    interface AvatarSelectListener {
        /**
         * Face 头像被选择
         * @param item 头像item
         */
        fun onAvatarSelected(item: FacesModel)
    }
}
