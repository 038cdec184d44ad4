package unnamed

import com.mivano.databox.biz.search.FilterCategory

/**
 * The media filters of the category pages: everything, images only, videos only.
 */
object FilterCategories {
    @JvmField
    val all: FilterCategory = FilterCategory.IMAGES_AND_VIDEOS

    @JvmField
    val image: FilterCategory = FilterCategory.IMAGES_ONLY

    @JvmField
    val video: FilterCategory = FilterCategory.VIDEOS_ONLY
}
