/*
 * Takes the preview object from the PreviewDataCenter singleton and builds an update listener that
 * accepts only objects with the same tag, pushing each accepted one to the view.
 */
package com.mivano.databox.community.share.receive

import android.os.Bundle
import android.text.TextUtils
import com.mivano.databox.community.share.receive.ShareReceivePreviewContract.Presenter
import com.mivano.databox.community.share.receive.ShareReceivePreviewContract.View
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.preview.data.PreviewDataCenter
import com.mivano.databox.preview.data.PreviewDataCenter.OnPreviewDataUpdateListener

class ShareReceivePreviewPresenter(val mView: View) : Presenter {

    @JvmField
    var mPreviewObject: PreviewObject? = null
    @JvmField
    var mOnPreviewDataUpdateListener: OnPreviewDataUpdateListener? = null

    override fun init(bundle: Bundle?) {
        // Only the bundle's nullness is checked; a null bundle leaves both fields null.
        if (bundle == null) {
            return
        }

        mPreviewObject = PreviewDataCenter.getInstance().previewObject
        //监听fragment 数据更新
        val tag = mPreviewObject?.tag
        mOnPreviewDataUpdateListener = object : OnPreviewDataUpdateListener {
            override fun onDataUpdate(
                previewObject: PreviewObject?) {
                val dataUpdateTag = previewObject?.tag
                // TextUtils.equals treats two nulls as equal, so with no tag a null update is
                // accepted and clears mPreviewObject, and the view is not updated.
                if (!TextUtils.equals(tag, dataUpdateTag)) {
                    //不是监听的数据回调
                    return
                }
                mPreviewObject = previewObject
                notifyDataSetChanged()
            }
        }
    }

    fun notifyDataSetChanged() {
        if (mPreviewObject != null) {
            this.mView.updateData(mPreviewObject)
        }
    }

    override fun getPreviewObject(): PreviewObject? {
        return mPreviewObject
    }
}
