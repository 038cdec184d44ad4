/*
 * Binds one file entry from a list of IntelligentUiModel rows into a RecyclerView row, showing a
 * thumbnail or type icon, the file name and a divider line, and wiring two click targets. bind
 * draws the divider first, then stops without rendering or setting listeners if the entry has no
 * file object. A row click goes to previewFile, which opens folders through openDirectory and
 * otherwise previews the file within a list built from the rows that share its key. The more
 * button opens the file's parent folder through openDirectory. Both click paths call SpmUtil.click
 * before navigating, with a label chosen by the entry's key.
 */
package com.mivano.databox.intelligent.resourcetab

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.navigation.constants.schemeToPanRoute
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class IntelligentFileHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {

    val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    val tvFileName: TextView = itemView.findViewById(R.id.tvFileName)
    val layoutMore: ViewGroup = itemView.findViewById(R.id.layoutMore)
    /**
     * Divider shown only when the previous row is also a file entry; see renderLine.
     */
    val line: View = itemView.findViewById(R.id.line)

    fun bind(intelligentFile: IntelligentFile, position: Int, data: List<IntelligentUiModel>) {
        renderLine(position, data)
        // renderLine runs before this return, so the divider is updated even for an entry with no
        // file object.
        val fileObject = intelligentFile.fileObject ?: return
        val context = itemView.context ?: return
        renderData(fileObject, itemView.context)
        itemView.setOnShakeProofClickListener {
            previewFile(intelligentFile, data, context)
        }
        layoutMore.setOnShakeProofClickListener {
            openDirectory(fileObject, context, intelligentFile.key)
        }
    }

    fun renderData(item: FileObject, context: Context) {
        val thumbnail = item.getThumbnail()
        @DrawableRes val iconResId = item.iconResId
        // A thumbnail is loaded only for video, PDF, image and audio types with a non-empty
        // thumbnail; the type icon serves as both placeholder and error image, and corners are
        // rounded by 4 dp.
        if (!TextUtils.isEmpty(thumbnail) && (
                        item.getFileTypeValue() == FileTypeEnum.VIDEO.value ||
                                item.getFileTypeValue() == FileTypeEnum.ADOBE_PDF.value ||
                                item.getFileTypeValue() == FileTypeEnum.IMAGE.value ||
                                item.getFileTypeValue() == FileTypeEnum.AUDIO.value)
        ) {
            // buildGlideRequest can return null, in which case the safe-call chain skips the load
            // entirely.
            GlideExt.buildGlideRequest(context)
                    ?.load(thumbnail)
                    ?.placeholder(iconResId)
                    ?.error(iconResId)
                    ?.transform(RoundedCorners(context.dp2px(4f)))
                    ?.into(ivIcon)
        } else {
            // Clearing any Glide request on ivIcon keeps an earlier thumbnail load on this
            // recycled view from replacing the static icon.
            GlideExt.buildGlideRequest(context)?.clear(ivIcon)
            ivIcon.setImageResource(iconResId)
        }

        // A null name is shown as empty text.
        tvFileName.text = item.getName() ?: ""
    }

    /**
     * For data [header, fileA, fileB], position 1 hides the line because row 0 is not an
     * IntelligentFile, and position 2 shows it; position 0 always hides it. Position must be a
     * valid index into data.
     */
    fun renderLine(position: Int, data: List<IntelligentUiModel>) {
        if (position > 0){
            if (data[position-1] is IntelligentFile){
                line.visibility = View.VISIBLE
            }else{
                line.visibility = View.GONE
            }
        }else{
            line.visibility = View.GONE
        }
    }

    /**
     * Opens the parent folder with this file as the target, passing drive, parent and file ids to
     * schemeToPanRoute. key only selects the click label: the default null, as passed from
     * previewFile, takes the else branch with code null.
     */
    fun openDirectory(item: FileObject, context: Context, key: String? = null) {
        if (key == "intelligent/recentSave"){
            SpmUtil.click("smartdrive.b2976252", "Page_smart_space", "Button-click_recently_saved_open_path")
        }else {
            SpmUtil.click("smartdrive.b2976252", "Page_smart_space", "Button-click_smart_recommend_open_path",
                mapOf("code" to key)
            )
        }
        MainModuleApi.getInstance()?.navigate(
            context,
            "smartdrive://folder/browse".schemeToPanRoute(
                mapOf(
                    "driveId" to item.getDriveId(),
                    "folderId" to item.getParentFileId(),
                    "targetFileId" to item.getFileId()
                )
            )
        )
    }

    fun previewFile(intelligentFile: IntelligentFile, data: List<IntelligentUiModel>, context: Context){
        val fileObject = intelligentFile.fileObject
        if (intelligentFile.key == "intelligent/recentSave"){
            SpmUtil.click("smartdrive.b2976252", "Page_smart_space", "Button-click_recently_saved_detail")
        }else {
            SpmUtil.click("smartdrive.b2976252", "Page_smart_space", "Button-click_smart_recommend_list",
                mapOf("code" to intelligentFile.key)
            )
        }
        // A folder entry reports the detail or list click here and then the open-path click inside
        // openDirectory.
        if (fileObject != null && fileObject.isFolder()) {
            openDirectory(fileObject, context)
        }else if (fileObject is AudioFileObject && intelligentFile.key == IntelligentTypeEnum.TYPE_RECENT_LISTENING.type){//如果是最近听过的音频，需要构建一个播放列表
            // The playlist keeps only audio files from rows with the same key, in list order, so
            // other rows in that section are dropped.
            val recentAudios = data.filter { it.key == intelligentFile.key }
                .filter { it is IntelligentFile && it.fileObject is AudioFileObject }
                .map { it as IntelligentFile }.map { it.fileObject as AudioFileObject }
            MainModuleApi.getInstance()?.nav2FilePreview(
                context = context,
                previewObject = PreviewObject.buildPreviewObject(fileObject,recentAudios)
            )
        }else{
            // Every row sharing this key must be an IntelligentFile or the cast throws; the list
            // keeps their file objects in order, including nulls.
            val list = data.filter { it.key == intelligentFile.key }.map { it as IntelligentFile }.map { it.fileObject }
            val previewObject = PreviewObject.buildPreviewObject(
                fileObject,
                list
            )
            MainModuleApi.getInstance()?.nav2FilePreview(
                context = context,
                previewObject = previewObject
            )
        }
    }
}
