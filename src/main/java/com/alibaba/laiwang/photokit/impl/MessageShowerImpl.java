/*
 * Saves an image, given as an image-cache key or a local file path, into DCIM/Camera on external
 * storage, or into a "uil-images" cache folder when that directory cannot be set up, and then adds
 * a MediaStore record for it. saveImage checks the path, then on a Doraemon thread picks the
 * folder, opens the image through openImageStream and sniffs its format. Formats accepted by
 * ImageFormat.isWebp go to transcodeAndSaveWebp, and all other formats go to writeStreamToFile.
 * Both writers name the file with generateFileName, call insertMediaRecord, and report the saved
 * path or a numeric error code through the Callback.
 */
package com.alibaba.laiwang.photokit.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.laiwang.photokit.imageformat.ImageFormat;
import com.alibaba.laiwang.photokit.nativecode.WebpTranscoder;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import unnamed.ImageSaver;
import unnamed.ImageTypeSniffer;
import unnamed.FileNameUtils;
import unnamed.TaggedLog;
import unnamed.MessageBuilder;
import unnamed.StringUtils;

public class MessageShowerImpl implements ImageSaver {

    /**
     * Used for the MediaStore insert and for finding the fallback cache directory, so it must
     * outlive any save that is running.
     */
    public Context context;
    /**
     * Taken from the Doraemon "IMAGE" artifact in the constructor; openImageStream looks up
     * image-cache entries through it before it tries the file system.
     */
    public ImageMagician imageMagician;

    public MessageShowerImpl(Context context) {
        this.context = context;
        imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
    }

    @Override
    public void saveImage(final String path, final String fileType, final String fileSave, final Callback<String> callback) {

        TaggedLog.debug("saveImage", StringUtils.newBuilder("start save image path:").append(TaggedLog.formatPath(null)).toString());
        // An empty path fails with 100001 straight away, on the caller's thread, before any
        // background work starts.
        if (TextUtils.isEmpty(path)) {
            TaggedLog.error("saveImage", "save fail cause empty url");
            CallbackUtils.onException(callback, "100001", "");
            return;
        }

        // The save runs in a thread group named after ImageSaver, with group concurrency set to 1
        // and IMMEDIATE priority; every later callback fires from that thread.
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(ImageSaver.class.getSimpleName());
        thread.setGroupConcurrents(1);
        thread.setPriority(Priority.IMMEDIATE);
        thread.start(new Runnable() {

            @Override
            public void run() {
                String targetPath = null;
                // targetPath starts out null, so isEmpty is true and the || stops there; the
                // default-directory block always runs and the two startsWith tests are never
                // evaluated.
                if (TextUtils.isEmpty(targetPath)
                        || ((String) null).startsWith("http://")
                        || ((String) null).startsWith("https://")) {
                    Context context = MessageShowerImpl.this.context;
                    try {
                        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File file = new File(MessageBuilder.join(fileDir.getAbsolutePath(), File.separator, "Camera"));
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        targetPath = file.getAbsolutePath() + File.separator;
                    } catch (Exception e) {
                        e.printStackTrace();
                        File cacheDir = FileNameUtils.getCacheDirectory(context);
                        File imageDir = new File(cacheDir, "uil-images");
                        if (!imageDir.exists()) {
                            imageDir.mkdirs();
                        }
                        targetPath = imageDir.getAbsolutePath() + File.separator;
                    }
                    TaggedLog.debug("saveImage", StringUtils.newBuilder("use default path:").append(TaggedLog.formatPath(targetPath)).toString());
                }
                // Code 100002 is reported only if both directory branches left targetPath empty.
                if (TextUtils.isEmpty(targetPath)) {
                    CallbackUtils.onException(callback, "100002", "");
                    return;
                }

                // A null stream means the path is neither in the image cache nor a readable
                // non-http local file; this is reported as 100004.
                InputStream inputStream = openImageStream(MessageShowerImpl.this, path);
                if (inputStream == null) {
                    TaggedLog.error("saveImage", "save fail cause cache inputStream is null");
                    CallbackUtils.onException(callback, "100004", "");
                    return;
                }

                try {
                    ImageFormat imageFormat;
                    try {
                        imageFormat = ImageTypeSniffer.getImageFormat(inputStream);
                    } catch (IOException e) {
                        throw e;
                    }

                    // Format detection has already taken bytes from the stream, so a file stream
                    // is closed and opened again to write the file from its first byte. A stream
                    // from the image cache is used as it is.
                    if (inputStream instanceof FileInputStream) {
                        // 识别格式后重新获取文件流再保存
                        inputStream.close();
                        inputStream = openImageStream(MessageShowerImpl.this, path);
                        if (inputStream == null) {
                            TaggedLog.error("saveImage", "save fail cause cache inputStream is null");
                            CallbackUtils.onException(callback, "100004", "");
                            return;
                        }
                    }

                    // Formats that isWebp accepts are transcoded, not copied, and
                    // transcodeAndSaveWebp then owns the stream and closes it.
                    if (ImageFormat.isWebp(imageFormat)) {
                        transcodeAndSaveWebp(MessageShowerImpl.this, inputStream, imageFormat, targetPath, fileSave, callback);
                    } else {
                        // 根据imageFormat的序号获取保存时的文件扩展名
                        String fileExtension;
                        // Ordinals 0–8 map to an extension. Any other ordinal gives null, and
                        // writeStreamToFile rejects that with 100003.
                        switch (imageFormat.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                fileExtension = "webp";
                                break;
                            case 5:
                                fileExtension = "jpg";
                                break;
                            case 6:
                                fileExtension = "png";
                                break;
                            case 7:
                                fileExtension = "gif";
                                break;
                            case 8:
                                fileExtension = "bmp";
                                break;
                            default:
                                fileExtension = null;
                                break;
                        }
                        writeStreamToFile(inputStream, fileExtension, targetPath, fileSave, callback);
                    }
                } catch (IOException e) {
                    // 用原路径中的扩展名存储
                    String fileExtension;
                    int lastPoint;
                    if (!TextUtils.isEmpty(path) && (lastPoint = path.lastIndexOf('.')) > 0) {
                        fileExtension = path.substring(lastPoint + 1);
                    } else {
                        fileExtension = "";
                    }
                    writeStreamToFile(inputStream, fileExtension, targetPath, fileSave, callback);
                }
            }
        });
    }

