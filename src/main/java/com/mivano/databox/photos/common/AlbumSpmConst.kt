/*
 * Holds the album feature's analytics identifiers as compile-time string constants: click event
 * names starting with "Button-", exposure event names starting with "Exposure-", page names
 * starting with "Page_" that are mostly declared next to a matching SPM value, and argument keys
 * used to pass values between pages. Because each is a const val, the compiler inlines the string
 * into every caller, so changing a value only takes effect in modules that are recompiled. The
 * object has no state and no functions, so there is no required order of use.
 */
package com.mivano.databox.photos.common

/**
 * Only string constants live here, so reading any member never triggers work beyond loading the
 * object.
 */
object AlbumSpmConst {

    /**
     * 点击点位
     */
    const val CLICK_MY_ALBUM_TAB = "Button-click_personal_album_tab"
    /**
     * Click event names share the "Button-" prefix; the rest of the string after the prefix is
     * kept exactly as declared, so rename the constant rather than the value when refactoring.
     */
    const val CLICK_SHARED_ALBUM = "Button-click_share_album"
    const val CLICK_SHARED_ALBUM_TAB = "Button-click_share_album_tab"


    /**
     * 曝光点位
     */
    const val ALBUM_CLOUD_ALBUM_EXPOSURE = "Exposure-view_cloud_album"
    /**
     * Exposure event names share the "Exposure-" prefix; the constant name and the string do not
     * always match word for word, so search by value when tracing an event back to this object.
     */
    const val ALBUM_MANAUAL_EXPOSURE = "Exposure-view_manual_album"
    const val ALBUM_LOCATIONS_EXPOSURE = "Exposure-view_locations"
    const val ALBUM_FACES_EXPOSURE = "Exposure-view_faces"
    const val ALBUM_SCENES_EXPOSURE = "Exposure-view_scenes_classification"
    const val ALBUM_FAVORITES_EXPOSURE = "Exposure-view_favorites_album"
    const val ALBUM_EXPOSURE_BLANK_PAGE = "Exposure-blankpage"
    const val ALBUM_BASE_QUICK_ACCESS_EXPOSURE = "Exposure-quick_access"

    /**
     * AI相册的SPM和page信息
     */
    const val AI_GALLERY_PAGE = "Page_AI_album_list"
    /**
     * Every SPM value in this object, whatever its constant is called, is a string that begins
     * with "smartdrive." followed by an opaque identifier that is kept verbatim.
     */
    const val AI_GALLERY_PAGE_SPM_CNT = "smartdrive.b12199491"

    /**
     * 反馈的参数key值
     */
    const val ARG_KEY_FEEDBACK_NAME = "feedback_name"

    /**
     * 备份页相关SPM和page信息
     */
    const val AUTO_BACKUP_DIALOG_PAGE = "Page_transfer_backup"
    /**
     * Page name and SPM value are declared as adjacent pairs with the same stem, one ending in
     * _PAGE and the other in _PAGE_SPM_CNT; when adding a page, add both together.
     */
    const val AUTO_BACKUP_DIALOG_PAGE_SPM_CNT = "smartdrive.b14491880"

    const val ALBUM_BACKUP_SETTING_PAGE = "Page_album_set_backup"
    const val ALBUM_BACKUP_SETTING_PAGE_SPM_CNT = "smartdrive.b21687900"

    /**
     * 备份弹窗的页面和SPM
     */
    const val CHANNEL_BACKUP_DIALOG_NAME = "Page_backup_pop_up"
    const val CHANNEL_BACKUP_DIALOG_SPM = "smartdrive.b14508548"

    /**
     * 相册自上而下的一级页面SPM和Page信息
     */
    const val ALBUM_NEW_PAGE_NAME = "Page_album_new"
    /**
     * The pairs from here on use a _PAGE_NAME suffix for the page string instead of a bare _PAGE,
     * while the SPM side keeps _SPM_CNT.
     */
    const val ALBUM_NEW_PAGE_SPM_CNT = "smartdrive.b31230015"

