/*
 * Reads and writes backup preferences in two stores. The photo, video, cellular,
 * background-transfer and backup-folder settings live in FlutterSharedPreferences and take a
 * context; the rest live in the per-user store from UserSharedPreferences and take none. Each
 * context-taking accessor returns false or null, or writes nothing, when the context is null. The
 * combined switches read or write the photo and video pair together, so auto backup counts as on
 * when either kind is on.
 */
package com.mivano.pantransfer.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivano.common.UserSharedPreferences;
import com.mivano.common.config.settting.FlutterSharedPreferences;
import com.mivano.common.permission.PermissionRequestHelper;
import com.mivano.common.util.CollectionUtilKt;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.pantransfer.backup.BackupStatisticsModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 备份配置项集合
 */
public class BackUpSetting {

    /**
     * Per-user counter for how often the storage permission tip has been shown; it is raised by
     * increasePermissionTipShownTimes and checked by getShouldShowStoragePermissionTip.
     */
    public static final String KEY_STORAGE_PERMISSION_TIP_SHOWN_TIMES = "key_storage_permission_tip_shown_times";

    /**
     * 是否允许后台传输标记
     */
    public static final String KEY_ALLOW_BACKGROUND_TRANSFER = "auto_background_backup";

    /**
     * flutter key
     */
    public static final String KEY_ALLOW_PHOTO = "photoSyncConfigKey";

    /**
     * flutter key
     */
    public static final String KEY_ALLOW_VIDEO = "videoSyncConfigKey";

    /**
     * flutter key
     */
    public static final String KEY_ALLOW_CELLULAR_FOR_PHOTO = "photoSyncCellularConfigKey";

    /**
     * flutter key
     */
    public static final String KEY_ALLOW_CELLULAR_FOR_VIDEO = "videoSyncCellularConfigKey";

    /**
     * 自动备份文件夹设置 flutter key
     */
    public static final String KEY_BACKUP_FOLDER = "backup_folder_id";
    /**
     * 自动备份引导提醒 SP key
     */
    public static final String KEY_BACKUP_AUTO_REMIND = "KEY_BACKUP_AUTO_REMIND";

    /**
     * 设置图片查询的起始时间
     */
    public static final String KEY_BACKUP_PHOTO_TIME = "key_backup_photo_time";
    /**
     * 是否备份所有图片
     */
    public static final String KEY_BACKUP_ALL_PHOTO = "key_backup_all_photo";

    /**
     * Per-user flag that reads as true until it is set.
     */
    public static final String KEY_LOW_POWER_BACKUP = "key_low_power_backup";

    /**
     * Per-user flag that reads as true until it is set.
     */
    public static final String KEY_FILTER_DUPLICATED_PHOTO = "key_filter_duplicated_photo";

    /**
     * Per-user flag that reads as true until it is set.
     */
    public static final String KEY_FILTER_DOWNLOAD_PHOTO = "key_filter_download_photo";

    /**
     * Holds the statistics model as a JSON string.
     */
    public static final String KEY_BACKUP_STATISTICS_MODEL = "key_backup_statistics_model";

    /**
     * Per-user flag that reads as false until it is set.
     */
    public static final String KEY_ALBUM_SYNC_NEW_TIPS_SHOWN = "key_album_sync_new_tips_shown";

    /**
     * 是否允许后台传输
     */
    public static boolean isAllowBackgroundTransfer(Context context) {
        // A null context reads as off, so background transfer is reported as not allowed rather
        // than failing.
        if (context == null) {
            return false;
        }
        return FlutterSharedPreferences.getBooleanValue(context, KEY_ALLOW_BACKGROUND_TRANSFER, false);
    }

    public static void setAllowBackgroundTransfer(Context context, boolean allow) {
        if (context == null) {
            return;
        }
        FlutterSharedPreferences.setBooleanValue(context, KEY_ALLOW_BACKGROUND_TRANSFER, allow);
    }

    /**
     * 自动备份总开关
     */
    public static boolean isAllowAutoBackup(Context context) {
        // True when either flag is on; for example, photo on and video off still reports auto
        // backup as enabled.
        return isAllowPhoto(context) || isAllowVideo(context);
    }

    public static void setAllowAutoBackup(Context context, boolean allow) {
        // Writes the same value to both flags; with a null context, both calls write nothing.
        setAllowPhoto(context, allow);
        setAllowVideo(context, allow);
    }

    public static boolean isAllowPhoto(Context context) {
        if (context == null) {
            return false;
        }
        return FlutterSharedPreferences.getBooleanValue(context, KEY_ALLOW_PHOTO, false);
    }

    public static void setAllowPhoto(Context context, boolean allow) {
        if (context == null) {
            return;
        }
        FlutterSharedPreferences.setBooleanValue(context, KEY_ALLOW_PHOTO, allow);
    }

