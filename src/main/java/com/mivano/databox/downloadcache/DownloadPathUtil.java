/*
 * Builds and maintains local download paths. Every path starts from the common download directory,
 * optionally adds a subfolder, and ends with a file name whose base and extension are cut to fixed
 * lengths. The same directory is used for size measurement, full clearing and removal of a
 * .nomedia file. Each method first offers the call to the static $surgeonFlag hook and returns the
 * hook's result when InstrumentAPI.support accepts it.
 */
package com.mivano.databox.downloadcache;

import androidx.annotation.Nullable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.constants.CommonConst;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.FileUtil;
import com.mivano.common.util.StringUtil;

import java.io.File;

import kotlin.text.StringsKt;

public class DownloadPathUtil {
    private static transient ISurgeon $surgeonFlag;
    // 下载中临时文件后缀
    public static final String XCDN_DOWNLOADING_PATH_SUFFIX = ".tmp";
    // 文件名（不含后缀）最大长度
    public static final int MAX_FILE_NAME_LENGTH = 100;
    // 文件名后缀（不含点）最大长度
    public static final int MAX_FILE_NAME_EXTENSION_LENGTH = 15;
    /**
     * This is the file name that removeCacheNoMedia looks for, and deletes, directly inside the
     * download directory.
     */
    public static final String NO_MEDIA_FILE_NAME = ".nomedia";


    public static String getDownloadDir() {
        if (InstrumentAPI.support($surgeonFlag, "2004805157")) {
            return (String) $surgeonFlag.surgeon$dispatch("2004805157", new Object[0]);
        }
        return CommonConst.PAN_EXTERNAL_DOWNLOAD_DIR;
    }

    public static String genDownloadPath(String fullName) {
        if (InstrumentAPI.support($surgeonFlag, "-1159302925")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1159302925", new Object[]{fullName});
        }
        // Delegates with a null subfolder, which the two-argument form treats the same as a blank
        // one.
        return genDownloadPath(fullName, null);
    }

    public static String genDownloadPath(String fullName, @Nullable String subFolder) {
        if (InstrumentAPI.support($surgeonFlag, "-1783921239")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1783921239", new Object[]{fullName, subFolder});
        }
        // A null or blank subFolder skips the extra segment. For example, "a.txt" gives
        // downloadDir/a.txt, and with subfolder "docs" it gives downloadDir/docs/a.txt. subFolder
        // is inserted as given. A null fullName makes getValidSaveName return null, and
        // StringBuilder appends that as the text "null".
        if (subFolder == null || StringsKt.isBlank(subFolder)) {
            return new StringBuilder().append(getDownloadDir()).append(File.separator).append(getValidSaveName(fullName)).toString();
        }
        return new StringBuilder().append(getDownloadDir()).append(File.separator).append(subFolder).append(File.separator).append(getValidSaveName(fullName)).toString();
    }

    public static long getDownloadDirSize() {
        if (InstrumentAPI.support($surgeonFlag, "-1176246002")) {
            return ((Long) $surgeonFlag.surgeon$dispatch("-1176246002", new Object[0])).longValue();
        }
        // Returns whatever FileUtil.getDirSize computes for the download directory.
        return FileUtil.getDirSize(new File(getDownloadDir()));
    }

    public static boolean clearDownloadFolder() {
        if (InstrumentAPI.support($surgeonFlag, "-1721333119")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1721333119", new Object[0])).booleanValue();
        }
        // Deletes through FileUtil.deleteDirectory and passes its boolean result straight back.
        return FileUtil.deleteDirectory(getDownloadDir());
    }

    /**
     * 返回true表示已删除，false表示文件不存在或删除失败
     */
    public static boolean removeCacheNoMedia() {
        if (InstrumentAPI.support($surgeonFlag, "-2121286679")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-2121286679", new Object[0])).booleanValue();
        }
        try {
            // Only a .nomedia directly inside the download directory is checked, not one in a
            // subfolder.
            File file = new File(getDownloadDir(), NO_MEDIA_FILE_NAME);
            // isFile is checked first, so a missing file, or a directory with that name, returns
            // false without any delete attempt. true is returned only when a regular file is
            // actually deleted.
            if (file.isFile() && file.delete()) {
                TraceUtil.trace("[DownloadPathUtil] removed legacy .nomedia");
                return true;
            }
        } catch (Exception e) {
            TraceUtil.trace("[DownloadPathUtil] removeCacheNoMedia error: " + e.getMessage());
        }
        return false;
    }


    public static String getValidSaveName(String fullName) {
        if (InstrumentAPI.support($surgeonFlag, "1498457274")) {
            return (String) $surgeonFlag.surgeon$dispatch("1498457274", new Object[]{fullName});
        }
        // A null name yields null rather than an empty string.
        if (fullName == null) {
            return null;
        }
        // The base name is cut to its first 100 characters and the extension to its first 15. For
        // example, a 120-character base with extension "jpeg" keeps the first 100 characters plus
        // ".jpeg".
        String shortFileName = StringUtil.safeSubstring(FileUtil.getNameWithoutExtension(fullName), 0, MAX_FILE_NAME_LENGTH);
        String shortFileNameExtension = StringUtil.safeSubstring(FileUtil.getExtension(fullName), 0, MAX_FILE_NAME_EXTENSION_LENGTH);
        // When the cut extension is empty, the base is returned alone with no trailing dot;
        // otherwise base and extension are rejoined with one dot.
        return shortFileNameExtension.isEmpty() ? shortFileName : new StringBuilder().append(shortFileName).append(".").append(shortFileNameExtension).toString();
    }
}
