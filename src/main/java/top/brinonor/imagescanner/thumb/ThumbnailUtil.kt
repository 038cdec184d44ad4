/*
 * Loads images and video frames, reduces them to the requested size, and either returns them as
 * encoded bytes through a Flutter MethodChannel or callback, or writes them as WEBP thumbnail
 * files under filesDir/.thumbnails. The Glide-based methods skip both Glide caches, so every
 * request decodes the source again. The strip methods draw many assets side by side into one
 * bitmap, from generateBigThumbnail or insertIntoBigThumbnail through selectHandleImg, drawBitmap
 * and judgeComposeImageFinsh to saveComposeBitmap. That chain shares the object-level fields
 * below, so those fields describe only the strip currently being built.
 */
package top.brinonor.imagescanner.thumb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.example.myapplication.ThumbnailEntity
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import top.brinonor.imagescanner.Asset
import top.brinonor.imagescanner.core.ThreadManger
import top.brinonor.imagescanner.core.entity.AssetEntity
import top.brinonor.imagescanner.util.ResultHandler

object ThumbnailUtil {

    /**
     * Set by generateBigThumbnail and insertIntoBigThumbnail before any tile is drawn; drawBitmap
     * and saveComposeBitmap read it.
     */
    lateinit var composeDir: File
    /**
     * X offset in pixels of the next tile; each tile advances it by iWidth, for example 0, 100,
     * 200 for three 100-pixel tiles.
     */
    var drawX = 0

    /**
     * File name of the strip inside composeDir; drawBitmap writes it into every entity, so it must
     * be final before the first tile is drawn.
     */
    var composeName=""
    /**
     * Holds the tile bitmaps until saveComposeBitmap has written the strip and recycles them.
     */
    val tempBitmapList = arrayListOf<Bitmap>()
    /**
     * Accessing result or canvas before a strip method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var result: Bitmap
    lateinit var canvas: Canvas
    /**
     * One entry per drawn tile, serialised to JSON as the reply once the last tile is drawn.
     */
    var thumbnailEntityArrayList= arrayListOf<ThumbnailEntity>()