    public static boolean isAllowVideo(Context context) {
        if (context == null) {
            return false;
        }
        return FlutterSharedPreferences.getBooleanValue(context, KEY_ALLOW_VIDEO, false);
    }

    public static void setAllowVideo(Context context, boolean allow) {
        if (context == null) {
            return;
        }
        FlutterSharedPreferences.setBooleanValue(context, KEY_ALLOW_VIDEO, allow);
    }

    public static boolean isAllowPhotoCellular(Context context) {
        if (context == null) {
            return false;
        }
        return FlutterSharedPreferences.getBooleanValue(context, KEY_ALLOW_CELLULAR_FOR_PHOTO, false);
    }

    public static void setAllowPhotoCellular(Context context, boolean allow) {
        if (context == null) {
            return;
        }
        FlutterSharedPreferences.setBooleanValue(context, KEY_ALLOW_CELLULAR_FOR_PHOTO, allow);
    }

    public static boolean isAllowCellular(Context context) {
        // Uses the same either-one rule as isAllowAutoBackup, over the two cellular flags.
        return isAllowPhotoCellular(context) || isAllowVideoCellular(context);
    }

    public static void setAllowCellular(Context context, boolean allow) {
        // Writes the same value to both cellular flags.
        setAllowPhotoCellular(context, allow);
        setAllowVideoCellular(context, allow);
    }

    public static boolean isAllowVideoCellular(Context context) {
        if (context == null) {
            return false;
        }
        return FlutterSharedPreferences.getBooleanValue(context, KEY_ALLOW_CELLULAR_FOR_VIDEO, false);
    }

    public static void setAllowVideoCellular(Context context, boolean allow) {
        if (context == null) {
            return;
        }
        FlutterSharedPreferences.setBooleanValue(context, KEY_ALLOW_CELLULAR_FOR_VIDEO, allow);
    }

    /**
     * 备份 prepare，登录，有权限
     */
    public static boolean prepared(Context appContext) {
        // Without a context it reports not ready. Otherwise it needs a logged-in account and local
        // media permission, and the permission is not checked when the user is logged out, because
        // && short-circuits.
        if (appContext == null) {
            return false;
        }
        return AccountModuleApi.getInstance().isLogin() && PermissionRequestHelper.hasLocalMediaPermission();
    }

    /**
     * 获取自备份文件夹 id 列表
     */
    public static List<String> getAutoBackupFolderIds(Context context) {
        if (context == null) {
            // Returns null, not an empty list, for a null context, so callers must handle both.
            return null;
        }
        // The ids are kept as one comma-joined string; for example, "a,b" reads back as ["a",
        // "b"], and an unset key falls back to an empty string.
        String folderIdList = FlutterSharedPreferences.getStringValue(context, KEY_BACKUP_FOLDER, "");
        // Arrays.asList gives a fixed-size list and Collections.emptyList an immutable one, so
        // callers cannot add to the result.
        return TextUtils.isEmpty(folderIdList) ? Collections.emptyList() : Arrays.asList(folderIdList.split(","));
    }

    /**
     * 保存自备份文件夹 id 列表
     */
    public static void setAutoBackupFolderIds(Context context, List<String> folders) {
        if (context == null) {
            return;
        }
        if (folders == null || folders.isEmpty()) {
            // Null and empty lists both store an empty string, which getAutoBackupFolderIds reads
            // back as an empty list.
            FlutterSharedPreferences.setStringValue(context, KEY_BACKUP_FOLDER, "");
        } else {
            // Joins the ids with the same comma that getAutoBackupFolderIds splits on.
            FlutterSharedPreferences.setStringValue(context, KEY_BACKUP_FOLDER, CollectionUtilKt.join(folders, ","));
        }
    }

    /**
     * 自动备份引导，是否提醒
     */
    public static boolean isAutoBackupRemind() {
        // Defaults to true, so the guide stays enabled until hideAutoBackupRemind stores false.
        return UserSharedPreferences.getUserSp().getBoolean(KEY_BACKUP_AUTO_REMIND, true);
    }

    /**
     * 自动备份引导，不再提醒
     */
    public static void hideAutoBackupRemind() {
        UserSharedPreferences.getUserSp().edit()
                .putBoolean(KEY_BACKUP_AUTO_REMIND, false).apply();
    }

    /**
     * 设置相册查询的时间点
     */
    public static void setBackupPhotoTime(long time) {
        UserSharedPreferences.getUserSp().edit()
                .putLong(KEY_BACKUP_PHOTO_TIME, time).apply();
    }

    /**
     * 移除设置的查询时间点
     */
    public static void removeBackupPhotoTime() {
        UserSharedPreferences.getUserSp().edit()
                .remove(KEY_BACKUP_PHOTO_TIME).apply();
    }

