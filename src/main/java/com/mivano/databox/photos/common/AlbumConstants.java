/*
 * Shared constants for the album screens: grid span counts, folder id strings, album type tags,
 * numeric limits, and the sort field and direction strings that AlbumBottomSheetDialogFragment
 * stores in AlbumSettings and passes to resort.
 */
package com.mivano.databox.photos.common;

public class AlbumConstants {

    /**
     * 相册默认列宽span count
     */
    public static final int SPAN_COUNT_TYPE_ALBUM_NORMAL_MAX = 2;

    /**
     * 相册内照片单列 span count,代表日维度
     */
    public static final int SPAN_COUNT_TYPE_IMAGE_DAY = 1;

    /**
     * 照片单列
     */
    public static final int SPAN_COUNT_TYPE_IMAGE_NORMAL_MIN = 1;

    /**
     * 照片最大单列
     */
    public static final int SPAN_COUNT_TYPE_IMAGE_NORMAL_MAX = 3;

    /**
     * 月代表
     */
    public static final int SPAN_COUNT_TYPE_IMAGE_MONTH = 4;

    /**
     * 年代表
     */
    public static final int SPAN_COUNT_TYPE_IMAGE_YEAR = 6;

    /**
     * all album folder id
     */
    public static final String REMOTE_ALL_FOLDER_ID = "com.mivano.databox.remote_folder_id";

    /**
     * 所有相册的fixed_folder id
     */
    public static final String FIXED_ALL_FOLDER_ID = "com.mivano.databox.fixed_folder_id";

    /**
     * local all album folder id
     */
    public static final String LOCAL_ALL_FOLDER_ID = "ALL";

    /**
     * local all video album folder id
     */
    public static final String LOCAL_ALL_VIDEO_FOLDER_ID = "ALL_VIDEO";

    public static final String PREFIX_PROTOCOL_THUMB = "thumb:";

    public static final String ALBUM_THUMBNAIL_FORMAT = ".jpg";

    public static final int ALBUM_PREVIEW_COUNT = 300;

    public static final String ALBUM_TYPE_SHARED_ALBUM = "shared";
    public static final String ALBUM_TYPE_DEFAULT = "default";
    public static final String ALBUM_TYPE_STARRED = "starred";
    public static final String ALBUM_TYPE_MANUAL = "manual";

    /**
     * The lower bound is 3/7, about 0.43, and the upper bound below is 7/3, about 2.33; the two
     * are reciprocals of each other.
     */
    public static final float ALBUM_IMAGE_HEIGHT_WIDTH_RATE_MIN = 3.0f / 7.0f;

    public static final float ALBUM_IMAGE_HEIGHT_WIDTH_RATE_MAX = 7.0f / 3.0f;

    public static final int MOVE_FILE_REQUEST_CODE = 100;

    public static final String ALBUM_ITEM_CREATE = "album_item_create";

    public static final int ALBUM_BATCH_DELETE_COUNT = 2000;

    public static final int ALBUM_BATCH_MOVE_COUNT = 2000;

    public static final int ALBUM_BATCH_DOWNLOAD_COUNT = 1000;

    /**
     * The bottom sheet compares the stored order against these with equals, so a stored value must
     * match exactly, or initSortViews draws nothing.
     */
    public static final String ALBUM_ORDER_BY_FILE_IMAGE_TIME = "file_image_time";
    public static final String ALBUM_ORDER_BY_JOINED_AT = "joined_at";

    /**
     * When the direction is toggled, any stored value other than ASC is treated as DESC and flips
     * to ASC.
     */
    public static final String ALBUM_ORDER_DIRECTION_ASC = "ASC";
    public static final String ALBUM_ORDER_DIRECTION_DESC = "DESC";

    public static final int SPAN_COUNT_HIGH_RESOLUTION = 1;
    public static final int SPAN_COUNT_MEDIUM_RESOLUTION = 3;
    public static final int SPAN_COUNT_LOW_RESOLUTION = 10;
}
