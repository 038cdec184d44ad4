/*
 * Reads images and videos from the device MediaStore through the ContentResolver and turns each
 * usable row into an ImageItemV2. The four convenience queries fix the projection, the external
 * content URI, a newest-modified-first sort and, for the folder variants, a bucket filter. They
 * then hand off to queryLocalImage or queryLocalVideo, which walk the cursor and read columns by
 * position, so the projection order is part of their contract. Every function first offers its
 * call to the shared surgeonFlag handle through InstrumentAPI.support. A convenience query can
 * therefore be taken over at its own id or, failing that, at the id of the worker it calls.
 */
package com.mivano.databox.photos.data.local

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.StringUtil
import java.io.File

object AlbumQuery {
  private var surgeonFlag: ISurgeon? = null
  
  const val TAG = "AlbumQuery"
  
  /**
   * Expects the projection in the order path, _id, date modified, date added, date taken, as the
   * two image callers build it. Any other order fills the wrong values or throws in
   * getString/getLong, and a throw ends the walk through the catch.
   */
  fun queryLocalImage(context: Context, uri: Uri, projection: Array<String>, selection: String?,
      selectionArgs: Array<String>?, sortOrder: String?,
      listener: ImageItemV2.OnItemStateChangedListener?): List<ImageItemV2> {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "178862483")) {
      return surgeon!!.`surgeon$dispatch`("178862483", arrayOf(this, context, uri, projection,
          selection, selectionArgs, sortOrder, listener)) as List<ImageItemV2>
    }
    val imageItems = ArrayList<ImageItemV2>()
    var cursor: Cursor? = null
    try {
      cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
      if (cursor == null) {
        // A null cursor gives an empty list. The finally block still runs, and the safe call skips
        // close.
        return imageItems
      }
      while (cursor.moveToNext()) {
        val imagePath = cursor.getString(0)
        val fileId = cursor.getLong(1)//column: _id
        // Rows with a null or empty path are skipped before any File is made.
        if (TextUtils.isEmpty(imagePath)) {
          continue
        }
        val file = File(imagePath)
        // Rows whose file is missing or has zero length are logged and dropped, so the result can
        // be shorter than the cursor's row count.
        if (!file.exists() || file.length() <= 0) {
          TraceUtil.trace(TAG, "File not exist ", imagePath)
          continue
        }
        // The key is built by StringUtil.toString from the pieces "thumb:", the path and ":" plus
        // the id. For example, path /sdcard/DCIM/a.jpg with _id 42 gives the pieces "thumb:",
        // "/sdcard/DCIM/a.jpg" and ":42".
        val thumbnailData = StringUtil.toString("thumb:", imagePath, ":$fileId")

        val dateModified = cursor.getLong(2)
        val addTime = cursor.getLong(3)
        val dateTaken = cursor.getLong(4)
        // The size comes from the file on disk, not from a MediaStore column.
        val fileSize = file.length()

        // Images pass 0 in the second and eighth slots, where queryLocalVideo passes 1 and the
        // duration. The key goes in as the fourth argument.
        val imageItem = ImageItemV2(fileId, 0, imagePath, thumbnailData, fileSize, dateModified, addTime, 0, dateTaken)
        imageItem.setOnItemStateChangedListener(listener)
        imageItems.add(imageItem)
      }
    } catch (e: Exception) {
      // Any exception stops the walk, but items already collected are still returned, so a failure
      // midway yields a partial list rather than an error.
      e.printStackTrace()
    } finally {
      // The cursor is closed on every path, including the early return and the catch.
      cursor?.close()
    }
    return imageItems
  }

  /**
   * This is the same walk as queryLocalImage, but the columns are read as path, _id, date
   * modified, duration, date added, date taken. The callers here always pass that six-column
   * array; a null projection would return the provider's full column set and break those
   * positions.
   */
  fun queryLocalVideo(context: Context, uri: Uri, projection: Array<String>?, selection: String?,
      selectionArgs: Array<String>?, sortOrder: String?,
      listener: ImageItemV2.OnItemStateChangedListener?): List<ImageItemV2> {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "44499571")) {
      return surgeon!!.`surgeon$dispatch`("44499571", arrayOf(this, context, uri, projection,
          selection, selectionArgs, sortOrder, listener)) as List<ImageItemV2>
    }
    val imageItems = ArrayList<ImageItemV2>()
    var cursor: Cursor? = null
    try {
      cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
      if (cursor == null) {
        return imageItems
      }
      while (cursor.moveToNext()) {
        val videoPath = cursor.getString(0)
        val fileId = cursor.getLong(1)//column: _id
        if (TextUtils.isEmpty(videoPath)) {
          continue
        }
        val file = File(videoPath)
        if (!file.exists() || file.length() <= 0) {
          TraceUtil.trace(TAG, "File not exist ", videoPath)
          continue
        }
        // The video key has the same shape with a "video:" prefix; for _id 7 the last piece is
        // ":7".
        val thumbnailData = StringUtil.toString("video:", videoPath, ":$fileId")

        val dateModified = cursor.getLong(2)
        val duration = cursor.getLong(3)
        val addTime = cursor.getLong(4)
        val dateTaken = cursor.getLong(5)
        val videoSize = file.length()

        // Unlike images, null goes in the thumbnail slot and the key is set afterwards as
        // asyncThumbnailPath. The duration read from column 3 fills the eighth argument.
        val imageItem = ImageItemV2(fileId, 1, videoPath, null, videoSize, dateModified, addTime, duration, dateTaken)
        imageItem.asyncThumbnailPath = thumbnailData
        imageItem.setOnItemStateChangedListener(listener)
        imageItems.add(imageItem)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      cursor?.close()
    }
    return imageItems
  }

  fun queryAllLocalImages(context: Context,
      listener: ImageItemV2.OnItemStateChangedListener?): List<ImageItemV2> {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-1616370946")) {
      return surgeon!!.`surgeon$dispatch`("-1616370946", arrayOf(this, context,
          listener)) as List<ImageItemV2>
    }
    // This column order matches the positions queryLocalImage reads.
    val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN)
    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // With no selection, this returns every image under the external content URI, newest
    // DATE_MODIFIED first.
    return queryLocalImage(context, uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC", listener)
  }
  
  fun queryAllLocalVideos(context: Context,
      listener: ImageItemV2.OnItemStateChangedListener?): List<ImageItemV2> {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "248923102")) {
      return surgeon!!.`surgeon$dispatch`("248923102", arrayOf(this, context,
          listener)) as List<ImageItemV2>
    }
    // DURATION sits at index 3 here, matching what queryLocalVideo reads.
    val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_TAKEN)
    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    return queryLocalVideo(context, uri, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC", listener)
  }
  
  fun querySpecifyFolderImages(context: Context, folderId: String,
      listener: ImageItemV2.OnItemStateChangedListener?): List<ImageItemV2> {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "1380429107")) {
      return surgeon!!.`surgeon$dispatch`("1380429107", arrayOf(this, context, folderId,
          listener)) as List<ImageItemV2>
    }
    val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN)
    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // The folder id is bound as a selection argument rather than spliced into the SQL text, so it
    // is matched literally against BUCKET_ID.
    return queryLocalImage(context, uri, projection, "${MediaStore.Images.Media.BUCKET_ID}=?", arrayOf(folderId), MediaStore.Images.Media.DATE_MODIFIED + " DESC", listener)
  }
  
  fun querySpecifyFolderVideos(context: Context, folderId: String,
      listener: ImageItemV2.OnItemStateChangedListener?): List<ImageItemV2> {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-750561773")) {
      return surgeon!!.`surgeon$dispatch`("-750561773", arrayOf(this, context, folderId,
          listener)) as List<ImageItemV2>
    }
    val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_TAKEN)
    // This yields "bucket_id=?", the same filter as the image version but with the column name
    // written out by hand.
    val selection = String.format("%s=?", "bucket_id")
    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    return queryLocalVideo(context, uri, projection, selection, arrayOf(folderId), MediaStore.Video.Media.DATE_MODIFIED + " DESC", listener)
  }
}