    /**
     * 查询时间点默认是当天起始时间的00:00
     */
    public static long getBackupPhotoTime() {
        // With no stored time, it falls back to the start of the current day, so the default moves
        // forward each day until setBackupPhotoTime stores a value; removeBackupPhotoTime brings
        // the fallback back.
        return UserSharedPreferences.getUserSp().getLong(KEY_BACKUP_PHOTO_TIME, DateUtil.getCurrentDayStartMillis());
    }

    public static void setBackupAllPhoto(boolean isBackupAll) {
        UserSharedPreferences.getUserSp().edit()
                .putBoolean(KEY_BACKUP_ALL_PHOTO, isBackupAll).apply();
    }

    public static boolean getBackupAllPhoto() {
        // Defaults to true when never set.
        return UserSharedPreferences.getUserSp().getBoolean(KEY_BACKUP_ALL_PHOTO, true);
    }

    /**
     * 是否低电量备份
     */
    public static void setLowPowerBackup(boolean lowPowerBackup) {
        UserSharedPreferences.getUserSp().edit()
                .putBoolean(KEY_LOW_POWER_BACKUP, lowPowerBackup).apply();
    }

    public static boolean getLowPowerBackup() {
        // Defaults to true when never set.
        return UserSharedPreferences.getUserSp().getBoolean(KEY_LOW_POWER_BACKUP, true);
    }

    /**
     * 是否过滤重复文件
     */
    public static void setFilterDuplicatedPhoto(boolean filterDuplicatedPhoto) {
        UserSharedPreferences.getUserSp().edit()
                .putBoolean(KEY_FILTER_DUPLICATED_PHOTO, filterDuplicatedPhoto).apply();
    }

    public static boolean getFilterDuplicatedPhoto() {
        // Defaults to true when never set.
        return UserSharedPreferences.getUserSp().getBoolean(KEY_FILTER_DUPLICATED_PHOTO, true);
    }

    /**
     * 是否过滤下载的图片
     */
    public static boolean getFilterDownloadPhoto() {
        // Defaults to true when never set.
        return UserSharedPreferences.getUserSp().getBoolean(KEY_FILTER_DOWNLOAD_PHOTO, true);
    }

    public static void setFilterDownloadPhoto(boolean filterDownloadPhoto) {
        UserSharedPreferences.getUserSp().edit().putBoolean(KEY_FILTER_DOWNLOAD_PHOTO, filterDownloadPhoto).apply();
    }

    public static void increasePermissionTipShownTimes() {
        // Reads the stored count, taking 0 when unset, and writes it back plus one.
        int times = UserSharedPreferences.getUserSp().getInt(KEY_STORAGE_PERMISSION_TIP_SHOWN_TIMES, 0) + 1;
        UserSharedPreferences.getUserSp().edit().putInt(KEY_STORAGE_PERMISSION_TIP_SHOWN_TIMES, times).apply();
    }

    public static boolean getShouldShowStoragePermissionTip() {
        int times = UserSharedPreferences.getUserSp().getInt(KEY_STORAGE_PERMISSION_TIP_SHOWN_TIMES, 0);
        // Allows the tip while fewer than three showings are recorded: counts 0, 1 and 2 give
        // true, and after the third increase it gives false.
        return times < 3;
    }

    public static void setBackupStatisticsModel(BackupStatisticsModel model) {
        // Serialises the model to a JSON string with FastJsonProxy and stores that string.
        UserSharedPreferences.getUserSp().edit().putString(KEY_BACKUP_STATISTICS_MODEL, FastJsonProxy.toJSONString(model)).apply();
    }

    public static BackupStatisticsModel getBackupStatisticsModel() {
        // Parses the JSON saved by setBackupStatisticsModel; when nothing is saved, or after
        // removeBackupStatisticsModel, the parser receives null.
        return FastJsonProxy.parseObject(UserSharedPreferences.getUserSp().getString(KEY_BACKUP_STATISTICS_MODEL, null), BackupStatisticsModel.class);
    }

    public static void removeBackupStatisticsModel() {
        UserSharedPreferences.getUserSp().edit().remove(KEY_BACKUP_STATISTICS_MODEL).apply();
    }

    /**
     * 相册同步新 tips 是否已展示
     *
     * @param shown 是否展示
     */
    public static void setAlbumSyncNewTipsShown(boolean shown) {
        UserSharedPreferences.getUserSp().edit().putBoolean(KEY_ALBUM_SYNC_NEW_TIPS_SHOWN, shown).apply();
    }

    public static boolean getAlbumSyncNewTipsShown() {
        // Defaults to false when never set.
        return UserSharedPreferences.getUserSp().getBoolean(KEY_ALBUM_SYNC_NEW_TIPS_SHOWN, false);
    }
}
