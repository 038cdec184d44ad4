/*
 * Keeps the album screens' display and sort choices, one-time tip flags and toggles in
 * UserSettings, with one key per setting and a default returned when nothing has been stored yet.
 * Enum-backed settings are stored as ints through each enum's value and converted back with
 * fromValue. Sort fields and directions are plain strings. The drive info is kept as a JSON
 * string. Some keys are built at call time: view mode adds a local or remote suffix, and the
 * details and shared show types add the album id, so each scope or album keeps its own choice.
 */
package com.mivano.databox.photos.util

import android.text.TextUtils

import com.mivano.common.config.settting.UserSettings
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.account.service.idl.DriveInfoModel
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.albumdetails.AlbumDetailsShowMode
import com.mivano.databox.photos.common.AlbumSort
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.privacy.AlbumPrivacyManager

/**
 * A singleton with no fields of its own, so every value lives in UserSettings and each getter
 * reads it fresh on each call.
 */
object AlbumSettings {
    const val PREF_KEY_ALBUM_ORDER_BY = "pref_key_album_order_by"//云图相册排序
    const val PREF_KEY_ALBUM_ORDER_DIRECTION = "pref_key_album_order_direction"//云图相册排序方向
    const val PREF_KEY_ALBUM_SORT = "pref_key_album_sort"//云图相册排序(新写死的筛选方式)
    const val PREF_KEY_ALBUM_SHARE_HINT = "pref_key_album_share_hint"//相册创建完成后的分享弹窗
    const val PERF_KEY_REMOTE_ALBUM_ORDER_BY = "pref_key_remote_album_order_by"//远程相册排序
    const val PERF_KEY_REMOTE_ALBUM_ORDER_DIRECTION = "pref_key_remote_album_order_direction"//远程相册排序方向
    /**
     * Only ever used as a prefix with getAppendKey, so the bare key itself is never read or
     * written here.
     */
    const val PREF_KEY_ALBUM_VIEW_MODE = "new_key_album_view_mode"
    const val PREF_KEY_ALBUM_DETAILS_SHOW_MODE = "pref_key_album_details_show_mode"
    /**
     * Combined with an underscore and the album id, giving one stored filter per album rather than
     * a single global one.
     */
    const val PREF_KEY_ALBUM_DETAILS_SHOW_TYPE = "pref_key_album_details_show_type"//相册详情页不同类型照片
    const val PREF_KEY_SHARED_ALBUM_SHOW_MODE = "pref_key_shared_album_show_mode"//相册共享页相册的展示方式
    /**
     * Also suffixed with the album id, kept separate from the details-page key so the two pages
     * filter independently.
     */
    const val PREF_KEY_SHARED_ALBUM_SHOW_TYPE = "pref_key_shared_album_show_type"//相册共享页不同类型照片

    const val PREF_KEY_IS_SHOW_FACE_ON_BOARDING_DIALOG = "pref_key_is_show_face_on_boarding_dialog"//是否显示了图里看开启的对话框
    const val PREF_KEY_IS_MANUAL_BACKUP_TIPS_SHOW = "pref_key_is_manual_backup_tips_show"//手动备份管理页是否展示切换tips
    const val PREF_KEY_FILE_PHOTO_VISIBLE = "perf_key_file_photo_visible" //文件照片显示开关
    const val PREF_KEY_IS_OPEN_SCREEN_SHOT_MONITOR = "pref_key_is_open_screen_shot_monitor" //截屏识别开关
    const val PREF_KEY_MEMORY_LIST_SHAKE_SHOW = "pref_key_memory_list_shake_show" //回忆列表晃动动画展示记录
    const val PREF_KEY_ALBUM_RESET = "pref_key_album_reset" //相册重置
    const val PREF_KEY_DUPLICATED_PHOTO_TIPS_CLOSED = "pref_key_duplicated_photo_tips_closed" //重复照片tips被用户手动关闭的标志
    const val PREF_KEY_ALBUM_TAG_CHANNEL = "pref_key_tag_channel_items" //记录上次相册打的标签
    const val PREF_KEY_ALBUM_TAG_DEVICE = "pref_key_device_items" //记录上次相册打的标签
    const val PREF_KEY_ALBUM_TAG_CLIENT = "pref_key_client_items" //记录上次相册打的标签

