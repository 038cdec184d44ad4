/*
 * Orders face groups for display by how many images each holds, in two forms: one puts groups with
 * a non-blank name ahead of unnamed ones, and one ignores names. The wrapped form applies the same
 * rule to the inner item of each wrapper.
 */
package com.mivano.databox.photos.ai_features.faces

import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import com.mivano.databox.photos.idl.model.ImageFacesItem

import kotlin.comparisons.compareValues

object FacesHelper {

    // Named groups first, then unnamed ones; each part by image count, descending
    @JvmStatic
    fun sortList(items: List<ImageFacesItem>): List<ImageFacesItem> {
        // Each half is sorted on its own and then the halves are joined, so a large unnamed group
        // never rises above a small named one: named counts 3 and 10 with an unnamed 7 give 10, 3,
        // 7.
        return items
            .filter { !it.groupName.isNullOrBlank() }
            .sortedWith(object : Comparator<ImageFacesItem> {
                override fun compare(o1: ImageFacesItem?, o2: ImageFacesItem?): Int =
                    compareValues(o2?.imageCount, o1?.imageCount)
            }).toMutableList() +
                items
                    .filter { it.groupName.isNullOrBlank() }
                    .sortedWith(object : Comparator<ImageFacesItem> {
                        override fun compare(o1: ImageFacesItem?, o2: ImageFacesItem?): Int =
                            compareValues(o2?.imageCount, o1?.imageCount)
                    })
    }

    @JvmStatic
    fun sortListByCount(items: List<ImageFacesItem>): List<ImageFacesItem> {
        // Same descending order over the whole list, without the named and unnamed split.
        return items.sortedWith(object : Comparator<ImageFacesItem> {
            override fun compare(o1: ImageFacesItem?, o2: ImageFacesItem?): Int =
                compareValues(o2?.imageCount, o1?.imageCount)
        })
    }

    // Named groups first, then unnamed ones; each part by image count, descending
    @JvmStatic
    fun sortWrappedList(items: List<WrappedImageFacesItem>): List<WrappedImageFacesItem> {
        return items
            .filter { !it.item.groupName.isNullOrBlank() }
            .sortedWith(object : Comparator<WrappedImageFacesItem> {
                override fun compare(o1: WrappedImageFacesItem?, o2: WrappedImageFacesItem?): Int =
                    compareValues(o2?.item?.imageCount, o1?.item?.imageCount)
            }).toMutableList() + items
            .filter { it.item.groupName.isNullOrBlank() }
            .sortedWith(object : Comparator<WrappedImageFacesItem> {
                override fun compare(o1: WrappedImageFacesItem?, o2: WrappedImageFacesItem?): Int =
                    compareValues(o2?.item?.imageCount, o1?.item?.imageCount)
            })
    }
}