    /**
     * Ordinals 0 and 2 are written as JPEG at quality 100, and 1 and 3 as PNG. The file name and
     * extension are chosen before the output file is opened.
     */
    public static void transcodeAndSaveWebp(MessageShowerImpl messageShowerImpl, InputStream inputStream, ImageFormat imageFormat, String targetPath,
                                            String fileName, Callback callback) {
        // 序号0、2的webp转为jpg，1、3的转为png
        String fileExtension;
        switch (imageFormat.ordinal()) {
            case 0:
            case 2:
                fileExtension = "jpg";
                break;
            case 1:
            case 3:
                fileExtension = "png";
                break;
            default:
                fileExtension = "";
                break;
        }
        String fileNameWithExtension = messageShowerImpl.generateFileName(targetPath, fileName, fileExtension);
        OutputStream outputStream = null;
        try {
            String filePath = "";
            try {
                // For any ordinal other than 0–3, no file is opened or written and filePath stays
                // empty, yet that empty path is still recorded and passed to onSuccess.
                switch (imageFormat.ordinal()) {
                    case 0:
                    case 2:
                        filePath = targetPath + fileNameWithExtension;
                        outputStream = new FileOutputStream(new File(filePath));
                        WebpTranscoder.transcodeWebpToJpeg(inputStream, outputStream, 100);
                        break;
                    case 1:
                    case 3:
                        filePath = targetPath + fileNameWithExtension;
                        outputStream = new FileOutputStream(new File(filePath));
                        WebpTranscoder.transcodeWebpToPng(inputStream, outputStream);
                        break;
                    default:
                        break;
                }
                TaggedLog.debug("saveImage", "Webp save 2->" + TaggedLog.formatPath(filePath));
                insertMediaRecord(messageShowerImpl.context, filePath, fileExtension);
                CallbackUtils.onSuccess(callback, filePath);
            } catch (Exception e) {
                TaggedLog.error("saveImage", "save fail cause transcode and save webp exception error; imageFormat:" + imageFormat + "; message:" + e.getMessage());
                CallbackUtils.onException(callback, "100000", "");
                e.printStackTrace();
            }
        } finally {
            // The input is always closed here, and the output is flushed and closed only if it was
            // opened. A failure while closing is printed only and causes no second callback.
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成不重复的本地文件名
     */
    public final String generateFileName(String targetPath, String fileSave,
                                         String fileType) {

        // The name has no directory, and targetPath is expected to end with a separator because
        // callers join the two by plain concatenation.
        String fileNameWithExtension;
        String saveName = TextUtils.isEmpty(fileSave) ? null : new File(fileSave).getName();
        // With no save name, a random UUID is used and every hyphen is stripped from the result;
        // "123e4567-e89b-12d3-a456-426614174000" with "jpg" becomes
        // "123e4567e89b12d3a456426614174000.jpg". This branch does not check whether the file
        // already exists.
        if (TextUtils.isEmpty(saveName)) {
            UUID uid = UUID.randomUUID();
            fileNameWithExtension = (uid.toString() + "." + fileType).replaceAll("-", "");
        } else {
            // The last extension of the save name is dropped and replaced by fileType. ".hidden"
            // gives an empty base, so the name becomes ".jpg".
            String baseName = saveName;
            int lastPointIndex = saveName.lastIndexOf('.');
            if (lastPointIndex >= 0) {
                baseName = saveName.substring(0, lastPointIndex);
            }
            String fileName = baseName;
            int nameTag = 0;
            // The loop counts upward until no file exists. For fileSave "/x/photo.png" and type
            // "jpg", with photo.jpg and photo(1).jpg already in targetPath, it returns
            // "photo(2).jpg". The check runs only at call time, before the file is written.
            while (true) {
                String filePathName = StringUtils.concat4(targetPath, fileName, ".", fileType);
                File newFile = new File(filePathName);
                if (newFile.exists()) {
                    nameTag++;
                    fileName = baseName + "(" + nameTag + ")";
                    continue;
                }
                fileNameWithExtension = StringUtils.concat3(fileName, ".", fileType);
                break;
            }
        }
        return fileNameWithExtension;
    }

    public final void writeStreamToFile(InputStream inputStream, String fileExtension, String targetPath, String fileSave, Callback callback) {
        // An empty extension is refused with 100003 before any name is made or any byte is read.
        if (TextUtils.isEmpty(fileExtension)) {
            TaggedLog.error("saveImage", "save fail cause empty fileType");
            CallbackUtils.onException(callback, "100003", "");
            return;
        }
        if (inputStream != null) {
            StringUtils.prepare();
        }
        String fileNameWithExtension = generateFileName(targetPath, fileSave, fileExtension);

        byte[] buf = null;
        try {
            String filePath = targetPath + fileNameWithExtension;
            File file = new File(filePath);
            // A pooled 300 KB buffer is used; it is returned in finally on every path after it was
            // taken.
            buf = ByteArrayPool.getBuf(307200);
            boolean result = false;
            int numRead;
            // Each chunk is appended to the file, and copying stops at the first failed write. An
            // empty stream reads -1 at once, so result stays false and the save fails with 100000.
            while ((numRead = inputStream.read(buf)) != -1) {
                result = FileNameUtils.writeToFile(buf, 0, numRead, file, true);
                if (!result) {
                    break;
                }
            }
            // The media record and the success callback happen only after the last chunk was
            // written successfully.
            if (result) {
                TaggedLog.debug("saveImage", "save 2-> " + TaggedLog.formatPath(filePath));
                insertMediaRecord(context, filePath, fileExtension);
                CallbackUtils.onSuccess(callback, filePath);
            } else {
                TaggedLog.debug("saveImage", "save fail -> " + TaggedLog.formatPath(filePath));
                CallbackUtils.onException(callback, "100000", "");
            }
        } catch (Exception e) {
            TaggedLog.error("saveImage", "save fail exp:" + e.getMessage());
            CallbackUtils.onException(callback, "100000", "");
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed here whatever the outcome, so the caller must not use it
                // after this call.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (buf != null) {
                ByteArrayPool.returnBuf(buf);
            }
        }
    }

    /**
     * Only "gif" and "png" get their own MIME type; every other extension, including bmp and webp,
     * is recorded as image/jpeg. It returns true once insert completes without throwing, and any
     * Throwable, including a missing permission, gives false.
     */
    public static boolean insertMediaRecord(Context context, String filePath, String fileExtension) {
        try {
            ContentValues values = new ContentValues();
            String mime_type = "image/jpeg";
            if ("gif".equals(fileExtension)) {
                mime_type = "image/gif";
            } else if ("png".equals(fileExtension)) {
                mime_type = "image/png";
            }
            values.put(MediaStore.Images.Media.DATA, filePath);
            values.put(MediaStore.Images.Media.DESCRIPTION, "save image ---");
            values.put(MediaStore.Images.Media.MIME_TYPE, mime_type);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            ContentResolver cr = context.getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static InputStream openImageStream(MessageShowerImpl messageShowerImpl, String path) {
        // image cache
        InputStream inputStream = messageShowerImpl.imageMagician.getImageCache(path);
        if (inputStream == null && path != null && !path.startsWith("http://") && !path.startsWith("https://")) {
            try {
                inputStream = new FileInputStream(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }
}