    const val PREF_KEY_AI_ALBUM_ORDER = "perf_key_ai_album_order" //记录上次AI相册筛选的排序

    /**
     * Holds a DriveInfoModel serialized to JSON by saveAlbumDriveInfo.
     */
    const val PREF_KEY_ALBUM_Drive_INFO = "album_drive_info"

    /**
     * Suffix that splits one setting into two independent keys, e.g. true yields
     * "new_key_album_view_mode_local".
     */
    fun getAppendKey(isLocal: Boolean): String {
        return if (isLocal) "_local" else "_remote"
    }

    /**
     * Unlike the other getters, this returns null rather than a default when the key is missing or
     * stored as an empty string.
     */
    fun getAlbumDriveInfo(): DriveInfoModel? {
        val info = UserSettings.getStringValue(PREF_KEY_ALBUM_Drive_INFO, "")
        if (!TextUtils.isEmpty(info)) {
            // Parsed back with the same FastJsonProxy used to write it, so the stored JSON and the
            // model class must stay compatible.
            return FastJsonProxy.parseObject(info, DriveInfoModel::class.java)
        }
        return null
    }

    @JvmStatic
    fun saveAlbumDriveInfo(driveInfoModel: DriveInfoModel) {
        UserSettings.putStringValue(PREF_KEY_ALBUM_Drive_INFO, FastJsonProxy.toJSONString(driveInfoModel))
    }

    @JvmStatic
    fun getAlbumViewMode(isLocal: Boolean): AlbumViewMode {
        // Local and remote scopes default to NORMAL separately, so saving one never changes the
        // other.
        val intValue = UserSettings.getIntValue(PREF_KEY_ALBUM_VIEW_MODE + getAppendKey(isLocal),
                AlbumViewMode.NORMAL.value)
        return AlbumViewMode.fromValue(intValue)
    }

    @JvmStatic
    fun saveAlbumViewMode(isLocal: Boolean, mode: AlbumViewMode) {
        UserSettings.putIntValue(PREF_KEY_ALBUM_VIEW_MODE + getAppendKey(isLocal), mode.value)
    }

    @JvmStatic
    fun getAlbumDetailsShowMode(): AlbumDetailsShowMode {
        // Defaults to STANDARD, while the shared album page below defaults to MOMENT even though
        // both use the same enum.
        val intValue = UserSettings.getIntValue(PREF_KEY_ALBUM_DETAILS_SHOW_MODE,
                AlbumDetailsShowMode.STANDARD.value)
        return AlbumDetailsShowMode.fromValue(intValue)
    }

    @JvmStatic
    fun saveAlbumDetailsShowMode(mode: AlbumDetailsShowMode) {
        UserSettings.putIntValue(PREF_KEY_ALBUM_DETAILS_SHOW_MODE, mode.value)
    }

    @JvmStatic
    fun getSharedAlbumShowMode(): AlbumDetailsShowMode {
        // Single key shared by all albums, unlike the shared show type, which is stored per album.
        val intValue = UserSettings.getIntValue(PREF_KEY_SHARED_ALBUM_SHOW_MODE,
                AlbumDetailsShowMode.MOMENT.value)
        return AlbumDetailsShowMode.fromValue(intValue)
    }

    @JvmStatic
    fun saveSharedAlbumShowMode(mode: AlbumDetailsShowMode) {
        UserSettings.putIntValue(PREF_KEY_SHARED_ALBUM_SHOW_MODE, mode.value)
    }

