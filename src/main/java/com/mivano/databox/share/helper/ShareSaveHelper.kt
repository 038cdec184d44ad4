/*
 * Builds the content for sharing: it classifies a share-mode string, copies text to the clipboard
 * and shows a success sheet, and pulls a URL out of text. For images, loadShareImageFile first
 * tries the thumbnail URL through Glide and falls back to decoding a drawable resource.
 * saveImageBitmap then enlarges the result onto a white canvas and writes it to the cache
 * directory. The object keeps no mutable state; only constants are shared.
 */
package com.mivano.databox.share.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.share.launch.ShareSuccessBottomSheetFragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享保存工具类
 */
object ShareSaveHelper {

    /**
     * Edge length passed to Glide's override, so thumbnails are requested at 250 pixels rather
     * than full size.
     */
    const val BITMAP_MAX_SIZE = 250


    /**
     * Share-mode values; "text" and "txt" both count as text in isShareModelTxt.
     */
    const val SHARE_MODEL_LINK = "link"
    const val SHARE_MODEL_TEXT = "text"
    const val SHARE_MODEL_TXT = "txt"
    const val SHARE_MODEL_IMAGE = "image"
    const val SHARE_MODEL_MINI_PROGRAM = "miniProgram"

    /**
     * Each check compares with ==, so a null mode gives false instead of throwing.
     */
    fun isShareModelLink(shareModel: String?): Boolean {
        return shareModel == SHARE_MODEL_LINK
    }

    fun isShareModelTxt(shareModel: String?): Boolean {
        return shareModel == SHARE_MODEL_TXT || shareModel == SHARE_MODEL_TEXT
    }

    fun isShareModelImage(shareModel: String?): Boolean {
        return shareModel == SHARE_MODEL_IMAGE
    }

    fun isShareModelMiniProgram(shareModel: String?): Boolean {
        return shareModel == SHARE_MODEL_MINI_PROGRAM
    }


    /**
     * 复制文字到剪贴板并弹出分享成功弹窗
     * @param context 上下文
     * @param dialogTitle 弹窗标题
     * @param text 待复制文字
     */
    @JvmStatic
    fun shareClipboardText(
        context: FragmentActivity,
        dialogTitle: String,
        text: String
    ) {
        // The clipboard is written before the sheet appears; the sheet gets only the title, never
        // the text.
        context.setClipboardPlainText(text)
        val dialogFragment = ShareSuccessBottomSheetFragment.newInstance(dialogTitle)
        // The fragment is added without a tag, so it cannot be looked up by tag later.
        dialogFragment.show(context.supportFragmentManager,null)
    }

    @JvmStatic
    fun handleQQShareText(content: String):String? {
        // Text that starts with a URL is returned whole, even if other words follow it; any
        // "https" prefix already matches "http".
        if (content.startsWith("http") || content.startsWith("https")) {
            return content
        } else {
            // Extract the first URL contained in the text
            val pattern = Pattern.compile("(ht|f)tp(s?)\\:\\/\\/[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:(0-9)*)*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\'\\/\\\\&%\\+\\$#_=]*)?")
            val matcher = pattern.matcher(content)
            if (matcher.find()) {
                return matcher.group()
            }
        }
        // Reached when the text has no match, such as plain words with no URL.
        return null
    }

    suspend fun loadShareImageFile(
        context: Context,
        thumbnail: String? = null,
        iconRes: Int
    ): File? {
        // A null or empty thumbnail, or a failed Glide load, falls through to decoding iconRes.
        val bitmap = loadImageThumbnail(context, thumbnail) ?: loadImageRes(context, iconRes)
        return saveImageBitmap(context, bitmap)
    }

    private suspend fun loadImageRes(
        context: Context,
        iconRes: Int
    ): Bitmap {
        // The decode runs at once in the caller's context, and the coroutine resumes right away.
        return suspendCoroutine<Bitmap> {
            it.resume(BitmapFactory.decodeResource(context.resources, iconRes))
        }
    }

    private suspend fun loadImageThumbnail(
        context: Context,
        thumbnail: String?,
    ): Bitmap? {
        // A null or empty thumbnail skips Glide and returns null.
        if (!thumbnail.isNullOrEmpty()) {
            return suspendCoroutine<Bitmap?> {
                // If buildGlideRequest yields null, the safe-call chain ends in null and the elvis
                // resumes with null, so the coroutine does not wait for a callback.
                GlideExt.buildGlideRequest(context)
                    ?.asBitmap()
                    ?.load(thumbnail)
                    ?.override(BITMAP_MAX_SIZE)
                    ?.into(object : CustomTarget<Bitmap>() {
                        // Glide restarts a failed request when the network comes back, so only
                        // the first answer resumes.
                        var answered = false

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            if (!answered) {
                                answered = true
                                it.resume(resource)
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (!answered) {
                                answered = true
                                it.resume(null)
                            }
                        }

                        // Clearing does not resume; only the ready and failed callbacks complete
                        // the suspension.
                        override fun onLoadCleared(placeholder: Drawable?) = Unit

                    }) ?: it.resume(null)
            }
        }
        return null
    }

    private suspend fun saveImageBitmap(context: Context, bitmap: Bitmap): File? =
        withContext(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            var file: File? = null
            try {
                // The random UUID prefix gives each call its own file in cacheDir.
                file = File.createTempFile(
                    "image_share_" + UUID.randomUUID(),
                    ".jpg",
                    context.cacheDir
                )
                fos = FileOutputStream(file)
                val targetSize = 512
                val maxSize = max(bitmap.width, bitmap.height)
                // Uses integer division. A 200-pixel long side gives 512/200=2, doubling the
                // image; 600 gives 0, which is raised to 1; 100 gives 5, which is capped at 4.
                val scale = (targetSize / maxSize).coerceIn(1, 4)
                val output = Bitmap.createBitmap(
                    bitmap.width * scale,
                    bitmap.height * scale,
                    Bitmap.Config.ARGB_8888
                )
                // With the canvas scaled, drawing the bitmap at its own size fills the enlarged
                // output.
                val canvas = Canvas(output)
                canvas.scale(scale.toFloat(), scale.toFloat())
                // The white fill goes in before drawing, so transparent pixels come out white.
                output.eraseColor(Color.WHITE)
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val paint = Paint()
                paint.isAntiAlias = true
                paint.isFilterBitmap = true
                paint.isDither = true
                canvas.drawBitmap(bitmap, rect, rect, paint)
                // PNG is lossless, so the quality value of 100 has no effect on it.
                output.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch (e: Exception) {
                TraceUtil.trace(
                    "[ShareSaveHelper]",
                    "saveImageBitmap ",
                    Log.getStackTraceString(e)
                )
                ExceptionUtil.report(e)
                // The partial file goes; finally still closes its stream.
                file?.delete()
                // Any exception in creating, drawing or writing gives the caller null.
                return@withContext null
            } finally {
                // Close has its own try, so a close failure is logged but the file is still
                // returned.
                try {
                    fos?.close()
                } catch (e: IOException) {
                    TraceUtil.trace(
                        "[ShareSaveHelper]",
                        "saveImageBitmap ",
                        Log.getStackTraceString(e)
                    )
                    ExceptionUtil.report(e)
                }
            }
            return@withContext file
        }
}
