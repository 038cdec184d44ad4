/*
 * Binds a preview row for a file that opens through a link stored in its user tags. After the base
 * binding it fills in the size and icon and wires the button to log a click event and then launch
 * the "app_link" tag through the web view module. When the item or its file object is null, only
 * the base binding runs. An absent or empty tag shows an error toast instead of launching.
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

class PreviewDingTalkDocViewHolder(callback: PreviewAdapter.PreviewAdapterCallback?) :
    BasePreviewViewHolder(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        super.convert(helper, item, adapter, onItemClickListener)
        // Size, icon and button handler are set only when both item and fileObject are non-null.
        item?.fileObject?.let { fileObject ->
            helper.getView<LinearLayout>(R.id.ll_button).setOnClickWithTracking {
                // The click is logged before the link is checked, so it is recorded even when
                // opening fails.
                SpmUtil.click(
                    "smartdrive.b94129020",
                    "Page_file_detail",
                    "Button-open_with_dingdoc",
                    fileObject.buildExtras()
                )
                val link = fileObject.userTags?.get("app_link")
                // A null userTags map also ends here, because the safe call yields null.
                if (link.isNullOrEmpty()) {
                    CustomToast.showToast(R.string.file_action_open_type_error)
                    return@setOnClickWithTracking
                }
                // If getInstance returns null, the safe call skips the launch after logging.
                WebViewModuleApi.getInstance()
                    ?.bridgeWebLaunchUrl(helper.itemView.context, link)
            }
            helper.setText(R.id.tv_file_size, SizeUtil.getFormatSize(fileObject.size))
            helper.setImageResource(R.id.image_view, fileObject.iconResId)
        }

    }

}
