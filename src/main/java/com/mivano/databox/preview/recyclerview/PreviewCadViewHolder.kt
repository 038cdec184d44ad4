/*
 * Binds one CAD file row in the preview list: it shows the file size and icon, then connects the
 * row to a view model scoped to the fragment. The view model's availability result is observed and
 * decides what the row does next. A tap on the button sends the file's drive and file ids to the
 * view model to start the check.
 */
package com.mivano.databox.preview.recyclerview

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.service.idl.AppAvailableNextAction
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.preview.R
import com.mivano.databox.preview.webview.PreviewBrowser

/**
 * CAD files: the button asks [PreviewCadViewModel] whether the CAD viewer may be used for this file;
 * the answer's next action opens the preview in the page, the authorization page, or shows the
 * membership banner.
 */
class PreviewCadViewHolder(callback: PreviewAdapter.PreviewAdapterCallback?) :
    BasePreviewViewHolder(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        super.convert(helper, item, adapter, onItemClickListener)
        // With no item or no file object, only the base binding runs.
        val fileObject = item?.fileObject ?: return
        helper.setText(R.id.tv_file_size, SizeUtil.getFormatSize(fileObject.size))
        helper.setImageResource(R.id.image_view, fileObject.iconResId)
        // Without a fragment from the callback, size and icon are still shown, but no observer or
        // click handler is set.
        val fragment = mCallback?.fragment ?: return
        // ViewModelProvider keyed on the fragment returns the same view model instance for every
        // row bound in that fragment.
        val viewModel = ViewModelProvider(fragment).get(PreviewCadViewModel::class.java)
        // The observer is tied to the fragment's view lifecycle, so it stops receiving results
        // once that view is destroyed.
        viewModel.getAppAvailableResult().observe(fragment.viewLifecycleOwner) { result ->
            when (result.nextAction) {
                AppAvailableNextAction.ACTION_PREVIEW -> {
                    helper.setGone(R.id.layout_action, false)
                    val browser = helper.getView<PreviewBrowser>(R.id.layout_preview_browser)
                    browser.visibility = View.VISIBLE
                    browser.loadUrl(result.previewURL)
                }

                AppAvailableNextAction.ACTION_AUTHORIZE ->
                    WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(helper.itemView.context, result.authorizeURL)

                AppAvailableNextAction.ACTION_BUSINESS -> helper.setGone(R.id.ll_not_SVIP_banner, true)

                else -> {}
            }
        }
        helper.getView<View>(R.id.tv_button).setOnClickWithTracking {
            viewModel.checkFileAndLoadData(fileObject.driveId, fileObject.fileId, true)
        }
    }
}
