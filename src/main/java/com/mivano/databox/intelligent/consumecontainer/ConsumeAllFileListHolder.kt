/*
 * Binds one file row in a RecyclerView list and handles taps on it. bind fills the icon, name and
 * secondary text, then wires two click targets: the row opens a preview of the item within the
 * bound list, and layoutMore opens the item's parent folder. openDirectory resolves that parent
 * and hands it to openFolder, which starts the document container activity. Subclasses can change
 * the secondary text and the preview through the two open methods.
 */
package com.mivano.databox.intelligent.consumecontainer

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.GlideRequests
import com.mivano.common.util.DateUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.intelligent.R
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.launch

open class ConsumeAllFileListHolder<T : FileObject>(val item: View) : RecyclerView.ViewHolder(item) {
    /**
     * Each view is nullable, so one holder works with item layouts that omit any of these ids;
     * every use goes through a safe call.
     */
    val ivIcon: ImageView? = itemView.findViewById(R.id.ivIcon)
    val tvFileName: TextView? = itemView.findViewById(R.id.tvFileName)
    val layoutMore: ViewGroup? = itemView.findViewById(R.id.layoutMore)
    val tvSecond: TextView? = item.findViewById(R.id.tvSecond)

    /**
     * data is the full list the row belongs to; the row's click listener keeps it and passes it to
     * previewFile.
     */
    fun bind(item: T, position: Int, data: List<T>) {
        val context = itemView.context ?: return
        val thumbnail = item.thumbnail
        val iconResId = item.iconResId
        //图标显示
        if (!thumbnail.isNullOrEmpty() && ivIcon != null && (item.fileTypeValue == FileTypeEnum.VIDEO.value || item.fileTypeValue == FileTypeEnum.ADOBE_PDF.value || item.fileTypeValue == FileTypeEnum.IMAGE.value || item.fileTypeValue == FileTypeEnum.AUDIO.value)) {
            val requests: GlideRequests? = GlideExt.buildGlideRequest(context)
            val load: RequestBuilder<Drawable>? = requests?.load(thumbnail)
            val placeholder: RequestBuilder<Drawable>? = load?.placeholder(iconResId)
            val error: RequestBuilder<Drawable>? = placeholder?.error(iconResId)
            val transform: RequestBuilder<Drawable>? = error?.transform(RoundedCorners(dp2px(context, 4f)))
            transform?.into(ivIcon)
        } else {
            // Clearing Glide on a reused view cancels a thumbnail load started for an earlier
            // item, so it cannot overwrite the static icon set next.
            ivIcon?.let { GlideExt.buildGlideRequest(context)?.clear(it) }
            ivIcon?.setImageResource(iconResId)
        }
        //文件名
        tvFileName?.apply {
            text = item.name ?: ""
        }
        // Delegated to an open method so subclasses can replace this line; by default it shows the
        // creation time.
        bindSecondText(item, context, this)
        //点击条目预览
        RxUtil.setOnShakeProofClickListener(itemView) {
            previewFile(fileObject = item, data = data, context = context)
        }
        // 点击打开目录
        RxUtil.setOnShakeProofClickListener(layoutMore) {
            openDirectory(item = item, context = context)
        }
    }

    /**
     * Opens the folder holding item and passes item's fileId as the scroll target. A "root" parent
     * needs no lookup and is named after the drive. Any other parent is fetched remotely in the
     * context's lifecycleScope, so the request is cancelled with that owner. A context that is not
     * a LifecycleOwner opens nothing.
     */
    fun openDirectory(item: FileObject, context: Context) {
        val parentFileId = item.parentFileId
        val fileId = item.fileId
        val driveId = item.driveId
        when {
            parentFileId == "root" ->
                FileObject().let {
                    it.fileId = parentFileId
                    it.driveId = driveId
                    it.name = driveId?.getDriveDisplayName()
                    openFolder(context = context, fileObject = it, targetScrollFileId = fileId)
                }

            else -> when (context) {
                is LifecycleOwner -> {
                    context.lifecycleScope?.launch {
                        FileOperationApi.getInstance()?.apply {
                            getFileObjectFromRemote(
                                driveId = driveId,
                                fileId = parentFileId
                            )?.onSuccess {
                                openFolder(
                                    context = context,
                                    fileObject = FileObject.fromModel(it),
                                    targetScrollFileId = fileId
                                )
                            }?.onFailure {
                                // If the lookup fails, the folder still opens from its ids alone,
                                // so the missing name does not block navigation.
                                FileObject().let { parentFileObject ->
                                    parentFileObject.fileId = parentFileId
                                    parentFileObject.driveId = driveId
                                    // 从服务端获取不到文件的名字，目前只能用一个空格代替。
                                    parentFileObject.name = " "
                                    openFolder(
                                        context = context,
                                        fileObject = parentFileObject,
                                        targetScrollFileId = fileId
                                    )
                                }
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * A null fileObject opens nothing; every launch is tagged with the intelligent-file page and
     * source.
     */
    fun openFolder(context: Context, fileObject: FileObject?, targetScrollFileId: String? = "") {
        if (fileObject == null) return
        BaseDocumentContainerActivity.launchWithSafeLockCheck(
            context = context,
            fileObject = fileObject,
            fileSourcePage = FileSourcePage.INTELLIGENT_FILE,
            fileSource = FileSource.INTELLIGENT_PAGE,
            targetScrollFileId = targetScrollFileId
        )
    }

    /**
     * The selected file and the whole bound list go into one PreviewObject; if
     * MainModuleApi.getInstance returns null, nothing opens.
     */
    open fun previewFile(fileObject: FileObject, data: List<T>, context: Context) {
        PreviewObject.buildPreviewObject(
            selectedFileObject = fileObject,
            fileObjectList = data
        ).let { previewObject ->
            MainModuleApi.getInstance()?.nav2FilePreview(context, previewObject)
        }
    }

    /**
     * The default writes item.createdAt, formatted with time, into the given holder's tvSecond.
     */
    open fun bindSecondText(item: T, context: Context, holder: ConsumeAllFileListHolder<T>) {
        holder.tvSecond?.text = DateUtil.formatWithTime(context, item.createdAt)
    }
}
