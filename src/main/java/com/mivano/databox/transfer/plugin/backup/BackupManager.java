/*
 * Declares the control surface for media backup: start, pause, resume and stop for backup overall
 * or for pictures or videos alone, per-folder add and remove, and progress and state reporting.
 * BackupAppLifecycleHandler drives the picture and video pause and resume methods from app
 * lifecycle changes.
 */
package com.mivano.databox.transfer.plugin.backup;

import android.content.Context;

import com.mivano.databox.transfer.plugin.SdTransferPlugin;

public interface BackupManager {

    void init(Context context);

    void startBackup();

    void pauseBackup();

    void resumeBackup();

    void stopBackup();

    void startPictureBackup();

    void pausePictureBackup();

    void resumePictureBackup();

    void stopPictureBackup();

    void startVideoBackup();

    void pauseVideoBackup();

    void resumeVideoBackup();

    void stopVideoBackup();

    /**
     * 添加某个目录的照片到备份序列中
     * @param parentId 文件夹路径，例如：/storage/emulated/0/Download
     */
    void addPictureBucketBackup(String parentId);

    /**
     * 从某个目录的照片中移除出备份序列中
     * @param parentId 文件夹路径，例如：/storage/emulated/0/Download
     */
    void removePictureBucketBackup(String parentId);

    /**
     * 添加某个目录的视频到备份序列中
     * @param parentId 文件夹路径，例如：/storage/emulated/0/Download
     */
    void addVideoBucketBackup(String parentId);

    /**
     * 从某个目录的视频中移除出备份序列中
     * @param parentId 文件夹路径，例如：/storage/emulated/0/Download
     */
    void removeVideoBucketBackup(String parentId);

    void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener listener);

    /**
     * Delivers the state through the listener instead of returning it.
     */
    void getCurrentBackupState(SdTransferPlugin.OnGetObjectListener listener);

}
