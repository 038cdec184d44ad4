/*
 * Binds a preview row for a document that is opened from a URL in its user tags. It follows the
 * same flow as the other link-based holder: base binding, then size and icon, then a button that
 * logs "Button-open_with_kdoc" and launches the "target_uri" tag through the web view module. A
 * missing or empty tag shows an error toast instead. Nothing beyond the base binding runs when the
 * item or its file object is null.
 */
package com.mivano.databox.preview.recyclerview

import android.widget.LinearLayout
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.R

class PreviewKingsoftDocViewHolder(callback: PreviewAdapter.PreviewAdapterCallback?) :
    BasePreviewViewHolder(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        super.convert(helper, item, adapter, onItemClickListener)
        item?.fileObject?.let { fileObject ->
            helper.getView<LinearLayout>(R.id.ll_button).setOnClickWithTracking {
                // Logging happens before the link check, so failed opens are counted too.
                SpmUtil.click(
                    "smartdrive.b94129020",
                    "Page_file_detail",
                    "Button-open_with_kdoc",
                    fileObject.buildExtras()
                )
                //link是WPS跳转url，可以直接进行打开
                val link = fileObject.userTags?.get("target_uri")
                // Covers both a null userTags map and an absent or blank tag value.
                if (link.isNullOrEmpty()) {
                    CustomToast.showToast(R.string.file_action_open_type_error)
                    return@setOnClickWithTracking
                }
                // A null module instance means the tap does nothing after logging.
                WebViewModuleApi.getInstance()
                    ?.bridgeWebLaunchUrl(helper.itemView.context, link)
            }
            helper.setText(R.id.tv_file_size, SizeUtil.getFormatSize(fileObject.size))
            helper.setImageResource(R.id.image_view, fileObject.iconResId)
        }

    }


}
