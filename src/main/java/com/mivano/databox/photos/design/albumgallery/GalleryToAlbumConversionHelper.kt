/*
 * Builds album-list rows as AlbumItem objects from gallery sections, user albums and shared
 * albums. Each converter copies a title, a count and a cover thumbnail, then stores a
 * GallerySectionResponse as the payload. For albums and shared albums that payload is built here,
 * carrying the album id and a type of "manual" or "shared", so every payload is a
 * GallerySectionResponse. The cloud converter returns a DividedGalleryItem with up to four covers.
 * The favorites converter returns null when there is nothing to show, and no method keeps state
 * between calls.
 */
package com.mivano.databox.photos.design.albumgallery

import android.content.Context

import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.design.albumgallery.recycler.objects.DividedGalleryItem
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.idl.model.GallerySectionResponse
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum

/**
 * A converter that converts gallery sections, albums and shared albums
 * to AlbumItem objects.
 */
object GalleryToAlbumConversionHelper {

    /**
     * Convert a single gallery section to album item
     */
    fun convertToAlbumItem(item: GallerySectionResponse): AlbumItem {
        val result = AlbumItem()

        result.title = item.name
        result.counter = item.totalCount

        // The cover comes from the first file of the section, and when items is null or empty the
        // cover identifier stays null.
        val fileObject = FileObject.fromModel(item.items?.firstOrNull())

        result.coverUrl = fileObject?.getThumbnailUrlByType()

        result.coverUniqueIdentifier = item.items?.firstOrNull()?.fileId

        // The payload is the original section object itself, not a copy built here.
        result.payload = item

        return result
    }

    /**
     * The cover is taken from the first entry of the album's cover list, not from its files.
     */
    fun convertToAlbumItem(item: AlbumInfoModel): AlbumItem {
        val result = AlbumItem()
        result.title = item.name
        result.counter = item.fileCount

        val fileObject = FileObject.fromModel(item.cover?.list?.firstOrNull())

        result.coverUrl = fileObject?.getThumbnailUrlByType()

        result.coverUniqueIdentifier = item.cover?.list?.firstOrNull()?.fileId

        //wrap album model as GallerySectionResponse
        val gallerySectionResponse = GallerySectionResponse()
        gallerySectionResponse.albumId = item.albumId
        gallerySectionResponse.name = item.name
        // A null fileCount becomes 0 before conversion to Int, while counter above keeps the raw
        // value.
        gallerySectionResponse.totalCount = (item.fileCount ?: 0).toInt()
        gallerySectionResponse.type = "manual"

        result.payload = gallerySectionResponse
        return result
    }


    fun convertSharedAlbumListToAlbumItemList(data: List<SharedAlbum>): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        // Produces one item per shared album in input order, and an empty list gives an empty
        // result.
        data.forEach { item ->
            result.add(convertSharedAlbumToAlbumItem(item))
        }
        return result
    }

    fun convertSharedAlbumToAlbumItem(data: SharedAlbum): AlbumItem {
        val result = AlbumItem()
        // The cover thumbnail is used as given, without FileObject conversion, and
        // coverUniqueIdentifier is left unset.
        result.coverUrl = data.cover?.thumbnail
        result.counter = data.fileCount
        result.title = data.name

        //wrap album model as GallerySectionResponse
        val gallerySectionResponse = GallerySectionResponse()
        gallerySectionResponse.albumId = data.sharedAlbumId
        gallerySectionResponse.name = data.name
        // totalCount uses imageCount while counter uses fileCount, so the two can differ.
        gallerySectionResponse.totalCount = data.imageCount
        gallerySectionResponse.type = "shared"

        result.payload = gallerySectionResponse

        // Only shared albums copy these two flags.
        result.isPunished = data.isPunished
        result.showRedDot = data.showRedDot
        return result
    }


    /**
     * Convert the cloud gallery section into an item with up to four cover images
     */
    fun convertCloudToAlbumItem(ctx: Context, item: GallerySectionResponse): AlbumItem {
        val result = DividedGalleryItem()
        result.counter = item.totalCount
        result.title = ctx.getString(R.string.album_list_item_all_photo)


        // Covers 1 to 4 take files 0 to 3 in order; with two files, coverUrl3 and coverUrl4 get
        // null.
        FileObject.fromModels(item.items)?.let {
            result.coverUrl1 = it.getOrNull(0)?.getThumbnailUrlByType()
            result.coverUrl2 = it.getOrNull(1)?.getThumbnailUrlByType()
            result.coverUrl3 = it.getOrNull(2)?.getThumbnailUrlByType()
            result.coverUrl4 = it.getOrNull(3)?.getThumbnailUrlByType()
        }


        result.payload = item

        return result
    }

    fun convertFavoritesToAlbumItem(ctx: Context, item: GallerySectionResponse?): AlbumItem? {
        item ?: return null
        // A null or empty favorites section yields no item at all.
        if (item.items.isNullOrEmpty()) return null

        val result = AlbumItem()
        result.title = ctx.getString(R.string.my_collection)
        // The counter is set to -1 rather than to the section's total count.
        result.counter = -1
        val fileObject = FileObject.fromModel(item.items?.firstOrNull())
        result.coverUrl = fileObject?.getThumbnailUrlByType()
        result.coverUniqueIdentifier = item.items?.firstOrNull()?.fileId
        result.payload = item
        return result
    }

}