    const val ALL_ALBUM_PAGE_NAME = "Page_all_albums"
    const val ALL_ALBUM_PAGE_SPM_CNT = "smartdrive.b86809452"

    const val SLEEP_BACKUP_PAGE = "Page_backup_sleep"
    const val SLEEP_BACKUP_PAGE_SPM_CNT = "smartdrive.b35216802"

    /**
     * 照片流 /AI相册 下的二级页面SPM和Page信息(*相当于相册）
     */
    const val AI_ALBUM_DETAIL_PAGE = "Page_AI_detail"
    const val AI_ALBUM_DETAIL_PAGE_SPM_CNT = "smartdrive.b12228068"

    /**
     * 相册列表页
     */
    const val ALBUM_PAGE_NAME = "Page_album"
    const val ALBUM_PAGE_SPM_CNT = "smartdrive.b23070633"

    /**
     * 有云端备份的相册列表页
     */
    const val ALBUM_CLOUD_PAGE_NAME = "Page_album_cloud"
    const val ALBUM_CLOUD_PAGE_SPM_CNT = "smartdrive.b35972425"

    /**
     * 按月查看相册列表页
     */
    const val ALBUM_MONTH_PAGE_NAME = "Page_album_by_month"
    const val ALBUM_MONTH_PAGE_SPM_CNT =  "smartdrive.b31246813"

    /**
     * 本地相册列表页
     */
    const val LOCAL_ALBUM_PAGE_NAME = "Page_album_local"
    const val LOCAL_ALBUM_PAGE_SPM_CNT =  "smartdrive.b64868856"

    /**
     * 手动创建相册页选择图片页
     */
    const val ALBUM_CREATE_LOCAL_PHOTO_PAGE_NAME = "Page_album_create_select_images_local"
    const val ALBUM_CREATE_LOCAL_PHOTO_PAGE_SPM_CNT =  "smartdrive.b43613529"

    /**
     *  手动创建相册页选择远端图片页(按拍摄地点筛选）
     */
    const val SELECT_REMOTE_PHOTO_ADDRESS_PAGE_NAME = "Page_album_create_select_images_cloud_finder_location_image"
    const val SELECT_REMOTE_PHOTO_ADDRESS_PAGE_SPM_CNT =  "smartdrive.b63027400"

    /**
     *  手动创建相册页选择远端图片页(按分类筛选）
     */
    const val SELECT_REMOTE_PHOTO_TYPE_PAGE_NAME = "Page_album_create_select_images_cloud_finder_classification_image"
    const val SELECT_REMOTE_PHOTO_TYPE_PAGE_SPM_CNT =  "smartdrive.b64793147"

    /**
     *  手动创建相册页选择远端图片页(按日期）
     */
    const val SELECT_REMOTE_PHOTO_ALL_PAGE_NAME = "Page_album_create_select_images_cloud_all"
    const val SELECT_REMOTE_PHOTO_ALL_PAGE_SPM_CNT =  "smartdrive.b60680156"

    /**
     *  手动创建相册页选择远端图片页(按人物筛选）
     */
    const val SELECT_REMOTE_PHOTO_FACE_PAGE_NAME = "Page_album_create_select_images_cloud_finder_face_image"
    const val SELECT_REMOTE_PHOTO_FACE_PAGE_SPM_CNT =  "smartdrive.b61853521"

    /**
     *  手动创建相册页选择远端图片页(按场景筛选）
     */
    const val SELECT_REMOTE_PHOTO_SCENE_PAGE_NAME = "Page_album_create_select_images_cloud_finder_scene_image"
    const val SELECT_REMOTE_PHOTO_SCENE_PAGE_SPM_CNT =  "smartdrive.b62758455"

    /**
     * 相册详情页
     */
    const val ALBUM_DETAILS_PAGE_NAME = "Page_manual_album"
    const val ALBUM_DETAILS_PAGE_SPM_CNT = "smartdrive.b53842342"

    /**
     * 创建相册页
     */
    const val ALBUM_CREATE_PAGE_NAME = "Page_manual_album_create"
    const val ALBUM_CREATE_PAGE_SPM_CNT = "smartdrive.b38928601"