    @JvmStatic
    fun getAlbumOrderDirection(): String {
        // Direction and field are stored as two separate strings; these keys differ from the
        // remote album ones, so the two sorts never affect each other.
        return UserSettings.getStringValue(PREF_KEY_ALBUM_ORDER_DIRECTION, "DESC")
    }

    @JvmStatic
    fun setOrderDirection(value: String) {
        UserSettings.putStringValue(PREF_KEY_ALBUM_ORDER_DIRECTION, value)
    }

    @JvmStatic
    fun getAlbumOrderBy(): String {
        // Defaults to "created_at" until setOrderBy stores another field name.
        return UserSettings.getStringValue(PREF_KEY_ALBUM_ORDER_BY, "created_at")
    }

    @JvmStatic
    fun setOrderBy(value: String?) {
        UserSettings.putStringValue(PREF_KEY_ALBUM_ORDER_BY, value)
    }
    @JvmStatic
    fun getAlbumDetailsShowType(albumId: String): AlbumSourceType {
        // Key is the prefix, an underscore and the id; for album id 42 it is
        // "pref_key_album_details_show_type_42", defaulting to ALL.
        val intValue = UserSettings.getIntValue("${PREF_KEY_ALBUM_DETAILS_SHOW_TYPE}_$albumId",
                AlbumSourceType.ALL.value)
        return AlbumSourceType.fromValue(intValue)
    }

    @JvmStatic
    fun saveAlbumDetailsShowType(albumId: String, mode: AlbumSourceType) {
        UserSettings.putIntValue("${PREF_KEY_ALBUM_DETAILS_SHOW_TYPE}_$albumId", mode.value)
    }

    @JvmStatic
    fun getAlbumSort(): AlbumSort {
        // Falls back to AlbumSort.defaultSort's int value when nothing has been stored.
        val intValue = UserSettings.getIntValue(PREF_KEY_ALBUM_SORT, AlbumSort.defaultSort.value)
        return AlbumSort.fromValue(intValue)
    }

    @JvmStatic
    fun getSharedAlbumShowType(albumId: String): AlbumSourceType {
        // Same per-album key pattern as the details show type, e.g.
        // "pref_key_shared_album_show_type_42", also defaulting to ALL.
        val intValue = UserSettings.getIntValue("${PREF_KEY_SHARED_ALBUM_SHOW_TYPE}_$albumId",
                AlbumSourceType.ALL.value)
        return AlbumSourceType.fromValue(intValue)
    }

    @JvmStatic
    fun getAlbumShareWindowTime(): Long {
        // Returns 0L until saveAlbumShareWindowTime has stored a time, so callers can treat 0 as
        // never shown.
        return UserSettings.getLongValue(PREF_KEY_ALBUM_SHARE_HINT, 0L)
    }

    @JvmStatic
    fun saveAlbumShareWindowTime(time: Long) {
        UserSettings.putLongValue(PREF_KEY_ALBUM_SHARE_HINT, time)
    }

    @JvmStatic
    fun getShowFaceDialog(): Boolean {
        // The && short-circuits: when face is off, the stored flag is not read and the result is
        // false. When face is on, the default true means the dialog shows until
        // saveShowFaceDialog(false) is called.
        return AlbumPrivacyManager.isFaceOn() &&
                UserSettings.getBooleanValue(PREF_KEY_IS_SHOW_FACE_ON_BOARDING_DIALOG, true)
    }

