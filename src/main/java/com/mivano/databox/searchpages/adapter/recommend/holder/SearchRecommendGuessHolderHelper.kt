/*
 * Renders the guessed-file section. For each traced file in a guess item, it builds a card with a
 * rounded thumbnail, name, date and location, adds the card full-width to a flexbox, and logs one
 * manual exposure event with the file and trace ids. The base-typed convert checks the item type
 * and forwards to the typed overload. Card taps, location taps and the more button each go to a
 * different callback method, and every one passes the item and the traced file.
 */
package com.mivano.databox.searchpages.adapter.recommend.holder

import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendGuessObject
import com.mivano.databox.searchpages.databinding.ItemSearchSectionGuessItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.flexbox.FlexboxLayout
import com.mivano.databox.searchpages.getDateTimeText
import com.mivano.databox.searchpages.getLocationText

class SearchRecommendGuessHolderHelper(
    callback: SearchRecommendAdapter.SearchRecommendAdapterCallback
) : SearchRecommendBaseHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendBaseObject
    ) {
        super.convert(helper, adapter, item)

        if (item is SearchRecommendGuessObject) {
            convert(helper, adapter, item)
        }
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendGuessObject
    ) {
        val context = adapter.context
        val inflater = LayoutInflater.from(context)

        val traceFileList = item.traceFileList
        val flexbox = helper.getView<FlexboxLayout>(R.id.flexbox)

        // The row is cleared at once, but the new cards are added only in the posted block, so the
        // row stays empty until that block runs.
        flexbox.removeAllViews()

        // Card building runs later through post on the flexbox, after the current pass, not inside
        // this call.
        flexbox.post {
            traceFileList.forEach { traceFile ->
                val fileObject = traceFile.fileObject

                // The card is inflated unattached (false) because it is added later with explicit
                // full-width, wrap-height flexbox params.
                val bind = ItemSearchSectionGuessItemBinding.inflate(inflater, flexbox, false)

                // 处理缩略图和标题等信息
                GlideExt.buildGlideRequest(context)
                    ?.load(fileObject.getThumbnailUrlByType())
                    ?.error(fileObject.iconResId)
                    ?.transform(CenterCrop(), RoundedCorners(context.dp2px(5f)))
                    ?.into(bind.ivThumbnail)
                bind.tvName.text = fileObject.name
                bind.tvDateTime.text = fileObject.getDateTimeText(context)
                bind.tvFileLocation.text = fileObject.getLocationText(context)

                // 处理点击事件
                bind.root.setOnClickWithTracking {
                    // The card body, the location text and the more button are separate tap
                    // targets, and each reports the same item and traced file.
                    callback.onRecommendItemClick(item, traceFile)
                }
                bind.tvFileLocation.setOnClickWithTracking {
                    callback.onResultItemLocationClick(item, traceFile)
                }
                bind.btnMore.setOnClickWithTracking {
                    callback.onRecommendBottomClick(item, traceFile)
                }

                // Each card is reported as exposed right after it is attached, so a list of three
                // files sends three events.
                flexbox.addView(bind.root, FlexboxLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

                // SPM 上报曝光
                SpmUtil.exposureManual(
                    "smartdrive.b25465740",
                    "Page_search_default",
                    "Exposure-search_algorithm_recommendation",
                    extras = mapOf(
                        "file_id" to fileObject.fileId,
                        "content_hash" to fileObject.contentHash,
                        "trace_id" to traceFile.traceId
                    )
                )
            }
        }
    }

}
