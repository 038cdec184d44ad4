/*
 * Fills share-card layouts with file previews: a list of up to three file rows, a single image
 * sized to its aspect ratio, a row of up to three photo or video tiles, or one video card. Each
 * bind method makes the container visible, looks up child views by id, and hides any slot that has
 * no file at its position. It asks FileHandler for a thumbnail source, loads it through Glide, and
 * sends clicks to ClickCallback. For single images, bindImageSingle picks an orientation, and
 * showVerticalImage or showHorizontalImage sizes the layout from calculateFixedSideSize before the
 * image loads. The object keeps no state between calls.
 */
package com.mivano.databox.community

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.GaussBlur
import com.mivano.common.util.DateUtil
import com.mivano.common.util.ScreenUtils
import com.mivano.common.util.SizeUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 分享卡片文件展示布局工具类
 */
object ShareFileCardHelper {

    /**
     * Only the first three files are shown and any extra files are ignored. An empty list still
     * shows the container, with all three rows hidden. The container must hold the three row ids.
     */
    fun bindFileList(container: ViewGroup, fileList: List<FileObject>, fileHandler: FileHandler, clickCallback: ClickCallback): Unit = with(container) {
        visibility = View.VISIBLE

        // 文件数量
        val fileCount = fileList.size

        val layoutFirst: ViewGroup = findViewById(R.id.layoutFileFirst)
        val layoutSecond: ViewGroup = findViewById(R.id.layoutFileSecond)
        val layoutThird: ViewGroup = findViewById(R.id.layoutFileThird)

        // Rows match files by position, so row 0 gets fileList[0]. A row with no file at its index
        // is set to GONE.
        listOf(layoutFirst, layoutSecond, layoutThird).forEachIndexed { index, layoutGroup ->
            val fileObject = if (index < fileCount) fileList[index] else null
            if (fileObject == null) {
                layoutGroup.visibility = View.GONE
                return@forEachIndexed
            }

            layoutGroup.visibility = View.VISIBLE
            // The listener is set again on every bind, so a reused row always reports the file it
            // was last bound to.
            layoutGroup.setOnClickWithTracking {
                clickCallback.onClickFile(fileObject)
            }

            val ivFileIcon: ImageView = layoutGroup.findViewById(R.id.ivThumbnail)
            val tvFileName: TextView = layoutGroup.findViewById(R.id.tvFileName)
            val tvFileSize: TextView = layoutGroup.findViewById(R.id.tvFileSize)

            // A null or empty thumbnail gets the file's static icon and no Glide request is made.
            // Otherwise the icon is used only as the error fallback. If buildGlideRequest returns
            // null, the safe calls skip the load and the view keeps its old image.
            val thumbnailUrl = fileHandler.onHandleThumbnail(fileObject)
            if (thumbnailUrl.isNullOrEmpty()) {
                ivFileIcon.setImageResource(fileObject.iconResId)
            } else {
                GlideExt.buildGlideRequest(context)?.load(thumbnailUrl)?.error(fileObject.iconResId)
                    ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 2F)))
                    ?.into(ivFileIcon)
            }

            tvFileName.text = fileObject.name

            // Folders hide the size line; other files show SizeUtil's formatted size.
            if (fileObject.isFolder) {
                tvFileSize.visibility = View.GONE
            } else {
                tvFileSize.visibility = View.VISIBLE
                tvFileSize.text = SizeUtil.getFormatSize(fileObject.size)
            }
        }
    }

    /**
     * Only an ImageFileObject supplies dimensions. Any other type gets 0 for both and falls
     * through to the square default below.
     */
    fun bindImageSingle(container: ConstraintLayout, fileObject: FileObject, fileHandler: FileHandler, clickCallback: ClickCallback): Unit = with(container) {
        visibility = View.VISIBLE

        val ivThumbnail = findViewById<ImageView>(R.id.ivThumbnail)

        // 设置图片容器宽高
        val height = if (fileObject is ImageFileObject) fileObject.height else 0
        val width = if (fileObject is ImageFileObject) fileObject.width else 0
        if (height > 0 && width > 0) {
            // For a portrait image, the ratio is width over height. For example, 300x1000 gives
            // 0.3, which is below MAX_IMAGE_RATIO (about 0.4286), so it is raised to 0.4286.
            // 600x1000 keeps 0.6. A square image takes the horizontal branch with ratio 1.
            if (height > width) {
                val ratio = width.toFloat() / height
                showVerticalImage(ivThumbnail, this, if (ratio < MAX_IMAGE_RATIO) {
                    // 超出限制 取限制比例
                    MAX_IMAGE_RATIO
                } else {
                    ratio
                })
            } else {
                // For a landscape image, the ratio is height over width, clamped the same way. For
                // example, 1000x200 gives 0.2, which is raised to 0.4286.
                val ratio = height.toFloat() / width
                showHorizontalImage(ivThumbnail, this, if (ratio < MAX_IMAGE_RATIO) {
                    // 超出限制 取限制比例
                    MAX_IMAGE_RATIO
                } else {
                    ratio
                })
            }
        } else {
            // 找不到宽高 默认竖图
            showVerticalImage(ivThumbnail, this, 1F)
        }

        ivThumbnail.setOnClickWithTracking {
            clickCallback.onClickFile(fileObject)
        }

        // 加载图片放在设置宽高之后
        ivThumbnail.post {
            GlideExt.buildGlideRequest(context)
                ?.load(fileHandler.onHandleThumbnail(fileObject))?.error(fileObject.iconResId)
                ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5F)))
                ?.into(ivThumbnail)
        }
    }

    /**
     * Fixes the container width at calculateFixedSideSize and lets its height wrap. The "H,"
     * prefix tells ConstraintLayout to derive the ImageView's height from its width using
     * imageRatio.
     */
    fun showHorizontalImage(ivThumbnail: ImageView, layoutThumbnail: ConstraintLayout, imageRatio: Float) {
        // 计算固定边长
        val screenWidth = ivThumbnail.context.let {
            calculateFixedSideSize(it)
        }

        // 1. 设置固定宽度及包裹内容高度
        layoutThumbnail.layoutParams.apply {
            width = screenWidth.toInt() // 更新宽度
            height = ViewGroup.LayoutParams.WRAP_CONTENT // 更新高度
        }.also(layoutThumbnail::setLayoutParams)


        // 2. 设置图片ImageView宽高比
        (ivThumbnail.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = "H,$imageRatio"
        }
    }

    /**
     * Mirrors showHorizontalImage: the height is fixed and the width wraps. The "W," prefix
     * derives the ImageView's width from its height.
     */
    fun showVerticalImage(ivThumbnail: ImageView, layoutThumbnail: ConstraintLayout, imageRatio: Float) {
        // 计算固定边长
        val screenWidth = ivThumbnail.context.let {
            calculateFixedSideSize(it)
        }

        // 1. 设置包裹内容宽度及固定高度
        layoutThumbnail.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = screenWidth.toInt() // 更新高度
        }.also(layoutThumbnail::setLayoutParams)

        // 2. 设置图片ImageView宽高比
        (ivThumbnail.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = "W,$imageRatio"
        }
    }

    /**
     * Returns 68% of the screen width after 32dp of side margins. For example, a 1080px screen at
     * density 3 gives (1080 - 96) * 0.68 = 669.12, which callers truncate to 669 with toInt().
     */
    fun calculateFixedSideSize(context: Context): Float {
        // 获取屏幕宽度
        val screenWidth = ScreenUtils.getScreenWidthInPixel(context)

        // 计算两边留白 各 16dp
        val emptySize = dp2px(context, 32F)

        // 宽度为屏幕宽度减留白宽度乘 0.68
        return ((screenWidth - emptySize) * 0.68F)
    }

    /**
     * Any slot whose root id is not found is dropped by filterNotNull, and the later slots move
     * up. If the first layout is missing, photo 0 lands in the second slot. Child views are looked
     * up on the container, not on the slot root.
     */
    fun bindPhotoList(container: ViewGroup, photoFileList: List<FileObject>, fileHandler: FileHandler, clickCallback: ClickCallback): Unit = with(container) {
        visibility = View.VISIBLE

        // 图片数量
        val photoCount = photoFileList.size

        val photoViews = listOf(
            findViewById<ViewGroup>(R.id.layoutThumbnailFirst)?.let {
                ThumbnailView(
                    root = it,
                    ivThumbnail = findViewById(R.id.ivThumbnailFirst),
                    ivThumbnailTag = findViewById(R.id.ivThumbnailTagFirst),
                    tvThumbnailTag = findViewById(R.id.tvThumbnailTagFirst),
                )
            },
            findViewById<ViewGroup>(R.id.layoutThumbnailSecond)?.let {
                ThumbnailView(
                    root = it,
                    ivThumbnail = findViewById(R.id.ivThumbnailSecond),
                    ivThumbnailTag = findViewById(R.id.ivThumbnailTagSecond),
                    tvThumbnailTag = findViewById(R.id.tvThumbnailTagSecond),
                )
            },
            findViewById<ViewGroup>(R.id.layoutThumbnailThird)?.let {
                ThumbnailView(
                    root = it,
                    ivThumbnail = findViewById(R.id.ivThumbnailThird),
                    ivThumbnailTag = findViewById(R.id.ivThumbnailTagThird),
                    tvThumbnailTag = findViewById(R.id.tvThumbnailTagThird),
                )
            },
        ).filterNotNull()

        // Tiles match photos by position, as in bindFileList. A tile with no photo at its index is
        // set to GONE.
        photoViews.forEachIndexed { index, findPhotoView ->
            // 根据数量决定是否显示
            val fileObject = if (index < photoCount) photoFileList[index] else null
            if (fileObject == null) {
                findPhotoView.root.visibility = View.GONE
                return@forEachIndexed
            }

            val thumbnailUrl = fileHandler.onHandleThumbnail(fileObject)
            findPhotoView.root.visibility = View.VISIBLE
            findPhotoView.root.setOnClickWithTracking {
                clickCallback.onClickFile(fileObject)
            }
            // Unlike bindFileList, the load runs even when the thumbnail is null or empty, so the
            // error icon covers those cases.
            GlideExt.buildGlideRequest(context)
                ?.load(thumbnailUrl)?.error(fileObject.iconResId)
                ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5F)))
                ?.into(findPhotoView.ivThumbnail)

            // Video tiles show the tag icon and the formatted duration. All other files hide both,
            // which clears any tag left from an earlier bind.
            val isVideo = fileObject is VideoFileObject
            if (isVideo) {
                val duration = (fileObject as VideoFileObject).duration
                findPhotoView.ivThumbnailTag.visibility = View.VISIBLE
                findPhotoView.tvThumbnailTag.visibility = View.VISIBLE
                findPhotoView.tvThumbnailTag.text = DateUtil.formatVideoTime(duration)
            } else {
                findPhotoView.ivThumbnailTag.visibility = View.GONE
                findPhotoView.tvThumbnailTag.visibility = View.GONE
            }
        }
    }

    /**
     * The whole container is clickable. The same thumbnail is loaded twice: sharp with rounded
     * corners in the foreground, and blurred as the background. Neither load sets an error
     * drawable.
     */
    fun bindVideo(container: ViewGroup, fileObject: FileObject, fileHandler: FileHandler, clickCallback: ClickCallback): Unit = with(container) {
        visibility = View.VISIBLE

        val ivThumbnailBig = findViewById<ImageView>(R.id.ivThumbnailBig)
        val ivThumbnailBackground = findViewById<ImageView>(R.id.ivThumbnailBackground)
        val tvVideoTitle = findViewById<TextView>(R.id.tvFileName)
        val tvFileInfo = findViewById<TextView>(R.id.tvFileInfo)
        val tvDuration = findViewById<TextView>(R.id.tvDuration)

        // 设置容器点击事件
        setOnClickWithTracking {
            clickCallback.onClickFile(fileObject)
        }

        // 设置文件信息
        tvVideoTitle.text = fileObject.name
        tvFileInfo.text = SizeUtil.getFormatSize(fileObject.size)

        // 加载缩略图
        val radius = dp2px(context, 10F)
        val thumbnailPath = fileHandler.onHandleThumbnail(fileObject)
        GlideExt.buildGlideRequest(context)
            ?.load(thumbnailPath)
            ?.transform(CenterCrop(), RoundedCorners(radius))
            ?.into(ivThumbnailBig)

        // 背景模糊
        GlideExt.buildGlideRequest(context)?.load(thumbnailPath)
            ?.transform(CenterCrop(), GaussBlur(context))
            ?.into(ivThumbnailBackground)
        // Clips the blurred background to the same corner radius as the foreground image.
        // clipToOutline is switched on when the outline is first computed.
        ivThumbnailBackground.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                view.clipToOutline = true
            }
        }

        // 时长
        val duration = if (fileObject is VideoFileObject) {
            fileObject.duration
        } else {
            0L
        }
        if (duration > 0) {
            tvDuration.visibility = View.VISIBLE
            tvDuration.text = DateUtil.formatVideoTime(duration)
        } else {
            tvDuration.visibility = View.GONE
        }
    }

    /**
     * The smallest allowed ratio of short side to long side, about 0.4286. Images with a lower
     * ratio are clamped to it.
     */
    const val MAX_IMAGE_RATIO = 3F / 7F

    /**
     * Maps a file to the thumbnail source that Glide loads. bindFileList treats null or empty as
     * "use the icon".
     */
    interface FileHandler {
        fun onHandleThumbnail(fileObject: FileObject): String?
    }

    /**
     * Receives the file behind whichever row, tile or card was tapped.
     */
    interface ClickCallback {
        fun onClickFile(fileObject: FileObject)
    }

    /**
     * Groups the views of one photo tile so bindPhotoList can handle the three tiles in one loop.
     */
    data class ThumbnailView(
        val root: ViewGroup,
        val ivThumbnail: ImageView,
        val ivThumbnailTag: ImageView,
        val tvThumbnailTag: TextView,
    )
}
