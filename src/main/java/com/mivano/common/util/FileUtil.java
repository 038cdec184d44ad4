/*
 * Static helpers for local files and on-screen text: parsing names and extensions, checking,
 * creating, deleting and sizing files and folders, zipping and unzipping, SHA-1 hashing, saving
 * bitmaps, copying content-URI documents into the app cache, and fitting text into TextViews. The
 * copy methods form a chain: copyFile(Context, Uri) works out a file name and a cache folder,
 * copyFile(Context, DocumentFile, File) opens the document and picks a free name through
 * fileNameUnique, and copyFile(InputStream, OutputStream) moves the bytes and closes both streams.
 * zipFiles calls the recursive zipFile for each source, and getOrCreateFile runs filePathCheck
 * before it creates missing parent folders. The class itself holds only constants, but concurrent
 * calls that touch the same paths are not coordinated. For text, autoSplitText registers a
 * one-shot layout listener, which calls handleSplitText once the view has a width.
 */
package com.mivano.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.mivano.common.R;
import com.mivano.common.constants.CommonConst;
import com.mivano.common.exception.FilePathInvalidException;
import com.mivano.common.exception.FilePathTooLongException;
import com.mivano.common.exception.FilePermissionNotGrantedException;
import com.mivano.common.exception.PanException;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.permission.PermissionRequestHelper;
import com.mivano.databox.library.widgets.CustomToast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * (NOT Thread Safe)
 * Every Impl of static method should be careful when operate file
 * in a multiThread Environment
 */
public class FileUtil {
    /**
     * The limit is counted in UTF-8 bytes by isFileNameTooLong, not in characters, so 100
     * three-byte CJK characters (300 bytes) already exceed it.
     */
    public static final int MAX_FILENAME_LENGTH = 255;
    /**
     * One MiB, used both as the buffer size of the buffered zip streams and as the per-entry read
     * array, so each zip or unzip call allocates arrays of this size.
     */
    public static final int ZIP_BUF_SIZE = 1024 * 1024;

    /**
     * Returns the text after the last dot; for example "a.tar.gz" gives "gz", while ".bashrc" and
     * "name." give "" because a dot at the start or at the end does not count.
     */
    public static String getExtension(final String fileName) {
        // Get file's extension
        if(TextUtils.isEmpty(fileName)) {
            return "";
        }

        final int lastDotIndex = fileName.lastIndexOf(".");
        // A result of -1 means no dot; index 0 means a hidden-style name whose only dot leads; a
        // dot in the last position means there is nothing after it.
        if (lastDotIndex <= -1 || lastDotIndex == 0 || lastDotIndex >= fileName.length() - 1) {
            return "";
        }

        return fileName.substring(lastDotIndex + 1);
    }

    /**
     * Unlike getFileNameWithoutExtension, this does not strip a directory part; "a.b.txt" gives
     * "a.b", and ".bashrc" is returned whole because a leading dot is not treated as an extension.
     */
    public static String getNameWithoutExtension(final String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return "";
        }

        final int index = fileName.lastIndexOf(".");
        if(index <= -1 || index == 0) {
            return fileName;
        }