    const val PHOTO_ADD_TO_ALBUM_PAGE_NAME = "Page_album_images_add_to_album"
    const val PHOTO_ADD_TO_ALBUM_PAGE_SPM_CNT = "smartdrive.b65004349"

    /**
     * 分享相册SPM和page信息
     */
    const val SHARED_ALBUM_PAGE = "Page_share_album"
    /**
     * The three shared album pairs name their SPM constants with a plain _SPM suffix, so code
     * looking for an _SPM_CNT member will not find them.
     */
    const val SHARED_ALBUM__PAGE_SPM = "smartdrive.27125270"

    const val SHARED_ALBUM_MORE_MENU_PAGE = "Page_share_album_more"
    const val SHARED_ALBUM_MORE_MENU_PAGE_SPM = "smartdrive.27125275"

    const val SHARED_ALBUM_MEMBER_LIST = "Page_album_member_list"
    const val SHARED_ALBUM_MEMBER_LIST_SPM = "smartdrive.27125272"


    /**
     * 二级页面的参数key值
     */
    const val ARG_KEY_FACE_GROUP_ID = "face_group_id"
    /**
     * These argument keys are plain strings; a sender and a receiver only exchange a value when
     * both use the same constant, and a mismatch fails silently rather than at compile time.
     */
    const val ARG_KEY_FACE_ID = "face_id"
    const val ARG_KEY_LOCATION_NAME = "location_name"
    const val ARG_KEY_FACE_NAME = "face_name"

    /**
     * The people, image, tag and location list pages each pair a page name with an exposure item
     * name, and none of them has an SPM value declared in this object.
     */
    const val FACE_CATEGORY_LIST_PAGE_NAME = "Page_people_list"
    const val FACE_CATEGORY_LIST_EXPOSURE_ITEM = "Exposure-people_list"
    const val FACE_CATEGORY_DETAIL_PAGE_NAME = "Page_people_detail_list"
    const val FACE_CATEGORY_DETAIL_EXPOSURE_ITEM = "Exposure-people_detail_list"

    const val IMAGE_CATEGORY_LIST_PAGE_NAME = "Page_image_list"
    const val IMAGE_CATEGORY_LIST_EXPOSURE_ITEM = "Exposure-image_list"

    const val IMAGE_CATEGORY_TAG_PAGE_NAME = "Page_image_list_for_tag"
    const val IMAGE_CATEGORY_TAG_EXPOSURE_ITEM = "Exposure-image_list_for_tag"

    const val LOCATION_IMAGE_LIST_PAGE_NAME = "Page_image_list_for_location"
    const val LOCATION_IMAGE_LIST_EXPOSURE_ITEM = "Exposure-image_list_for_location"

    /**
     * 展示相册内容页面
     */
    const val DISPLAY_FILE_IMAGES_PAGE_NAME = "Page_display_file_images"
    /**
     * The remaining pairs call their SPM value an ID (_PAGE_ID or _ID) although the value has the
     * same "smartdrive." form as the _SPM_CNT constants above.
     */
    const val DISPLAY_FILE_IMAGES_PAGE_ID = "smartdrive.b54780546"

    /**
     * 查看已屏蔽的相册/文件夹页面
     */
    const val DISPLAY_HIDDEN_FOLDERS_PAGE_NAME = "Page_display_hidden_folders"
    const val DISPLAY_HIDDEN_FOLDERS_PAGE_ID = "smartdrive.b60043920"

    /**
     * 展示相册内所有照片/视频
     */
    const val DISPLAY_FILE_IMAGES_VIEW_ALL_PAGE_NAME = "Page_display_view_all_photos"
    const val DISPLAY_FILE_IMAGES_VIEW_ALL_PAGE_ID = "smartdrive.b60518775"

    /**
     * 相册文件详情页
     */
    const val SPM_ALBUM_FILE_DETAIL_PAGE_NAME = "Page_albumfile_detail"
    const val SPM_ALBUM_FILE_DETAIL_ID = "smartdrive.b27031777"
}
