/*
 * Footer shown under the document list once loading has ended. It reports how many file rows the
 * adapter holds and how much drive space remains, and its link opens a web business page.
 * visibleLoadEnd fills the text from filesCount and usableSize, which read the adapter's data and
 * the account module's capacity LiveData at the moment of the call. isShowLoadEnd lets the footer
 * appear only when the adapter has data. Each member first offers its call to the ISurgeon
 * dispatcher and returns the dispatcher's result when it takes the call.
 */
package com.mivano.databox.filepages.document.adapter.loadmore

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.entity.AbsItemEntity
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi

class DocumentLoadMoreView<T : AbsItemEntity>(@JvmField val mAdapter: BaseQuickAdapter<T, BaseViewHolder>?) : SimpleLoadMoreView() {
    companion object {
        @Transient
        private val `$surgeonFlag` : ISurgeon? = null
    }

    override fun visibleLoadEnd(holder: BaseViewHolder?, visible: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "456357712")) {
            surgeon!!.`surgeon$dispatch`("456357712", arrayOf<Any?>(this, holder, visible))
            return
        }
        // A zero id means there is no load-end view, so nothing is bound or toggled.
        val loadEndViewId = this.loadEndViewId
        if (loadEndViewId != 0) {
            if (visible) {
                // The format string receives the file count first and the formatted free space
                // second.
                holder?.setText(
                    R.id.tv_content,
                    String.format(
                        ContextUtils.getString(R.string.document_list_footer_content),
                        filesCount,
                        usableSize
                    )
                )
                holder?.setOnClickListener(R.id.tv_content_more) {
                    val clickSurgeon = `$surgeonFlag`
                    if (InstrumentAPI.support(clickSurgeon, "-1181151265")) {
                        clickSurgeon!!.`surgeon$dispatch`("-1181151265", arrayOf<Any?>(this, it))
                        return@setOnClickListener
                    }
                    loadEndViewClick()
                }
            }
            // Visibility follows the visible flag. The text and click listener are refreshed only
            // when the view is shown.
            holder?.setGone(loadEndViewId, visible)
        }
    }

    /**
     * Counts only DocumentItem rows and skips nulls, other entity types and group-title headers.
     * For example, data of [group title, file, file, group title, file] gives 3.
     */
    val filesCount: Int get(){
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1171479932")) {
            return surgeon!!.`surgeon$dispatch`("-1171479932", arrayOf<Any?>(this)) as Int
        }
        var count = 0
        // With no adapter or empty data the count is 0.
        if (mAdapter == null) return 0
        val list = mAdapter.data
        if (CollectionUtil.isEmpty(list)) {
            return 0
        }
        for (item in list) {
            if (item == null || item !is DocumentItem) {
                continue
            }
            if (item.fileObject.fileTypeValue == FileTypeEnum.GROUP_TITLE.value) {
                continue
            }
            count++
        }
        return count
    }

    override fun isShowLoadEnd(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-210852203")) {
            return surgeon!!.`surgeon$dispatch`("-210852203", arrayOf<Any?>(this)) as Boolean
        }
        // A null adapter or null data counts as empty and hides the footer. Any non-empty list
        // shows it, even one holding only group titles.
        return !(mAdapter?.data?.isEmpty() ?: true)
    }

    val usableSize: String get(){
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-19030032")) {
            return surgeon!!.`surgeon$dispatch`("-19030032", arrayOf<Any?>(this)) as String
        }
        // Reads the latest value without observing it. If that value is missing or of another
        // type, both used and total become 0.
        val capacityInfo =
            AccountModuleApi.instance.userCapacityInfoLiveData().value as? UserCapacityInfoResponse
        val capacityDetails = capacityInfo?.driveCapacityDetails
        val used = capacityDetails?.driveUsedSize ?: 0L
        // For example, 30 GB used of a 20 GB total gives 0, and 5 GB used of 20 GB gives 15 GB.
        // With no capacity data, 0 minus 0 gives 0.
        val total = capacityDetails?.driveTotalSize ?: 0L
        // Remaining space, clamped to zero once usage reaches a known total
        val capacity = SizeUtil.getFormatSizeMoreThanGB((if (used >= total && total != 0L) 0L else total - used).toDouble())
        return capacity
    }

    /**
     * Opens the business page with the "file" and "bottom_banner" arguments. If the web module
     * instance is null, the safe call does nothing.
     */
    fun loadEndViewClick() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-675660163")) {
            surgeon!!.`surgeon$dispatch`("-675660163", arrayOf<Any?>(this))
            return
        }
        WebViewModuleApi.instance?.bridgeWebLaunchBusinessPage(
            ContextUtils.getContext(),
            "file",
            "bottom_banner"
        )
    }
}
