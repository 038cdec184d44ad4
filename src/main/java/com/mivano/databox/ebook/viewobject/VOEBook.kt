/*
 * Wraps a file record and an optional local book entity into one serializable view object for an
 * ebook. Both factories decode the stored reading progress in the same way. With no progress
 * record, the percentage stays null and the page counts become 0. Display getters prefer the local
 * book's data and fall back to the file object. Equality and hashing depend only on the file id.
 */
package com.mivano.databox.ebook.viewobject

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.ebook.util.convertToBookProgress
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.fileNameWithoutExtension
import com.mivano.databox.uikit.utils.ViewUtil
import io.legado.app.data.entities.Book
import java.io.Serializable

data class VOEBook(
    val fileObject: FileObject,
    val progressPercentage: Int?,
    val currentPage: Int,
    val totalPage: Int,
    val localBook: Book?,
) : Serializable {

  companion object {

    fun fromBookModel(bookFileModel: FileModel, localBook: Book? = null): VOEBook {
      // The !! throws NullPointerException when fromModel returns null, so building a view object
      // from that model fails.
      val fileObject = FileObject.fromModel(bookFileModel)!!
      val bookProgress = convertToBookProgress(bookFileModel.bookProgress)
      // No progress record keeps the percentage unset
      val readProgressPercentage = bookProgress?.let { it.progress ?: 0 }
      // Page numbers fall back to 0 both when there is no record and when the record leaves them
      // null.
      val currentPageNumber = bookProgress?.currentPageNumber ?: 0
      val totalPageNumber = bookProgress?.totalPageNumber ?: 0
      return VOEBook(fileObject, readProgressPercentage, currentPageNumber, totalPageNumber, localBook)
    }

    /**
     * Uses the same progress decoding as fromBookModel, but takes an existing file object rather
     * than converting a model.
     */
    fun fromFileObject(fileObject: FileObject, localBook: Book? = null): VOEBook {
      val bookProgress = convertToBookProgress(fileObject.bookProgress)
      // No progress record keeps the percentage unset
      val readProgressPercentage = bookProgress?.let { it.progress ?: 0 }
      val currentPageNumber = bookProgress?.currentPageNumber ?: 0
      val totalPageNumber = bookProgress?.totalPageNumber ?: 0
      return VOEBook(fileObject, readProgressPercentage, currentPageNumber, totalPageNumber, localBook)
    }
  }

  val id: String get() = fileObject.fileId

  val fileSize get() = fileObject.size

  val thumbnail
    get(): String {
      // The local cover wins, then the remote thumbnail, so the result is never null.
      return bookThumbnailLocal ?: bookThumbnailRemote ?: ""
    }

  val fileType
    get() = fileObject.fileTypeValue

  /**
   * 电子书 Title
   */
  val bookName get() = this.localBook?.name ?: fileObject.fileNameWithoutExtension

  /**
   * 电子书描述(本地电子书 作者 or 简介)
   */
  val bookInfo
    get(): String? {
      // The author takes precedence over the intro; with both empty, or with no local book, the
      // result is null.
      if (this.localBook != null) {
        if (this.localBook.author.isNotEmpty()) {
          return localBook.author
        } else if (!this.localBook.intro.isNullOrEmpty()) {
          return localBook.intro
        }
      }
      return null
    }

  val bookThumbnailLocal get() = this.localBook?.coverUrl

  val bookThumbnailRemote get() = this.fileObject.thumbnail

  override fun equals(other: Any?): Boolean {
    // Only ids are compared, so copies with different progress are equal; hashCode below hashes
    // the same id, which keeps hash-based collections consistent.
    return (other as? VOEBook)?.id == this.id
  }

  override fun hashCode(): Int {
    return this.id.hashCode()
  }

  override fun toString(): String {
    // Returns the default Object form instead of the data-class field listing.
    return super.toString()
  }

  val defaultCover: Int
    get() {
      return ViewUtil.getEbookCoverIcon(fileObject.fileExtension, fileType)
    }
}