    @JvmStatic
    fun saveShowFaceDialog(isShow: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_IS_SHOW_FACE_ON_BOARDING_DIALOG, isShow)
    }

    fun saveIsManualBackupTipsShow(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_IS_MANUAL_BACKUP_TIPS_SHOW, value)
    }

    fun getIsManualBackupTipsShow(): Boolean {
        // Defaults to false, so the tips count as not shown until they are saved as true.
        return UserSettings.getBooleanValue(PREF_KEY_IS_MANUAL_BACKUP_TIPS_SHOW, false)
    }

    fun saveFilePhotoVisible(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_FILE_PHOTO_VISIBLE, value)
    }

    fun getFilePhotoVisible(): Boolean {
        // File photos are visible by default.
        return UserSettings.getBooleanValue(PREF_KEY_FILE_PHOTO_VISIBLE, true)
    }

    fun getAiAlbumOrder(): String {
        // Field and direction are stored together in one string here, unlike the album order,
        // which splits them across two keys.
        return UserSettings.getStringValue(PREF_KEY_AI_ALBUM_ORDER, "gmt_create desc")
    }

    fun saveAiAlbumOrder(value: String) {
        UserSettings.putStringValue(PREF_KEY_AI_ALBUM_ORDER, value)
    }

    fun saveOpenScreenShotMonitor(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_IS_OPEN_SCREEN_SHOT_MONITOR, value)
    }

    fun getOpenScreenShotMonitor(): Boolean {
        // Screenshot monitoring counts as on until a false value is saved.
        return UserSettings.getBooleanValue(PREF_KEY_IS_OPEN_SCREEN_SHOT_MONITOR, true)
    }

    fun saveMemoryListShakeShow(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_MEMORY_LIST_SHAKE_SHOW, value)
    }

    fun getMemoryListShakeShow(): Boolean {
        // Defaults to false until the shake animation is recorded as shown.
        return UserSettings.getBooleanValue(PREF_KEY_MEMORY_LIST_SHAKE_SHOW, false)
    }

    fun saveDuplicatedPhotoTipsClosed(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_DUPLICATED_PHOTO_TIPS_CLOSED, value)
    }

    fun getDuplicatedPhotoTipsClosed(): Boolean {
        // Defaults to false until the user closes the duplicate photo tips.
        return UserSettings.getBooleanValue(PREF_KEY_DUPLICATED_PHOTO_TIPS_CLOSED, false)
    }

    fun saveAlbumTagChannel(value: String) {
        UserSettings.putStringValue(PREF_KEY_ALBUM_TAG_CHANNEL, value)
    }

    fun getAlbumTagChannel(): String {
        // Each of the three tag getters returns an empty string when no tag has been saved.
        return UserSettings.getStringValue(PREF_KEY_ALBUM_TAG_CHANNEL, "")
    }

    fun saveAlbumTagDevice(value: String) {
        UserSettings.putStringValue(PREF_KEY_ALBUM_TAG_DEVICE, value)
    }

    fun getAlbumTagDevice(): String {
        return UserSettings.getStringValue(PREF_KEY_ALBUM_TAG_DEVICE, "")
    }

    fun saveAlbumTagClient(value: String) {
        UserSettings.putStringValue(PREF_KEY_ALBUM_TAG_CLIENT, value)
    }

    fun getAlbumTagClient(): String {
        return UserSettings.getStringValue(PREF_KEY_ALBUM_TAG_CLIENT, "")
    }

    fun getResetAlbum(): Boolean {
        // Defaults to false until saveResetAlbum stores true.
        return UserSettings.getBooleanValue(PREF_KEY_ALBUM_RESET, false)
    }

    fun saveResetAlbum(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_ALBUM_RESET, value)
    }

    fun setRemoteAlbumOrderBy(value: String) {
        UserSettings.putStringValue(PERF_KEY_REMOTE_ALBUM_ORDER_BY, value)
    }

    fun getRemoteAlbumOrderBy(): String {
        // Remote albums default to "file_image_time" with direction "DESC", stored apart from the
        // cloud album's "created_at" order.
        return UserSettings.getStringValue(PERF_KEY_REMOTE_ALBUM_ORDER_BY, "file_image_time")
    }

    fun setRemoteAlbumOrderDirection(value: String) {
        UserSettings.putStringValue(PERF_KEY_REMOTE_ALBUM_ORDER_DIRECTION, value)
    }

    fun getRemoteAlbumOrderDirection(): String {
        return UserSettings.getStringValue(PERF_KEY_REMOTE_ALBUM_ORDER_DIRECTION, "DESC")
    }
}
