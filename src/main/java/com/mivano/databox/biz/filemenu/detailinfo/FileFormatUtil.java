/*
 * Builds the one-line subtitle shown for a file: null for no file, an empty string for a folder,
 * and otherwise the formatted size. For videos the size is preceded by duration and dimensions,
 * and for images by dimensions.
 */
package com.mivano.databox.biz.filemenu.detailinfo;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.CommonUtils;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.idl.object.file.ImageFileObject;
import com.mivano.databox.filecore.idl.object.file.VideoFileObject;

public class FileFormatUtil {
    private static transient ISurgeon $surgeonFlag;

    public static String formatFileCellSubTitle(FileObject fileObject) {
        if (InstrumentAPI.support($surgeonFlag, "2061974069")) {
            return (String)$surgeonFlag.surgeon$dispatch("2061974069", new Object[]{fileObject});
        } else if (fileObject == null) {
            return null;
        } else if (fileObject.isFolder()) {
            return "";
        } else {
            // The size is formatted once up front because every non-folder branch ends with it.
            String size = SizeUtil.getFormatSize(fileObject.getSize());
            // Videos are tested before images, so an object that is both takes the video branch.
            if (fileObject instanceof VideoFileObject) {
                VideoFileObject videoFile = (VideoFileObject)fileObject;
                String duration = DateUtil.formatVideoTime(videoFile.getDuration());
                int width = videoFile.getWidth();
                int height = videoFile.getHeight();
                return CommonUtils.getAppendString(duration, " \u00b7 ", width, " x ", height, " \u00b7 ", size);
            } else if (fileObject instanceof ImageFileObject) {
                ImageFileObject imageFile = (ImageFileObject)fileObject;
                int width = imageFile.getWidth();
                int height = imageFile.getHeight();
                // For a 1920 by 1080 image, the pieces passed in order are 1920, " x ", 1080, the
                // middle-dot separator and the formatted size.
                return CommonUtils.getAppendString(width, " x ", height, " \u00b7 ", size);
            } else {
                return size;
            }
        }
    }
}
