/*
 * Binds one file-transfer record to a list row, showing its name, icon, drive and folder path and
 * a "new" marker, and routes taps on the row to the adapter's listener. bind converts the model to
 * a FileObject once and passes it to bindClickListener and bindView. The click lambdas read the
 * clickListener field only when tapped, so storing the field after wiring them still works. Each
 * method first checks the surgeon flag; if it supports that method's id, the call and its
 * arguments go to the dispatch and the body is skipped.
 */
package com.mivano.databox.transferpage.filetransfer

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.transferpage.R
import com.mivano.databox.transferpage.idl.model.FileTransferModel
import com.mivano.databox.uikit.utils.ViewUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class FileTransferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @Transient
        @JvmStatic
        private var `$surgeonFlag`: ISurgeon? = null
    }

    private val icon: ImageView = itemView.findViewById(R.id.ivLogo)
    private val name: TextView = itemView.findViewById(R.id.tvName)
    private val more: FrameLayout = itemView.findViewById(R.id.fileMore)
    private val path: TextView = itemView.findViewById(R.id.path)
    private val drive: TextView = itemView.findViewById(R.id.drive)
    private val icNew: ImageView = itemView.findViewById(R.id.icNew)
    /**
     * Replaced on every bind. It is read only inside the click lambdas, so while it is null, taps
     * do nothing.
     */
    private var clickListener: FileTransferAdapter.ItemClickListener? = null


    fun bind(data: FileTransferModel, mLastTransferReadTs: Long, clickListener: FileTransferAdapter.ItemClickListener?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1484811350")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1484811350", arrayOf(this, data, mLastTransferReadTs, clickListener))
            return
        }
        val fileObject = FileObject.fromModel(data)
        bindClickListener(fileObject)
        bindView(data, fileObject)
        // Set after bindClickListener, which is fine because the lambdas look the field up at tap
        // time.
        this.clickListener = clickListener
        try {
            // If parsing throws, the error is logged and icNew keeps whatever visibility the
            // recycled row last had.
            val createdAt = DateUtil.convertISO8601DateToLong(data.createdAt, false)
            // The marker shows only when the record is strictly newer than the last-read time. A
            // timestamp equal to it hides the marker.
            icNew.visibility = if (createdAt > mLastTransferReadTs) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            TraceUtil.error("FileTransferViewHolder", "init icNew", e)
        }
    }


    private fun bindView(data: FileTransferModel, fileObject: FileObject?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1490875191")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1490875191", arrayOf(this, data, fileObject))
            return
        }
        // Cleared first because the no-path branch below never sets it, and a recycled row would
        // otherwise keep an earlier path.
        path.text = ""
        name.text = data.name
        fileObject?.let {
            initIcon(it)
        }
        val drives = StringBuilder()
        // When no MainModuleApi instance exists, drives stays empty and the drive text ends up
        // blank.
        MainModuleApi.instance?.let {
            drives.append(it.getDriveDisplayName(data.driveId)).append(">")
        }
        val pathList = data.pathList
        if (!pathList.isNullOrEmpty()) {
            // With a path present, the drive text keeps its trailing ">", e.g. "Drive>", followed
            // by the path text.
            drive.text = drives

            val folders = StringBuilder()
            // folders above the first listed one are collapsed into "..."
            if (pathList[0].parentId != "root") {
                folders.append("...").append(">")
            }

            pathList.forEach {
                folders.append(it.name).append(">")
            }
            // Removes the ">" appended after the last folder. pathList is non-empty here, so
            // folders is never empty.
            folders.deleteCharAt(folders.length - 1)
            path.text = folders

        } else {
            // Guarded because drives is empty when MainModuleApi.instance is null.
            if (drives.isNotEmpty()) drives.deleteCharAt(drives.length - 1)
            drive.text = drives
        }
    }

    private fun initIcon(item: FileObject) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1237099376")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1237099376", arrayOf(this, item))
            return
        }
        // A compilation uses its own thumbnail, a forbidden file gets an empty url, and every
        // other file gets a url derived from its type.
        val url = when {
            item.isCompilation -> {
                item.thumbnail
            }
            item.isForbiddenUseFile -> {
                ""
            }
            else -> {
                item.getThumbnailUrlByType()
            }
        }
        val defaultIcon = item.iconResId
        // A remote image is loaded only when the url is non-empty and the item is a video, PDF,
        // image, audio file or compilation. All other items use local resources.
        if (!TextUtils.isEmpty(url) &&
            (item.fileTypeValue == FileTypeEnum.VIDEO.value ||
                item.fileTypeValue == FileTypeEnum.ADOBE_PDF.value ||
                item.fileTypeValue == FileTypeEnum.IMAGE.value ||
                item.fileTypeValue == FileTypeEnum.AUDIO.value ||
                item.isCompilation)
        ) {
            // Either null return leaves the icon as it was from the previous bind.
            val context = itemView.context ?: return
            val requester = GlideExt.buildGlideRequest(context) ?: return
            // Shows the type's default icon while loading and on failure, with 4dp rounded
            // corners.
            requester
                .load(url)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .transform(RoundedCorners(context.dp2px(4F)))
                .into(icon)
        } else if (item.fileTypeValue == FileTypeEnum.EBOOK.value) {
            val itemIconId = ViewUtil.getEbookIconInFileList(item.fileExtension)
            // Falls back to the type's default icon when no ebook icon matches the extension.
            icon.setImageResource(itemIconId ?: defaultIcon)
        } else {
            icon.setImageResource(defaultIcon)
        }
    }

    /**
     * Every handler ignores taps when fileObject is null. The path and the drive both report
     * onPathClick.
     */
    private fun bindClickListener(fileObject: FileObject?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "232182880")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("232182880", arrayOf(this, fileObject))
            return
        }
        itemView.setOnClickWithTracking {
            if (fileObject != null) {
                clickListener?.onItemClick(fileObject)
            }
        }
        more.setOnClickWithTracking {
            if (fileObject != null) {
                clickListener?.onMoreClick(fileObject)
            }
        }
        path.setOnClickWithTracking {
            if (fileObject != null) {
                clickListener?.onPathClick(fileObject)
            }
        }
        drive.setOnClickWithTracking {
            if (fileObject != null) {
                clickListener?.onPathClick(fileObject)
            }
        }
    }
}
