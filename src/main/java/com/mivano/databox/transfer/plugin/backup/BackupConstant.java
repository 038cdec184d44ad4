/*
 * Builds per-user storage key names for backup progress counters, done flags, current item ids and
 * the current path, by prefixing each fixed name with the user id read from TransferConfig.
 */
package com.mivano.databox.transfer.plugin.backup;

import com.mivano.databox.transfer.plugin.TransferConfig;

public class BackupConstant {
    /**
     * Read once when the class is initialized. The keys below are concatenated at that moment, so
     * reassigning USERID later leaves them unchanged.
     */
    public static String USERID = TransferConfig.getInstance().getUserId();
    public static final String pictureTaskTotalCount = USERID + "pictureTaskTotalCount";
    public static final String videoTaskTotalCount = USERID + "videoTaskTotalCount";
    public static final String pictureTaskLeftCount = USERID + "pictureTaskLeftCount";
    public static final String videoTaskLeftCount = USERID + "videoTaskLeftCount";

    public static final String pictureTaskFailedCount = USERID + "pictureTaskFailedCount";
    public static final String videoTaskFailedCount = USERID + "videoTaskFailedCount";

    public static final String pictureDone = USERID + "pictureDone";
    public static final String videoDone = USERID + "videoDone";
    public static final String currentPictureId = USERID + "currentPictureId";
    public static final String currentVideoId = USERID + "currentVideoId";

    public static final String currentPath = USERID + "currentPath";
}