        return fileName.substring(0, index);
    }

    /**
     * Null or empty names count as not too long, which also lets filePathCheck pass the empty
     * segment produced by a leading separator.
     */
    public static boolean isFileNameTooLong(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // 文件名长度按UTF-8字节数计算，上限为 MAX_FILENAME_LENGTH
        return fileName.getBytes(StandardCharsets.UTF_8).length > MAX_FILENAME_LENGTH;
    }

    /**
     * First drops everything up to the last File.separator, unless that separator is the final
     * character, then cuts at the last dot wherever it is; "/sdcard/a.b.txt" gives "a.b",
     * ".hidden" gives "", and "/x.y/" keeps the whole path and gives "/x".
     */
    public static String getFileNameWithoutExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int pos = filePath.lastIndexOf(File.separator);
        if (pos >= 0 && pos < filePath.length()-1) {
            filePath = filePath.substring(pos + 1);
        }
        int pos2 = filePath.lastIndexOf(".");
        if (pos2 >= 0) {
            return filePath.substring(0, pos2);
        }

        return filePath;
    }

    /**
     * Cuts at the last dot with no directory handling, so a dot at index 0 empties the name:
     * ".cfg" gives "". Null or empty input is returned as it is.
     */
    public static String getRealFileNameFromFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }

        int index = name.lastIndexOf(".");
        if (index >= 0) {
            name = name.substring(0, index);
        }
        return name;
    }


    /**
     * Cuts only when the slash is past index 0, so "a/b/c.txt" gives "c.txt" but "/name" comes
     * back unchanged, slash included. A path ending in "/" gives "".
     */
    @NonNull
    public static String getFileNameByPath(String fileOriPath) {

        if (fileOriPath == null) {
            return "";
        }

        int idx = fileOriPath.lastIndexOf("/");

        if (idx > 0) {
            fileOriPath = fileOriPath.substring(idx + 1);
        }

        return fileOriPath;
    }


    /** 添加获取file的后缀名 */
    @NonNull
    public static String getExtensionName(String fileName) {

        // Unlike getExtension, a dot at index 0 counts here, so ".bashrc" gives "bashrc"; a
        // trailing dot still gives "".
        if (fileName == null || fileName.length() <= 0) {
            return "";
        }
        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex > -1 && lastDotIndex < (fileName.length() - 1)) {
            return fileName.substring(lastDotIndex + 1);
        }
        return "";
    }

    /**
     * True only for an existing path with a length above zero; for a directory, File.length has no
     * defined meaning, so the result then depends on the platform.
     */
    public static boolean isFileHasContent(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        if(file.length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * True for both files and directories; isFileExists below also requires a regular file.
     */
    public static boolean isFileOrFolderExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * An empty or null path is ignored without any report.
     */
    public static void deleteFile(String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        deleteFile(new File(filePath));
    }
    /**
     * A failure is reported only when delete returns false and the file is still there, so a file
     * removed by someone else in between raises no alarm. Exceptions such as SecurityException are
     * reported and never thrown to the caller.
     */
    public static void deleteFile(@NonNull File file) {
        try {
            if (file.exists()) {
                if (!file.delete() && file.exists()) {
                    TraceUtil.trace("[FileUtil]delete file failed");
                    HolmesUtil.alarm(new PanException("[FileUtil]delete file failed"));
                }
            }
        } catch (Exception e) {
            HolmesUtil.alarm(new PanException("[FileUtil]delete file exception:", e));
        }
    }

    /**
     * Returns the existing or newly created file, or null when the path is empty, has no parent,
     * or its folder or file cannot be made. When a failure happens without storage permission,
     * FilePermissionNotGrantedException is thrown instead of returning null. Path segments are
     * checked only when the parent must be created or file creation throws.
     */
    public static File getOrCreateFile(String path) throws PanException {
        if (TextUtils.isEmpty(path)) {
            TraceUtil.trace("[FileUtil]getOrCreateFile, path empty");
            HolmesUtil.alarm(new PanException("[FileUtil]getOrCreateFile, path empty"));
            return null;
        }

        File file = new File(path);

        // A bare name with no separator, such as "a.txt", has no parent and ends here with null.
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            HolmesUtil.alarm(new PanException("[FileUtil]getOrCreateFile, parent file is null"));
            TraceUtil.trace("[FileUtil]getOrCreateFile, parent file is null");
            return null;
        }

        if (!parentFile.exists()) {
            // Checks every segment before mkdirs, so an illegal or over-long segment throws before
            // any partial folders are created.
            filePathCheck(path);

            // mkdirs returns false when another caller created the folder at the same moment; the
            // exists check treats that as success.
            if (!parentFile.mkdirs() && !parentFile.exists()) {
                HolmesUtil.alarm(new PanException("[FileUtil]getOrCreateFile, parent file mkdir failed"));
                TraceUtil.trace("[FileUtil]getOrCreateFile, parent file mkdir failed");
                if(!PermissionRequestHelper.hasStoragePermission()) {
                    throw new FilePermissionNotGrantedException(path);
                }
                return null;
            }
        }

        if (!file.exists()) {
            try {
                // As with mkdirs, false from createNewFile together with an existing file means it
                // appeared concurrently, and the file is still returned.
                if (!file.createNewFile() && !file.exists()) {
                    TraceUtil.trace("[FileUtil]getOrCreateFile, file exists");
                    HolmesUtil.alarm(new PanException("[FileUtil]getOrCreateFile, file exists"));
                    return null;
                }
            } catch (IOException e) {
                TraceUtil.trace("[FileUtil]getOrCreateFile, create new file exception:", CommonUtils.getStackMsg(e));
                // Permission is checked first, then the path, so a missing permission or a bad
                // segment surfaces as its own exception; only other IOException causes end in an
                // alarm and null.
                if (!PermissionRequestHelper.hasStoragePermission()) {
                    throw new FilePermissionNotGrantedException(path);
                }
                filePathCheck(file.getPath());
                HolmesUtil.alarm(new PanException("[FileUtil]getOrCreateFile, create new file exception:", e));
                return null;
            }
        }

        return file;
    }

    public static void filePathCheck(String fileAbsolutePath) throws FilePathInvalidException, FilePathTooLongException {
        // Removes every occurrence of CommonConst.DOWNLOAD_PREFIX, then splits the rest on
        // File.separator and checks each segment in order. Legality is checked before length, and
        // the first failing segment throws, with that segment named in the message.
        final String[] names = fileAbsolutePath.replace(CommonConst.DOWNLOAD_PREFIX, "").split(File.separator);
        for (String name : names) {
            if (!StringUtil.isLegal(name)) {
                throw new FilePathInvalidException(fileAbsolutePath + ", segment = " + name);
            }
            if (isFileNameTooLong(name)) {
                throw new FilePathTooLongException(fileAbsolutePath + ", segment = " + name);
            }
        }
    }


    public static void rename(File from, File to) {
        // Null arguments do nothing; exceptions from renameTo, such as SecurityException, are
        // reported and swallowed.
        if (from == null || to == null) {
            return;
        }

        try {
            from.renameTo(to);
        } catch (Exception e) {
            HolmesUtil.alarm(new PanException("[TaskUtil]rename exception:", e));
        }
    }

    /**
     * Reads the whole file as text in 100-char chunks using the platform default charset. Any
     * failure, a missing file included, gives "", the same result as an empty file.
     */
    public static String readFile(String filePath) {
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(filePath));
            char[] buffer = new char[100];
            int len = 0;
            StringBuilder stringBuilder = new StringBuilder();
            while (-1 != (len = reader.read(buffer))) {
                stringBuilder.append(buffer, 0, len);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            TraceUtil.trace(e.getMessage());
        } finally {
            ClosableUtil.close(reader);
        }
        return "";
    }

    public static void writeFile(String file, String content, boolean append) {
        // Null or empty content returns before the file is opened, so no file is created and no
        // existing file is truncated.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        FileWriter fileWriter = null;
        try {
            // The parent folders are created first, because FileWriter does not create them.
            // append decides whether content is added at the end or replaces the file.
            makeDirs(file);
            fileWriter = new FileWriter(file, append);
            fileWriter.write(content);
        } catch (IOException e) {
            DebugUtil.throwWhenDebug(e);
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(fileWriter);
        }
    }

    /**
     * create directory
     *
     * @param file a dir path
     * @return 0--success -1--failure
     */
    public static int createDir(@Nullable File file) {
        // Returns 0 when a directory exists at the path or was created, and -1 otherwise.
        if (file == null) {
            return -1;
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                return 0;
            } else {
                // A regular file at the path is deleted so mkdirs can put a directory there; if
                // that delete fails, mkdirs returns false and the result is -1.
                file.delete();
            }
        }
        return file.mkdirs() ? 0 : -1;
    }

    public static void makeDirs(String filePath) {
        // Creates only the folders above filePath, as returned by getFolderName; a bare name gives
        // "" and nothing is made. The result of mkdirs is not checked.
        String folderName = getFolderName(filePath);
        if (TextUtils.isEmpty(folderName)) {
            return;
        }

        File folder = new File(folderName);
        if (folder.exists() && folder.isDirectory()) {
            return;
        }
        folder.mkdirs();
    }

    public static String getFolderName(String filePath) {

        // Null or empty input is returned unchanged. "/a/b.txt" gives "/a", while "b.txt" and
        // "/b.txt" both give "", because a separator at index 0 leaves an empty prefix.
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int filePos = filePath.lastIndexOf(File.separator);
        return (filePos == -1) ? "" : filePath.substring(0, filePos);
    }

    /**
     * 解压缩功能.
     * 将zipFile文件解压到destFolder目录下.
     *
     * @throws IOException
     */
    public static void unzip(@NotNull File zipFile, @NotNull File destFolder) throws IOException {
        // mkdir makes only one level, so destFolder's parent must already exist. The canonical
        // path taken next is the root for the containment check.
        if (!destFolder.exists()) {
            destFolder.mkdir();
        }

        // Canonical paths resolve "..", "." and symbolic links, so the comparison below uses the
        // real target location.
        final String destPath = destFolder.getCanonicalPath();
        ZipEntry entry;
        try (FileInputStream fi = new FileInputStream(zipFile);
             BufferedInputStream bis = new BufferedInputStream(fi, ZIP_BUF_SIZE);
             ZipInputStream zis = new ZipInputStream(bis)) {
            while (null != (entry = zis.getNextEntry())) {
                final String entryName = entry.getName();
                File f = new File(destFolder, entryName);
                // 拒绝解压到目标目录之外的条目
                final String entryPath = f.getCanonicalPath();
                // An entry may resolve to the root itself or to something under the root plus a
                // separator. The separator stops a sibling such as "/out2/x" from passing when the
                // root is "/out". Throwing stops the whole extraction, and files already written
                // stay on disk.
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target dir: " + entryName);
                }
                if (!entry.isDirectory()) {
                    // Zips need not contain directory entries, so each file's parent folders are
                    // created on demand.
                    File tempFile = f.getParentFile();
                    if (!tempFile.exists()) {
                        tempFile.mkdirs();
                    }
                    // An existing file at the entry's location is overwritten.
                    try (FileOutputStream fos = new FileOutputStream(f);
                         BufferedOutputStream bos = new BufferedOutputStream(fos, ZIP_BUF_SIZE)) {
                        int count;
                        byte[] buffer = new byte[ZIP_BUF_SIZE];
                        // read returns -1 at the end of the current entry, which ends this loop
                        // without reading into the next entry.
                        while ((count = zis.read(buffer)) > 0) {
                            bos.write(buffer, 0, count);
                        }
                    }
                } else {
                    f.mkdirs();
                }
                // Closing the entry makes getNextEntry start cleanly at the next one.
                zis.closeEntry();
            }
        }
    }

    /**
     * Filter applied by zipFile to a file's simple name, not its path; returning false leaves that
     * file out of the archive.
     */
    public interface MPredicate<T> {
        boolean test(T t);
    }

    /**
     * 压缩功能.
     *
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static void zipFiles(Collection<File> srcEntries, File zipout, MPredicate<String> fileFilter) throws FileNotFoundException, IOException {
        // Null sources or a null target does nothing. Each source becomes a top-level entry named
        // after itself. Closing the stream in try-with-resources writes the archive's central
        // directory, so an exception part way through leaves an incomplete zip file.
        if(srcEntries == null || zipout == null){
            return;
        }

        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipout), ZIP_BUF_SIZE))) {

            for (File file : srcEntries) {
                zipFile(file, out, "", fileFilter);
            }
        }
    }

    public static void zipFile(File file, ZipOutputStream out, String base, MPredicate<String> fileFilter) throws IOException {
        // Joins base and name with File.separator, leaving out the separator while base is blank;
        // a folder "logs" holding "a.txt" yields the entry "logs/a.txt".
        String fileName = base + (base.trim().length() == 0 ? "" : File.separator) + file.getName();

        BufferedInputStream bis = null;
        try {
            // Directories add no entries of their own, only their files, so empty folders are not
            // in the archive. A listFiles result of null, for example on an unreadable folder, is
            // skipped silently.
            if (file.isDirectory()) {
                File fileTemp[] = file.listFiles();

                if (fileTemp != null) {
                    for (File aFileTemp : fileTemp) {
                        zipFile(aFileTemp, out, fileName, fileFilter);
                    }
                }
            } else {
                // The filter runs before the file is opened, so a rejected file is never read.
                if (fileFilter != null && !fileFilter.test(file.getName())) {
                    return;
                }

                byte[] buf = new byte[ZIP_BUF_SIZE];
                int len;
                bis = new BufferedInputStream(new FileInputStream(file), ZIP_BUF_SIZE);
                // If two sources produce the same entry name, ZipOutputStream throws a
                // ZipException for the duplicate.
                out.putNextEntry(new ZipEntry(fileName));
                while ((len = bis.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                out.closeEntry();
            }
        } finally {
            ClosableUtil.close(bis);
        }
    }

    /**
     * Streams the file through SHA-1 in 1 KB chunks and returns 40 lowercase hex characters
     * through convertHashToString. Any exception, such as a missing file, is printed and gives
     * null.
     */
    public static String fileToSHA1(File file) {
        InputStream in = null;

        try {
            try {
                in = new FileInputStream(file);
                MessageDigest digester = MessageDigest.getInstance("SHA-1");
                byte[] bytes = new byte[1024];
                int byteCount;
                while ((byteCount = in.read(bytes)) != -1) {
                    if (byteCount > 0) {
                        digester.update(bytes, 0, byteCount);
                    }
                }

                return convertHashToString(digester.digest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Turns any byte array, not just MD5 output, into lowercase hex, two characters per byte. Null
     * or empty input gives null.
     */
    public static String convertHashToString(byte[] md5Bytes) {

        String returnVal = null;
        if (md5Bytes != null && md5Bytes.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255: byte -1 becomes 255 and
                // "ff", while byte 10 becomes "a" and is padded to "0a" below.
                int intVal = md5Byte & 0xff;
                String hexStr = Integer.toHexString(intVal);
                if (hexStr.length() < 2) {
                    sb.append(0);
                }
                sb.append(hexStr);
            }
            returnVal = sb.toString();
        }

        return returnVal;
    }

    public static boolean writeBitmap(String saveFile, Bitmap bitmap) {
        // Splits the path into parent and name and saves at quality 100; a path with no parent has
        // a null parent and the inner call returns false.
        if (!TextUtils.isEmpty(saveFile) && bitmap != null) {
            File file = new File(saveFile);
            String parentPath = file.getParent();
            String name = file.getName();
            return writeBitmap(parentPath, name, bitmap, 100);
        }
        return false;
    }

    public static boolean writeBitmap(File file, Bitmap bitmap) {
        if (file != null && bitmap != null) {
            String parentPath = file.getParent();
            String name = file.getName();
            return writeBitmap(parentPath, name, bitmap, 100);
        }
        return false;
    }

    /**
     * The format is PNG only when the name ends with ".png", which is case-sensitive, so "a.PNG"
     * is written as JPEG. Returns false for bad input or when compress throws, and true once
     * compress has run without an exception.
     */
    public static boolean writeBitmap(final String dir, final String fileName, Bitmap bitmap, int quality) {
        boolean isLastSuffixPng;
        if (bitmap != null && !TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            isLastSuffixPng = fileName.endsWith(".png");
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        } else {
            return false;
        }

        // When the target exists, the bitmap goes to name plus ".tmp" first, and any leftover temp
        // file is deleted. ret false marks that the temp file must be renamed over the target
        // afterwards.
        File file = new File(dir, fileName);
        boolean ret = true;
        if (file.exists()) {
            file = new File(dir, fileName + ".tmp");
            file.delete();
            ret = false;
        }
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(file);
            if (isLastSuffixPng) {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            }
            // Tells the finally block that the stream is still open on purpose, so the block below
            // closes it just before the rename.
            written = true;
        } catch (Exception e) {
            TraceUtil.trace("[FileUtil]", "compressAndScale writeBitmap2 ", Log.getStackTraceString(e));
            ExceptionUtil.report(e);
            return false;
        } finally {
            // on success the stream is closed below, before the rename
            if (!written && fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    TraceUtil.trace("[FileUtil]", "compressAndScale writeBitmap2 ", Log.getStackTraceString(e));
                    ExceptionUtil.report(e);
                }
            }
        }
        try {
            // The stream is closed before the rename so all bytes are on disk under the temp name
            // first. A close failure is reported, but true is still returned.
            fos.close();
            if (!ret) {
                file.renameTo(new File(dir, fileName));
            }
        } catch (IOException e) {
            TraceUtil.trace("[FileUtil]", "compressAndScale writeBitmap2 ", Log.getStackTraceString(e));
            ExceptionUtil.report(e);
        }
        return true;
    }

    /**
     * 将Uri文件拷贝到当前的cache目录下
     */
    @Nullable
    public static String copyFile(Context context, @Nullable Uri uri) {
        // A name is looked up in three steps: the DocumentFile name, then the provider's
        // DISPLAY_NAME, then the URI's last path segment. If fromSingleUri returns null, no name
        // is found and the method returns null.
        if (uri == null) {
            return null;
        }
        DocumentFile fileInfo = DocumentFile.fromSingleUri(context, uri);

        String fileName = null;
        if (fileInfo != null) {
            fileName = fileInfo.getName();
            if (fileName == null) {
                fileName = queryName(context.getContentResolver(), uri);
            }
            if (fileName == null) {
                fileName = uri.getLastPathSegment();
            }
        }

        if (fileName == null) {
            return null;
        }

        // 只保留文件名本身，不允许带目录部分
        fileName = new File(fileName).getName();
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }

        //使用当前uri的前缀md5(可以保证不同的file放在不同的目录，也可以不同的图片放在相同的目录)
        String path = uri.toString();
        int index = path.lastIndexOf("/");

        String dirName;
        if (index > 0) {
            dirName = path.substring(0, index);
        } else {
            dirName = uri.getHost();
        }

        // External cache is preferred; internal cache is used when external storage is
        // unavailable.
        File cacheRootDir = context.getExternalCacheDir();
        if (cacheRootDir == null) {
            cacheRootDir = context.getCacheDir();
        }

        File dir = new File(cacheRootDir, MD5Util.md5(dirName));

        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }

        File target = new File(dir, fileName);

        String ret = null;
        try {
            // Any exception while copying is printed and gives null.
            ret = copyFile(context, fileInfo, target);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String queryName(ContentResolver resolver, Uri uri) {
        // Queries every column and reads DISPLAY_NAME from the first row; the result is null when
        // there is no cursor, no such column or no rows. The cursor is always closed.
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        if (returnCursor == null) {
            return null;
        }
        try {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex < 0 || !returnCursor.moveToFirst()) {
                return null;
            }
            String name = returnCursor.getString(nameIndex);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            if (sizeIndex >= 0) {
                returnCursor.getInt(sizeIndex);
            }
            return name;
        } finally {
            returnCursor.close();
        }
    }

    /**
     * 拷贝文件到自己的cache路径下
     */
    @Nullable
    public static String copyFile(Context context, DocumentFile origin, File target) {
        // Returns the path actually written, which may differ from target, or null on any failure.
        if (context == null || origin == null || target == null) {
            return null;
        }

        FileDescriptor fd = null;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = context.getContentResolver().openFileDescriptor(origin.getUri(), "r");
            fd = pfd.getFileDescriptor();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            // Retry with the last path segment replaced by the document's name.
            try {
                List<String> paths = origin.getUri().getPathSegments();
                List<String> newPaths = new ArrayList<>();

                if (!paths.isEmpty()) {
                    for (int i = 0; i < paths.size() - 1; i++) { // remove last path and replace with data/file name
                        newPaths.add(paths.get(i));
                    }
                    newPaths.add(origin.getName());
                }
                String newPath = CollectionsKt.joinToString(newPaths, "/", "", "", -1, "", null);

                Uri newUri = origin.getUri().buildUpon().path(newPath).build();
                pfd = context.getContentResolver().openFileDescriptor(newUri, "r");
                fd = pfd.getFileDescriptor();

            } catch (SecurityException e1) {
                e1.printStackTrace();
                CustomToast.showToast(R.string.hint_file_no_access_permission);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                CustomToast.showToast(R.string.hint_file_not_found);
            }
        }

        if (fd == null) {
            return null;
        }
        // The stream owns pfd: closing it, as copyFile(InputStream, OutputStream) does, also
        // closes the descriptor.
        InputStream input = new ParcelFileDescriptor.AutoCloseInputStream(pfd);

        File dir = target;
        // Avoids overwriting an earlier copy; with "a.jpg" already present, the copy goes to
        // "a(1).jpg".
        dir = fileNameUnique(dir);

        OutputStream output = null;
        try {
            output = new FileOutputStream(dir);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (output == null) {
            ClosableUtil.close(input);
            return null;
        }


        long result = copyFile(input, output);

        // Zero counts as success, so an empty document still yields a path.
        if (result >= 0)
            return dir.getPath();
        else
            return null;
    }

    /**
     * Copies recursively. A directory source fails when dest is a regular file, or when the source
     * lists as empty or unreadable, even though dest may already have been created. Child results
     * are not checked, so a non-empty directory returns true. A source that is neither file nor
     * directory, such as a missing one, gives false.
     */
    public static boolean copyFile(File src, File dest) {
        boolean resultBool = false;

        if (src != null && dest != null) {
            if (src.isDirectory()) {
                if (dest.isFile()) {
                    return false;
                }
                if (!dest.exists()) {
                    dest.mkdirs();
                }
                File[] files = src.listFiles();
                if (files == null || files.length == 0) {
                    return false;
                }
                for (File file : files) {
                    File destFile = new File(dest, file.getName());
                    copyFile(file, destFile);
                }
                return true;
            } else if (src.isFile()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(src);
                    FileOutputStream fos = new FileOutputStream(dest);
                    // The stream copy closes both streams; a FileNotFoundException from either
                    // stream gives false.
                    long ret = copyFile(fis, fos);
                    resultBool = ret >= 0;
                } catch (FileNotFoundException e) {
                    ClosableUtil.close(fis);
                    return false;
                }
            }
        }
        return resultBool;
    }

    /**
     * 将输入流写入输出流，结束后关闭两个流
     *
     * @return >=0 -> written size, -1 -> copy failed
     */
    public static long copyFile(InputStream in, OutputStream out) {
        // Copies in 8 KB chunks and returns the byte total, or -1 on IOException. Both streams are
        // closed in every case, success included, output first, so callers must not use them
        // afterwards. Exceptions other than IOException still close the streams and then
        // propagate.
        byte[] bits = new byte[8192];
        long sumSize = 0L;
        try {
            int rdSize = 0;
            while ((rdSize = in.read(bits)) != -1) {
                out.write(bits, 0, rdSize);
                sumSize += rdSize;
            }
            return sumSize;
        } catch (IOException e) {
            e.printStackTrace();
            return -1L;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the file as given when it does not exist. Otherwise "(n)" goes before the last dot,
     * counting n up from 1 until a name is free: "report.tar.gz" gives "report.tar(1).gz", "notes"
     * gives "notes(1)" and ".cfg" gives "(1).cfg".
     */
    public static File fileNameUnique(File dir) {
        if (!dir.exists()) {
            return dir;
        }

        File parent = dir.getParentFile();
        String name = dir.getName();

        String suffix = "";

        int dotIndex = name.lastIndexOf(".");
        if (dotIndex >= 0) {
            suffix = name.substring(dotIndex);
            name = name.substring(0, dotIndex);
        }

        //dir exists
        int index = 1;
        while (true) {
            String newName = name + "(" + index++ + ")" + suffix;
            File newFile = new File(parent, newName);
            if (!newFile.exists()) {
                dir = newFile;
                return dir;
            }
        }
    }

    public static void deleteFileInCache(Context context, String path) {
        // Deletes only when the absolute path starts with one of the app's cache folders: each
        // external one, null entries for unavailable volumes being skipped, and the internal one.
        // A single File.delete is used, so a non-empty directory stays.
        if (context == null || path == null) {
            return;
        }

        File target = new File(path);
        if (!target.exists()) {
            return;
        }

        ArrayList<File> cacheDirs = new ArrayList<>(Arrays.asList(ContextCompat.getExternalCacheDirs(context)));
        cacheDirs.add(context.getCacheDir());

        for (File cacheDir : cacheDirs) {
            if (cacheDir != null && target.getAbsolutePath().startsWith(cacheDir.getAbsolutePath())) {
                target.delete();
                break;
            }
        }
    }

    /**
     * @param path 文件/目录的path。path必须有权限访问
     */
    public static boolean deleteFileOrDirectory(String path) {
        // A missing path gives false; directories go through deleteDirectory, and files are
        // deleted directly.
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }

        if (f.isDirectory()) {
            return deleteDirectory(f);
        } else if (f.isFile()) {
            return f.delete();
        }
        return false;
    }

    /**
     * @param dir 目录的path，必须有权限访问
     */
    public static boolean deleteDirectory(String dir) {
        return deleteDirectory(new File(dir));
    }

    /**
     * Deletes depth first and stops at the first child that cannot be deleted, returning false and
     * leaving the rest in place. If listing fails, deleting the folder itself is still tried,
     * which fails while it still has contents.
     */
    public static boolean deleteDirectory(File dirFile) {
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        File[] files = dirFile.listFiles();
        if (null != files) {
            boolean ret = true;
            for (File file : files) {
                if (file.isFile()) {
                    ret = file.delete();
                    if (!ret) {
                        break;
                    }
                } else if (file.isDirectory()) {
                    ret = deleteDirectory(file);
                    if (!ret) {
                        break;
                    }
                }
            }
            if (!ret) {
                return ret;
            }
        }
        return dirFile.delete();
    }

    /**
     * Sums the lengths of regular files recursively; null, a non-directory, and folders that
     * cannot be listed all contribute 0.
     */
    public static long getDirSize(File file) {
        long dirSize = 0;
        if (file == null || !file.isDirectory()) {
            return dirSize;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return dirSize;
        }
        for (File f : listFiles) {
            if (f.isFile()) {
                dirSize += f.length();
            } else if (f.isDirectory()) {
                dirSize = dirSize + getDirSize(f);
            }
        }
        return dirSize;
    }

    /**
     * One-shot listener that rewraps a TextView's text once the view has been laid out.
     */
    public static class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public TextView mText;

        public OnTvGlobalLayoutListener(TextView tv) {
            mText = tv;
        }

        @Override
        public void onGlobalLayout() {
            // Removes itself first, because setText triggers another layout, which would otherwise
            // call this again and again.
            mText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            final String splitText = handleSplitText(mText);
            // The text is split now but set in a posted task, so it changes after the current
            // layout pass; an empty result leaves the text as it is.
            MainLooperHandler.instance().post(() -> {
                if (!TextUtils.isEmpty(splitText)) {
                    mText.setText(splitText);
                }
            });
        }
    }

    /**
     * Longer texts are returned unchanged by handleSplitText, which bounds the per-character
     * measuring cost.
     */
    public static final int MAX_HANDLE_STRING_LENGTH = 200;

    /**
     * Call this before the view is laid out, or before its next layout; the split happens on the
     * next global layout, when getWidth is known.
     */
    public static void autoSplitText(final TextView tv) {
        final OnTvGlobalLayoutListener layoutRunnable = new OnTvGlobalLayoutListener(tv);
        tv.getViewTreeObserver().addOnGlobalLayoutListener(layoutRunnable);
    }

    //根据TextView字体大小以及宽度 对文本进行换行处理
    public static String handleSplitText(TextView tv) {
        // Width is the view width minus horizontal padding, 0 before layout. Lines that fit are
        // kept; otherwise characters are added while their summed width fits, and when one
        // overflows a newline is added and that character is retried on the new line. At width 100
        // with 40-px characters, "abcde" becomes "ab\ncd\ne".
        String rawText = tv.getText().toString();//原始文本

        if (rawText == null || rawText.isEmpty()) {
            return "";
        }

        if (rawText.length() > MAX_HANDLE_STRING_LENGTH) {
            return rawText;
        }
        String formatedText;//格式化后的文本
        Paint tvPaint = tv.getPaint();//paint，包含字体等信息
        float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();//控件可用宽度

        //去掉文本中的\r，再将每一行拆分开
        String lineText[] = rawText.replaceAll("\r", "").split("\n");
        StringBuilder builder = new StringBuilder();

        for (String aLineText : lineText) {
            float lineWidth = 0;//每一行的宽度
            float oneCharWidth = 0;//一个文字的宽度
            if (tvPaint.measureText(aLineText) <= tvWidth) {
                //该行无需折行
                builder.append(aLineText);
            } else {
                //该行需要折行
                for (int j = 0; j < aLineText.length(); j++) {
                    char tempChar = aLineText.charAt(j);
                    String temp = String.valueOf(tempChar);
                    oneCharWidth = tvPaint.measureText(temp);
                    lineWidth += oneCharWidth;//加上该字符的宽度
                    // 比可用宽度还宽的字符单独占一行
                    if (lineWidth <= tvWidth || lineWidth == oneCharWidth) {
                        builder.append(tempChar);
                    } else {
                        builder.append("\n");
                        j--;
                        lineWidth = 0;
                    }
                }
            }
            //在每一行结束之后加入\n
            builder.append("\n");
        }
        //去掉最后多余的\n
        if (!rawText.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }

        formatedText = builder.toString();
        return formatedText;
    }

    /**
     * Shows text on two lines. If it fits in about two widths, tv shows it with an end ellipsis.
     * Otherwise tv gets the longest first line that fits, and tvMiddle shows the rest with a
     * middle ellipsis. Any exception during measuring or splitting restores the plain two-line
     * layout.
     */
    public static void setLines(final TextView tv, final TextView tvMiddle,
                                String rawText, int defaultWidth) {
        final int target = 2;
        try {
            if(tvMiddle != null) {
                tvMiddle.setVisibility(View.GONE);
            }
            tv.setSingleLine(false);
            tv.setMaxLines(target);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(rawText);

            int width = defaultWidth;
            Paint tvPaint = tv.getPaint();//paint，包含字体等信息
            // The measured width replaces defaultWidth only when it is positive and smaller, so an
            // unmeasured view uses defaultWidth.
            int measuredWidth = tv.getMeasuredWidth();
            if (measuredWidth > 0 && measuredWidth < defaultWidth) {
                width = measuredWidth;
            }

            float tvWidth = width;//控件可用宽度
            float allTextWidth = tvPaint.measureText(rawText);
            // The ratio of text width to line width; 350 px of text on 100 px gives 3.5, which
            // exceeds 2 and takes the split path.
            float density = allTextWidth / tvWidth;

            if (density > target) {
                // Counts are in code points so that surrogate pairs are never cut; with 35 code
                // points and density 3.5, left starts at 35/4 - 1 = 7 and right at 35/3 + 1 = 12.
                int length = rawText.codePointCount(0, rawText.length());
                int left = length / (int) Math.ceil(density) - 1;
                int right = (length / ((int) density)) + 1;
                // left is halved until its prefix fits the width, and right is doubled, capped at
                // length - 1, until its prefix reaches the width; the binary search then narrows
                // the two to adjacent counts.
                while (tvPaint.measureText(rawText.substring(0, rawText.offsetByCodePoints(0, left))) > tvWidth) {
                    left /= 2;
                }

                while (tvPaint.measureText(rawText.substring(0, rawText.offsetByCodePoints(0, right))) < tvWidth) {
                    right = Math.min(right * 2, length - 1);
                }

                // Prefixes that are too wide move right down, and others move left up; the loop
                // ends when mid equals an end, which leaves mid at the boundary where the prefix
                // width passes tvWidth.
                int mid = (left + right) / 2;
                while (mid != left && mid != right) {
                    if (tvPaint.measureText(rawText.substring(0, rawText.offsetByCodePoints(0, mid))) > tvWidth) {
                        right = mid;
                    } else {
                        left = mid;
                    }
                    mid = (left + right) / 2;
                }

                tv.setSingleLine();
                tv.setEllipsize(null);//取消两行的省略
                tv.setText(rawText.substring(0, rawText.offsetByCodePoints(0, mid)));
                tvMiddle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                tvMiddle.setVisibility(View.VISIBLE);
                tvMiddle.setText(rawText.substring(rawText.offsetByCodePoints(0, mid), rawText.offsetByCodePoints(0, length)));

            } else {
                tv.setSingleLine(false);
                tv.setMaxLines(target);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setText(rawText);
                if (tvMiddle != null) {
                    tvMiddle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            tv.setSingleLine(false);
            tv.setMaxLines(target);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(rawText);
            if (tvMiddle != null) {
                tvMiddle.setVisibility(View.GONE);
            }
        }

    }
}
