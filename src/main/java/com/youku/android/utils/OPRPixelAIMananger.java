/*
 * Downloads a zipped segmentation model into the app's files directory, checks it against a fixed
 * MD5 string, unpacks it, and reports whether the unpacked model can be used. downloadPixelModels
 * queues downLoadFromUrl as a task in the "OPR" group, then requests two remote native libraries
 * whose paths are stored in the two path fields. downLoadFromUrl and isPixelAIFilesReady use the
 * same layout on disk: the zip at <filesDir>/PixelAISegment.zip and its contents under
 * <filesDir>/PixelAISegment. getPixelaiModels fills in the model descriptor only when the checksum
 * matches and the unpacked directory is not empty.
 */
package com.youku.android.utils;

import android.content.Context;
import android.util.Log;

import remote.config.provider.api.access.ConfigService;

import com.youku.middlewareservice.provider.task.AuthServiceImpl;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class OPRPixelAIMananger {

    /**
     * Used as the tag for the Log.e calls in getFileMD5.
     */
    public final static String TAG = "OPR_v2_PixelAIMananger";

    public final String PIXELAI_MODEL_NAME = "PixelAISegment";
    public final String PIXELAI_FILE_NAME = PIXELAI_MODEL_NAME + ".zip";
    public final String PIXELAI_DOWNLOAD_URL = "https://pcclient.download.youku.com/YKSRConfig/" + PIXELAI_FILE_NAME;
    /**
     * Expected result of getFileMD5 for the zip. It is checked before unzipping and again when
     * deciding readiness, so a partial or altered download is never reported as ready.
     */
    public final String md5 = "da89104eec49c4efa21c7ffd9991c835";
    /**
     * Set by the listener registered in initRemoteSo. It stays empty until that callback runs.
     */
    public String mPixelAIPath = "";
    public String mAliCVKitPath = "";

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
     * class initialisation makes sure it is created only once, even under concurrent calls.
     */
    public static class SingletonHolder {
        public static final OPRPixelAIMananger INSTANCE = new OPRPixelAIMananger();

        private SingletonHolder() {
        }
    }

    public static OPRPixelAIMananger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void downloadPixelModels(final Context context) {
        AuthServiceImpl.initGroup("OPR", 2);

        // The runnable captures context so the download resolves the same files directory as later
        // readiness checks.
        AuthServiceImpl.addTask("OPR", "OPRPixelAITask", TaskType.CPU, Priority.IMMEDIATE, new Runnable() {
            @Override
            public void run() {
                downLoadFromUrl(context);
            }
        });

        // Called right after the task is queued. It does not depend on the model download having
        // finished.
        initRemoteSo();
    }

    /**
     * On false the descriptor is left untouched, so callers must check the result before reading
     * its fields.
     */
    public boolean getPixelaiModels(Context context, OPRPixelModels pixelModels) {
        if (!isPixelAIFilesReady(context)) {
            return false;
        }

        pixelModels.resourcePath = getPixelAIDirPath(context);
        pixelModels.modelName = PIXELAI_MODEL_NAME;
        return true;
    }

    public final boolean isPixelAIFilesReady(Context context) {
        // Both parts must be present: a zip whose digest matches md5, and a non-empty unpacked
        // directory. Deleting either makes this return false, so the next downLoadFromUrl call
        // fetches again.
        File zipFile = new File(getPixelAIDirPath(context) + "/" + PIXELAI_FILE_NAME);
        boolean isZipReady = false;
        if (zipFile.exists()) {
            String zipFileMD5 = getFileMD5(zipFile);
            if (zipFileMD5.equals(md5)) {
                isZipReady = true;
            }
        }

        boolean isFileExist = false;
        File file = new File(getPixelAIDirPath(context) + "/" + PIXELAI_MODEL_NAME);
        // the unzipped model directory is only checked once the zip is verified
        if (isZipReady && file.isDirectory()) {
            String[] files = file.list();
            int size = files.length;
            if (size > 0) {
                isFileExist = true;
            }
        }

        boolean isReady = isZipReady && isFileExist;
        return isReady;
    }

    public final String getPixelAIDirPath(Context applicationContext) {
        String pixelAIPath;
        // Falls back to a fixed package files path when there is no context or files directory, so
        // the result is never null.
        if (applicationContext != null && applicationContext.getFilesDir() != null) {
            pixelAIPath = applicationContext.getFilesDir().getAbsolutePath();
        } else {
            pixelAIPath = "/data/data/com.youku.phone/files";
        }
        return pixelAIPath;
    }

    /**
     * synchronized makes overlapping downloads run one after another. A caller that waited behind
     * a successful download returns at the readiness check instead of fetching again.
     */
    public final synchronized void downLoadFromUrl(Context applicationContext) {
        if (isPixelAIFilesReady(applicationContext)) {
            return;
        }

        // Remote config can override the URL (namespace ns_dna2_opr2, key player_pixelai_url); the
        // built-in URL is the default.
        String downloadUrl = ConfigService.getInstance().getConfig("ns_dna2_opr2", "player_pixelai_url", PIXELAI_DOWNLOAD_URL);

        String saveDirectory = getPixelAIDirPath(applicationContext);
        String fileName = PIXELAI_FILE_NAME;
        String savePath = saveDirectory + "/" + fileName;

        HttpURLConnection con = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        File f = null;

        try {
            File pixelAIModelDir = new File(saveDirectory);

            if (!pixelAIModelDir.exists()) {
                pixelAIModelDir.mkdirs();
            }

            f = new File(savePath);

            URL url = new URL(downloadUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(3 * 1000);
            inputStream = con.getInputStream();

            con.getContentLength();

            // Opening the stream truncates any earlier zip at savePath, so a previous partial
            // download is overwritten, not appended to.
            fileOutputStream = new FileOutputStream(f);
            byte[] bs = new byte[1024];
            while (true) {
                int numRead = inputStream.read(bs);
                if (numRead == -1) {
                    break;
                }
                fileOutputStream.write(bs, 0, numRead);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
            }
        }

        try {
            // A truncated download fails this check and stays on disk without being unpacked, so
            // the next call downloads again.
            if (f != null && f.exists() && md5.equals(getFileMD5(f))) {
                unZipFile(f, saveDirectory + "/" + PIXELAI_MODEL_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件Md5
     */
    public String getFileMD5(File file) {
        MessageDigest MD5 = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;

        try {
            MD5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1 KB chunks, so the file is hashed without loading it all into memory.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                MD5.update(buffer, 0, len);
            }

            in.close();
            byte[] bytes = MD5.digest();
            StringBuffer sb = new StringBuffer();
            sb.append(bytesToHexString(bytes));
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "getFileMD5 failed!!");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Log.e(TAG, "getFileMD5 failed!!");
                }
            }
        }
        return "";
    }

    /**
     * Example: byte 0x0F is complemented to 0xF0 and written as "f0". Byte 0xFF (-1) becomes 0,
     * giving "0", which is padded to "00". A 16-byte digest yields 32 characters.
     */
    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // each byte is inverted before being written as hex
            int v = ~src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Extracts every entry under descDir. Any entry that would land outside it stops the
     * extraction with an exception.
     */
    public void unZipFile(File file, String descDir) throws Exception {
        ZipFile zf = new ZipFile(file);
        try {
        File destDir = new File(descDir).getCanonicalFile();
        String destDirPath = destDir.getPath() + File.separator;
        for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            String zipEntryName = entry.getName();

            if (zipEntryName.contains("../")) {
                throw new Exception("unsecurity zipfile!");
            }

            File outFile = new File(destDir, zipEntryName).getCanonicalFile();
            // The prefix includes a trailing separator, so an entry that resolves to a sibling
            // such as /files/PixelAISegmentX/a is rejected. With destDir /files/PixelAISegment,
            // the entry "lib/a.bin" resolves to /files/PixelAISegment/lib/a.bin and passes. A
            // throw leaves any entries already written on disk.
            if (!outFile.equals(destDir) && !outFile.getPath().startsWith(destDirPath)) {
                throw new Exception("unsecurity zipfile!");
            }

            if (entry.isDirectory()) {
                File decompressDirFile = outFile;
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }
            } else {

                // Parent directories are created here because a file entry may come without an
                // earlier entry for its directory.
                File decompressDirFile = outFile.getParentFile();
                if (decompressDirFile != null && !decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }

                // try-with-resources closes both streams for each entry, even when a write fails.
                try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
                     BufferedInputStream bin = new BufferedInputStream(zf.getInputStream(entry))) {
                    int len;
                    byte[] buffer = new byte[1024];
                    while ((len = bin.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
        } finally {
            // Runs even when an entry is rejected, so the archive is always released.
            zf.close();
        }
    }

    /**
     * Recursive: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. Returns false when the file does not exist; otherwise the result
     * reflects only the top-level delete.
     */
    public boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteFile(f);
            }
        }
        return file.delete();
    }

    /**
     * Two separate requests. Each listener only records the delivered path in its own field.
     */
    public final void initRemoteSo(){
        OPRUtils.getRemoteSo("AX3DEngineSDK","libpixelai.so", new OPRUtils.OnRemoteSoListener() {
            @Override
            public void onRemoteSoDownloaded(String path) {
                mPixelAIPath = path;
            }
        });

        OPRUtils.getRemoteSo("mediasdk","libAliCVKit.so", new OPRUtils.OnRemoteSoListener() {
            @Override
            public void onRemoteSoDownloaded(String path) {
                mAliCVKitPath = path;
            }
        });
    }
}