    /**
     * format 1 selects PNG and any other value selects JPEG, both at quality 100; the reply is
     * null when the load fails or is cleared.
     */
    fun getThumbnailByGlide(ctx: Context, path: String, width: Int, height: Int, format: Int, result: MethodChannel.Result) {
        val resultHandler = top.brinonor.imagescanner.util.ResultHandler(result)

        Glide.with(ctx)
                .asBitmap()
                .load(File(path))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : BitmapTarget(width, height) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        // Compression happens on the ThreadManger background thread, not on
                        // Glide's callback thread.
                        ThreadManger.getInstance().runOnBackground {
                            val output = ByteArrayOutputStream()
                            val compressFormat = if (format == 1) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                            resource.compress(compressFormat, 100, output)

                            resultHandler.reply(output.toByteArray())
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        resultHandler.reply(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        resultHandler.reply(null)
                    }
                })
    }

    /**
     * The bitmap delivered at the BitmapTarget size is handed to saveBitmap on a background
     * thread, and the callback receives the path it picks.
     */
    fun saveThumbnailWithFile(ctx: Context, id: String, file: File, isMiddle: Boolean, width: Int, height: Int, callback: ((String) -> Unit)?) {
        Glide.with(ctx)
                .asBitmap()
                .load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object: BitmapTarget(width, height) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        ThreadManger.getInstance().runOnBackground {
                            saveBitmap(ctx, id, resource, isMiddle, width, height, callback)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }

    /**
     * Same as saveThumbnailWithFile, but decodes from encoded bytes in memory.
     */
    fun saveThumbnailWithByteArray(ctx: Context, id: String, source: ByteArray, isMiddle: Boolean, width: Int, height: Int, callback: ((String) -> Unit)?) {
        Glide.with(ctx)
                .asBitmap()
                .load(source)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object :  BitmapTarget(width, height) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ThreadManger.getInstance().runOnBackground {
                            saveBitmap(ctx, id, resource, isMiddle, width, height, callback)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
    }

    /**
     * Runs on the calling thread; a missing frame reaches saveBitmap as null, so the callback gets
     * an empty string.
     */
    fun saveThumbnailWithVideo(ctx: Context, id: String, file: File, isMiddle: Boolean, width: Int, height: Int, callback: ((String) -> Unit)?) {
        var bitmap = ThumbnailUtils.createVideoThumbnail(file.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
        if (bitmap != null && bitmap.byteCount != 0) {
            // extractThumbnail centre-crops the frame to width×height and, with
            // OPTIONS_RECYCLE_INPUT, recycles the full-size frame.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
        }
        saveBitmap(ctx, id, bitmap, isMiddle, width, height, callback)
    }

    /**
     * isMiddle writes two files and reports the middle one; otherwise one file is written whose
     * name carries w and h, which are used only in that name.
     */
    fun saveBitmap(ctx: Context, id: String, resource: Bitmap?, isMiddle: Boolean, w: Int, h: Int, callback: ((String) -> Unit)?) {
        // A null or empty bitmap gets an empty string instead of a path.
        if (resource == null || resource.byteCount == 0) callback?.apply { invoke("") }
        else {
            val parent = File(ctx.filesDir, ".thumbnails")
            if (isMiddle) {
                val smallParent = File(parent, "small")
                if (!smallParent.exists()) {
                    smallParent.mkdirs()
                }

                val middleParent = File(parent, "middle")
                if (!middleParent.exists()) {
                    middleParent.mkdirs()
                }

                val middleFile = File(middleParent, "_$id")
                saveFile(middleFile, resource)

                val width = resource.width
                val height = resource.height
                // Scale so the shorter side becomes 60 px: a 1080×1920 bitmap gives 60/1080 ≈
                // 0.0556 and a small copy of about 60×107.
                val saceNum = 60.0f / if (width < height) {
                    width
                } else {
                    height
                }

                val m = Matrix()
                m.postScale(saceNum, saceNum) //长和宽放大缩小的比例
                // filter=true smooths the downscale; the middle file keeps the full resource.
                val bmpScaleBitmap = Bitmap.createBitmap(resource, 0, 0, width, height, m, true)
                val smallFile = File(smallParent, "_$id")
                saveFile(smallFile, bmpScaleBitmap)
                // Only the middle path is reported; the small file shares the name _id in the
                // sibling directory.
                callback?.invoke(middleFile.absolutePath)

            }else {
                val customParent = File(parent, "custom")
                if (!customParent.exists()) {
                    customParent.mkdirs()
                }
                // Example: id 42 at 200×300 gives custom/_42_200_300, so each size of one asset
                // gets its own file.
                val customFile = File(customParent, "_${id}_${w}_${h}")
                saveFile(customFile, resource)
                callback?.invoke(customFile.absolutePath)
            }
        }
    }

    /**
     * Writes WEBP at quality 75; an existing file is never overwritten, so a thumbnail saved once
     * is returned unchanged on later calls.
     */
    fun saveFile(file: File, bitmap: Bitmap) {
        if (file.exists()) {
            return
        }
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.WEBP, 75, fos)
        fos.flush()
        fos.close()
    }



    /**
     * Loads the file at asset.path through Glide like any bitmap source and replies JPEG bytes at
     * quality 100.
     */
    fun getThumbnailWithVideo(ctx: Context, asset: Asset, width: Int, height: Int, result: MethodChannel.Result) {
        val resultHandler = top.brinonor.imagescanner.util.ResultHandler(result)
        Glide.with(ctx)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(File(asset.path))
                .into(object : BitmapTarget(width, height) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        // Unlike getThumbnailByGlide, compression runs on the Glide callback
                        // thread.
                        val output = ByteArrayOutputStream()
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, output)
                        resultHandler.reply(output.toByteArray())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        resultHandler.reply(null)
                    }
                })
    }


    /**
     * Callback form of the JPEG path load; null signals a cleared load.
     */
    fun getThumb(ctx: Context, path: String, width: Int, height: Int, callback: (ByteArray?) -> Unit) {
        Glide.with(ctx)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(File(path))
                .into(object : BitmapTarget(width, height) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        val output = ByteArrayOutputStream()
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, output)
                        callback(output.toByteArray())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        callback(null)
                    }
                })
    }

    /**
     * Passes an already decoded bitmap through Glide to fit the target size; format 1 gives PNG,
     * anything else JPEG.
     */
    fun getThumb(ctx: Context, bitmap: Bitmap?, width: Int, height: Int, format: Int, callback: (ByteArray?) -> Unit) {
        Glide.with(ctx)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(bitmap)
                .into(object : BitmapTarget(width, height) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        val output = ByteArrayOutputStream()
                        val type = if (format == 1) {
                            Bitmap.CompressFormat.PNG
                        }else{
                            Bitmap.CompressFormat.JPEG
                        }
                        resource.compress(type, 100, output)
                        callback(output.toByteArray())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        callback(null)
                    }
                })
    }

    /**
     * The id must parse as a Long; unparsable text yields an empty string, and so does "-1",
     * because -1 is also the failure marker.
     */
    fun getThumbnailPath(ctx: Context, id: String, isImage: Boolean): String {
        val longId = try {
            id.toLong()
        } catch (e: Exception) {
            -1L
        }

        val thumbParent = File(ctx.filesDir, ".thumbnails")
        if (!thumbParent.exists()) {
            thumbParent.mkdirs()
        }

        // The .thumbnails directory is created before this check, so even a rejected id leaves it
        // in place.
        if (longId == -1L) {
            return ""
        }



        // A previously written _id.jpg is reused without asking MediaStore again.
        val thumbFile = File(thumbParent, "_$id.jpg")
        if (thumbFile.exists()) {
            return thumbFile.absolutePath
        }

        val bitmap = if (isImage) {

            MediaStore.Images.Thumbnails.getThumbnail(ctx.contentResolver, id.toLong(), MediaStore.Images.Thumbnails.MICRO_KIND, null)
        }else {
            MediaStore.Video.Thumbnails.getThumbnail(ctx.contentResolver, id.toLong(), MediaStore.Video.Thumbnails.MICRO_KIND, null)
        }

        // When MediaStore has no thumbnail, nothing is written, but the path below is still
        // returned, so the file may not exist.
        if (bitmap != null) {
            val fos = FileOutputStream(thumbFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        }

        return thumbFile.absolutePath
    }

    /**
     * Asks MediaStore for the stored micro thumbnail's file path and falls back to
     * getThumbnailPath when no row exists.
     */
    fun getImageThumbnailPath(ctx: Context, id: String): String {
        val projection = arrayListOf("_id", "image_id", "_data", "kind")

        // id.toLong() here throws NumberFormatException for a non-numeric id, before any fallback.
        val cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(ctx.contentResolver, id.toLong(), MediaStore.Images.Thumbnails.MICRO_KIND, projection.toTypedArray());

        if (cursor.moveToFirst()) {
            // Reads column "_data", which is index 2 of the projection.
            val path = cursor.getString(cursor.getColumnIndex(projection[2]))
            Log.d("--------------", "=====================")
            Log.d("getImageThumbnailPath", path)
            Log.d("--------------", "=====================")
            return path
        }else {
            val result = getThumbnailPath(ctx, id, true)
            return result
        }
    }
    /**
     * A null or empty list replies an empty string; a null context throws. Otherwise it resets the
     * shared strip state and starts tile drawing at index 0.
     */
    fun generateBigThumbnail(context: Context?, iWidth: Int, iHeight: Int, assetList: List<AssetEntity>?,resultHandler:ResultHandler) {
        if (assetList == null||assetList.isEmpty()) {
            resultHandler.reply("")
            return;
        }
        if(context==null){
            throw NullPointerException()
        }

        composeDir = File(File(context.filesDir, ".thumbnails"), "compose")
        if (!composeDir.exists()) {
            composeDir.mkdirs()
        }
        drawX = 0
        composeName = "compose" + System.currentTimeMillis()
        thumbnailEntityArrayList.clear()
        // Width is one tile per asset: 3 assets at 100×100 give a 300×100 RGB_565 strip.
        result = Bitmap.createBitmap(iWidth * assetList.size, iHeight, Bitmap.Config.RGB_565)
        canvas = Canvas(result)

        // The reply is sent later by judgeComposeImageFinsh, possibly from a Glide callback.
        selectHandleImg(context, assetList, 0, iWidth, iHeight,resultHandler)
    }

    /**
     * 往大图中插入
     *
     * @param context context
     * @param iWidth  iWidth
     * @param iHeight iHeight
     * @param resultHandler result
     */
    fun insertIntoBigThumbnail(context: Context?, iWidth: Int, iHeight: Int, insertPath: String, assetList: List<AssetEntity>?, resultHandler:ResultHandler) {
        // Same empty-list and null-context handling as generateBigThumbnail; it rebuilds a strip
        // with the new tiles on the left and the existing strip after them.
        if (assetList == null||assetList.isEmpty()) {
            resultHandler.reply("")
            return;
        }
        if(context==null){
            throw NullPointerException()
        }
        composeDir = File(File(context.filesDir, ".thumbnails"), "compose")
        if (!composeDir.exists()) {
            composeDir.mkdirs()
        }

        val insert = BitmapFactory.decodeFile(insertPath)
        // insert.width / iWidth counts existing tiles; when that plus the new ones exceeds 200, or
        // the file cannot be decoded, a fresh strip with a new name is started instead.
        if (insert == null || insert.width / iWidth + assetList.size > 200) {
            result = Bitmap.createBitmap(iWidth * assetList.size, iHeight, Bitmap.Config.RGB_565)
            canvas = Canvas(result)
            drawX = 0
            composeName = "compose" + System.currentTimeMillis()
        } else {
            // Example: existing strip 500 px wide, iWidth 100, 3 assets: 5 + 3 = 8 ≤ 200, so an
            // 800 px strip with the old pixels drawn at x = 300 and new tiles at 0, 100 and 200.
            result = Bitmap.createBitmap(iWidth * assetList.size + insert.width, iHeight, Bitmap.Config.RGB_565)
            canvas = Canvas(result)
            canvas.drawBitmap(insert, (iWidth * assetList.size).toFloat(), 0F, null)
            // Reuses the old file name, so the save replaces the old strip; insertPath must
            // contain "compose", and lastIndexOf picks the file name rather than the compose
            // directory.
            composeName = insertPath.substring(insertPath.lastIndexOf("compose"))
            drawX = 0
        }

        // The list holds only the newly drawn tiles; entries for the old strip are not rebuilt.
        thumbnailEntityArrayList.clear()
        selectHandleImg(context, assetList, 0, iWidth, iHeight,resultHandler)
        // The old strip's pixels were already copied onto the canvas, so recycling it does not
        // affect the result.
        insert?.recycle()


    }

    /**
     * 内部自调用 递归调用 绘制单张bitmap
     *
     * @param context context
     * @param iWidth  iWidth
     * @param iHeight iHeight
     * @param resultHandler result
     */
    private fun selectHandleImg(context: Context?, assetList: List<AssetEntity>, index: Int, iWidth: Int, iHeight: Int,resultHandler:ResultHandler) {
        //根据资源类型采取不同的策略

        val asset=assetList[index]
        // Type 1 decodes asynchronously through Glide, type 2 takes a video frame synchronously,
        // and anything else, including an empty or missing file, gets a blank tile.
        val sourceFile=File(asset.path)
        if(asset.type == 1 && sourceFile.length()>0) {
            if(context!=null) {
                Glide.with(context)
                        .asBitmap()
                        .load(File(assetList[index].path))
                        .centerCrop()
                        .into(object : BitmapTarget(iWidth, iHeight) {

                            // Each finished tile is drawn and then triggers the next index, so
                            // tiles are drawn strictly in list order.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                super.onResourceReady(resource, transition)
                                drawBitmap(resource, iWidth, iHeight, assetList[index])
                                judgeComposeImageFinsh(context,assetList, index, iWidth, iHeight,resultHandler)
                            }
                            // A failed decode still occupies its slot with a black RGB_565 tile,
                            // keeping every later offset one tile width apart.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                val  resource = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.RGB_565)
                                drawBitmap(resource, iWidth, iHeight, assetList[index])

                                judgeComposeImageFinsh(context,assetList, index, iWidth, iHeight,resultHandler)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
            }else{
               throw NullPointerException()
            }

        } else if(asset.type == 2 && sourceFile.length()>0){
                // Synchronous frames recurse straight into the next index, so runs of video or
                // blank tiles deepen the call stack.
                var bitmap: Bitmap? = ThumbnailUtils.createVideoThumbnail(sourceFile.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
                if (bitmap != null && bitmap.byteCount != 0) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap!!, iWidth, iHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                } else{
                    bitmap=Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.RGB_565)

                }
                drawBitmap(bitmap!!, iWidth, iHeight, assetList[index])
                judgeComposeImageFinsh(context,assetList, index, iWidth, iHeight,resultHandler)

        }else{
            //处理没原始图的情况
            val  resource = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.RGB_565)
            // A blank tile still gets an entity, so the reply lists every asset.
            drawBitmap(resource, iWidth, iHeight, assetList[index])
            judgeComposeImageFinsh(context,assetList, index, iWidth, iHeight,resultHandler)
        }

    }

    /**
     * Either draws the next asset or, after the last, starts the save and replies the entity list
     * as JSON.
     */
    private fun judgeComposeImageFinsh(context: Context?,assetList: List<AssetEntity>,index: Int, iWidth: Int, iHeight: Int,resultHandler:ResultHandler) {
        val nextIndex = index + 1
        if (nextIndex >= assetList.size) {
            // The reply is sent while saveComposeBitmap still runs on the background thread, so
            // the file at the reported path may not yet be written.
            if (!result.isRecycled) {
                saveComposeBitmap(result)
                resultHandler.reply(Gson().toJson(thumbnailEntityArrayList))
            } else {
                // A recycled strip gets a JSON-encoded empty string instead of the entity list.
                resultHandler.reply(Gson().toJson(""))
            }
        } else {
            selectHandleImg(context, assetList, nextIndex, iWidth, iHeight,resultHandler)
        }
    }

    /**
     * Copies the tile into the strip at drawX and records where it went before advancing the
     * offset.
     */
    private fun drawBitmap(resource: Bitmap, iWidth: Int, iHeight: Int, assetEntity: AssetEntity) {
        canvas.drawBitmap(resource, drawX.toFloat(), 0F, null)
        // The entity carries the asset id, the tile size, the full strip path and the tile's x
        // offset, so a reader can crop the tile back out.
        val thumbnailEntity = ThumbnailEntity(assetEntity.id, iWidth.toDouble(), iHeight.toDouble(), "${composeDir.absolutePath}${File.separator}${composeName}", drawX.toDouble())
        thumbnailEntityArrayList.add(thumbnailEntity)
        // Kept for recycling after the save, not released here.
        tempBitmapList.add(resource)
        drawX += iWidth
    }
    private fun saveComposeBitmap(result: Bitmap) {
        // The save and the recycling run together on the background thread, after every tile has
        // been drawn.
        ThreadManger.getInstance().runOnBackground {
            val composeFile = File(composeDir, composeName)
            // Deleted first because saveFile skips existing files; without this an inserted strip
            // would never replace the old one.
            if (composeFile.exists()) {
                composeFile.delete()
            }

            saveFile(composeFile, result)

            // Every tile and the strip itself are recycled, so result cannot be drawn on again
            // until a strip method creates a new one.
            for (mBitmap in tempBitmapList) {
                mBitmap.recycle()
            }
            tempBitmapList.clear()
            result.recycle()
        }
    }
}
