/*
 * Binds a file search result using the image-text helper's bind methods. In place of the subtitle
 * it fills date/time and file-location fields, and it adds a more-actions area and a tappable
 * location. This convert replaces the parent's and does not call the typed overload, so changes to
 * that overload do not reach file rows. A tap goes to one of three callbacks: row, location or
 * more.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import android.view.View

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.expandTouch
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultFileObject

class SearchResultFileHolderHelper(
    callback: SearchResultAdapter.SearchResultAdapterCallback
) : SearchResultBaseImageTextHolderHelper(callback){
    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultBaseObject
    ){
        // A SearchResultFileObject is accepted by bindItemViewClick, so it is an image-text object
        // too. Other item types are skipped.
        if (item !is SearchResultFileObject) return

        val context = adapter.context
        val itemView = helper.itemView

        bindItemViewClick(item, itemView)

        bindItemView(context, item.position, itemView, helper.getView(R.id.ivLine))

        bindImage(context, item.imageConfig, helper.getView(R.id.ivThumbnail))

        bindText(context, item.titleConfig, helper.getView(R.id.tvName))

        bindText(context, item.dateTimeConfig, helper.getView(R.id.tvDateTime))

        bindText(context, item.fileLocationConfig, helper.getView(R.id.tvFileLocation))

        bindAction(helper, item)
    }

    fun bindAction(
        helper: BaseViewHolder,
        item: SearchResultFileObject
    ){
        val layoutAction = helper.getView<View>(R.id.layoutAction)
        // tvFileLocation is bound twice: bindText has already set its text and visibility, and
        // here it gets a listener. Because it has its own listener, taps on it report the location
        // instead of the row click.
        val tvFileLocation = helper.getView<View>(R.id.tvFileLocation)
        // Enlarges the touch area of the action layout with these two arguments before its
        // listener is attached.
        layoutAction.expandTouch(6F, 12F)
        layoutAction.setOnClickListener {
            callback.onResultItemMoreClick(item)
        }
        tvFileLocation.setOnClickListener {
            callback.onResultItemLocationClick(item)
        }
    }
}
