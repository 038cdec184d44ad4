/*
 * Static image helpers with no shared state: writing bitmaps to disk, reading EXIF orientation and
 * applying it, measuring images against screen size and fixed thresholds, and publishing files to
 * the system gallery. Size checks go through getImageSizeFromPath, which reads a local file header
 * or the dimensions stored in a media id, and its result feeds isSuperLongImagePath and
 * computeTargetSize. Gallery publishing inserts a media store row, copies bytes into it, then
 * triggers a scan through scanMediaFile. Caught failures are logged and mapped to default return
 * values instead of being rethrown.
 */
package com.alibaba.selrovel.photokit.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.doraemon.image.utils.BitmapUtil;
import com.alibaba.doraemon.image.utils.JfifUtil;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.selrovel.protocol.media.MediaId;
import com.selrovel.protocol.media.MediaIdEncodingException;
import com.selrovel.protocol.media.MediaIdManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import unnamed.FileNameUtils;
import unnamed.ImageMetrics;
import unnamed.ImageUrlProcessor;
import unnamed.TaggedLog;
import unnamed.MessageBuilder;
import unnamed.ServiceLocator;
import unnamed.StringUtils;

public class ImageUtils {

    /**
     * Each constant holds three suffix strings, one for ordinary images and one each for wide and
     * tall ones; the constructor overwrites the field initializers, and the fields are public and
     * non-final, so a change is seen by every user of that constant.
     */
    public enum ImagePlot {
        Post(".336x336.jpg", ".336x112xz.jpg", ".112x336xz.jpg"),

        Default(".320x320.jpg", ".160x240xz.jpg", ".160x240xz.jpg"),

        Grid(".180x180.jpg", ".160x240xz.jpg", ".160x240xz.jpg");

        public String normal = ".336x336.jpg";
        public String longWidth = ".336x112xz.jpg";
        public String longHeight = ".112x336xz.jpg";

        ImagePlot(String normal, String longWidth, String longHeight) {
            this.normal = normal;
            this.longHeight = longHeight;
            this.longWidth = longWidth;

        }
    }

    // 扫描路径
    public static void scanMediaFile(final Context context, final String path) {
        // A null or empty path is ignored; otherwise a scan-file broadcast with a file URI asks
        // the media scanner to index the path, and a failure to send is only logged.
        if (!TextUtils.isEmpty(path)) {
            try {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(new File(path))));
            } catch (Exception e) {
                TaggedLog.error("scanFile", MessageBuilder.concat("scanFile failed, error=", e.getMessage()));
            }
        }
    }

    public static boolean writeBitmapToFile(String path, String fileName, Bitmap bitmap, int quality) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        // The suffix test is case-sensitive, so a name ending in .PNG is written as JPEG; for PNG
        // the quality value has no effect.
        boolean isPngFile = fileName.endsWith(".png") ? true : false;
        FileOutputStream fos = null;
        File fileDirectroy = new File(path);
        if (!fileDirectroy.exists()) {
            fileDirectroy.mkdirs();
        }

        File file = null;
        boolean realPath = true;
        File dst = new File(path, fileName);
        // Writing to name.tmp while the target exists means a failed compress leaves the old file
        // intact; a stale temp file is deleted first.
        if (dst.exists()) {
            // 目标文件已存在时先写入临时文件，成功后再改名
            realPath = false;
            String tmpfileName = StringUtils.concat(fileName, ".tmp");
            file = new File(path, tmpfileName);
            file.delete();
        } else {
            file = new File(path, fileName);
        }

        boolean written = false;
        try {
            fos = new FileOutputStream(file);
            if (isPngFile) {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            } else {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            }
            return written;
        } catch (Throwable e) {
            String errMsg = Log.getStackTraceString(e);
            TaggedLog.warn("photokit", MessageBuilder.concat("compressAndScale writeBitmap2 ", errMsg));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("error", errMsg);
            DoraemonUT.customEvent(null, "writeBitmapError2", params);
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // The temp file replaces the target only after the stream is closed, so the
                // renamed file is complete, and only when compress reported success.
                if (written && !realPath) {
                    File mvToDst = new File(path, fileName);
                    file.renameTo(mvToDst);
                }
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Splits the full path into directory and file name and writes at quality 100; a null bitmap
     * or empty path returns false before any file is touched.
     */
    public static boolean saveBitmapToPath(String path, Bitmap bitmap) {
        if (TextUtils.isEmpty(path) || bitmap == null) {
            return false;
        }
        File file = new File(path);
        return writeBitmapToFile(file.getParent(),file.getName(),bitmap,100);
    }
    /**
     * 根据Exif Orientation信息翻转图片
     * 这里只是旋转，有内存消耗。
     *
     * @param orientation exif的orientation标签
     */
    public static Bitmap rotateBitmapByOrientation(Bitmap bitmap, int orientation) {
        // EXIF values 2 to 8 become a matrix that the bitmap is redrawn through; 1, 0 and any
        // other value return the input untouched. When a new bitmap is produced the input is
        // recycled, so callers must use only the result. Out of memory yields null, any other
        // exception yields the input.
        try {
            Bitmap newbitmap = null;
            Matrix m = new Matrix();
            boolean needCreate = true;
            switch (orientation) {
                case 2: // 左右镜像翻转
                    m.setScale(-1.0f, 1.0f);
                    break;
                case 3:// 180旋转
                    m.setRotate(180);
                    break;
                case 4: // 上下镜像翻转
                    // Rotating 180 degrees and then mirroring horizontally equals a vertical flip.
                    m.setRotate(180);
                    m.postScale(-1.0f, 1.0f);
                    break;
                case 5: // 顺时针90并左右镜像翻转
                    m.setRotate(90);
                    m.postScale(-1.0f, 1.0f);
                    break;
                case 6://顺时针90
                    m.setRotate(90);
                    break;
                case 7:// 逆时针90并左右镜像翻转
                    m.setRotate(-90);
                    m.postScale(-1.0f, 1.0f);
                    break;
                case 8://逆时针90
                    m.setRotate(-90);
                    break;
                default:
                    needCreate = false;
                    newbitmap = bitmap;
                    break;
            }
            if (!needCreate) {
                return newbitmap;
            }
            try {
                newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (newbitmap != bitmap) {//如果createBitmap返回的是原始Bitmap(Matrix不起作用?)，不用回收原始Bitmap
                    bitmap.recycle();
                }
            } catch (OutOfMemoryError ex) {
                String errormsg = ex.getMessage() == null ? "" : ex.getMessage();
                TaggedLog.error("img", MessageBuilder.concat("rotateBitmap OutOfMemory error = ", errormsg, Log.getStackTraceString(ex)));
                ex.printStackTrace();
                return null;
            }

            return newbitmap;
        } catch (Exception ex) {
            String errormsg = ex.getMessage() == null ? "" : ex.getMessage();
            TaggedLog.error("img", MessageBuilder.concat("rotateBitmap inner exception =  ", errormsg, Log.getStackTraceString(ex)));
            ex.printStackTrace();
            return bitmap;
        }
    }

    /**
     * 读入jpeg图片的exif信息
     */
    public static int readJpegOrientation(InputStream inputStream) {
        int orientation = 0x01;
        // 进行判断，支持inputstream是否支持mark，如果支持，那么用完要还原
        if (inputStream.markSupported()) {
            try {
                // The read limit is the byte count available now, so the reset returns the stream
                // to its start and a later decode can read the whole image; a stream without mark
                // support is not rewound after the orientation read.
                inputStream.mark(inputStream.available());
                orientation = JfifUtil.getOrientation(inputStream);
            } catch (IOException e) {
                // 出错时使用默认的0x01，finally时需要reset回没有mark的状态
                orientation = 0x01;
                e.printStackTrace();
            } finally {
                try {
                    inputStream.reset();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            orientation = JfifUtil.getOrientation(inputStream);
        }

        // orientation为0时设置为默认的0x01，而不反转图片
        if (orientation == 0) {
            orientation = 0x01;
        }

        return orientation;
    }

    /**
     * 读入图片文件的exif orientation信息
     */
    public static int readExifOrientation(File file) {
        try {
            // An absent tag and any exception, such as an unreadable file, both give
            // ORIENTATION_NORMAL, so the result can go straight to rotateBitmapByOrientation.
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception ex) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    public static void applyDarkThemeIfNeeded(Context context, ImageView iv){
        if (iv != null && context != null && ThemeHelper.isDarkMode()) {
            StringUtils.onDarkTheme();
        }
    }

    /**
     * 计算相对屏幕尺寸的采样率
     */
    public static int computeScreenSampleSize(Context context, int reqWidth, int reqHeight, float percent) {
        // Only the side matching the display's orientation is compared: a landscape display checks
        // reqWidth, a portrait one reqHeight. For a 1080 by 2340 display at percent 0.5 the limit
        // is 1170, so reqHeight 4000 gives round(3.42) = 3; a request that fits, or any
        // non-positive input, gives 1.
        if (reqWidth <= 0 || reqHeight <= 0 || percent <= 0) {
            return 1;
        }
        int inSampleSize = 1;
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int displayWidth = outMetrics.widthPixels;
        int displayHeight = outMetrics.heightPixels;
        if (displayWidth >= displayHeight) {
            int width = (int) (displayWidth * percent);
            if (width < reqWidth) {
                return Math.round((float) reqWidth / width);
            }
        } else {
            int height = (int) (displayHeight * percent);
            if (height < reqHeight) {
                return Math.round((float) reqHeight / height);
            }
        }
        return inSampleSize;
    }


    /**
     * 保存到手机gallery
     */
    public static void insertImageToGallery(Context context, String filePath) {
        try {
            Uri url = null;
            // An empty row is inserted first so the media store allocates a destination URI; if
            // the file is missing or the copy throws, that row is deleted so no empty entry stays
            // in the gallery. Entries are labeled image/jpeg with the current time as date taken,
            // whatever the file holds.
            ContentResolver localContentResolver = context.getContentResolver();
            ContentValues contentvalues = new ContentValues();
            String description = "dingtalk";
            contentvalues.put("title", "");
            contentvalues.put("description", description);
            contentvalues.put("mime_type", "image/jpeg");
            contentvalues.put("datetaken", Long.valueOf(System.currentTimeMillis()));

            try {
                url = localContentResolver.insert(
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentvalues);
                if (url != null) {

                    File decodeImg = new File(filePath);
                    if (decodeImg.exists() && decodeImg.isFile()) {
                        InputStream is = new FileInputStream(decodeImg);
                        OutputStream fos = null;
                        try {
                            fos = localContentResolver.openOutputStream(url);
                            // Copies in 8 KB chunks; both streams are closed in finally, and a
                            // write failure then reaches the catch that deletes the row.
                            byte[] b = new byte[1024 * 8];
                            int len = 0;
                            while ((len = is.read(b, 0, b.length)) != -1) {
                                fos.write(b, 0, len);
                            }
                        } finally {
                            is.close();
                            if (fos != null) {
                                fos.close();
                            }
                        }

                    } else {
                        localContentResolver.delete(url, null, null);
                        url = null;
                    }
                }
            } catch (Exception ex) {
                if (url != null) {
                    localContentResolver.delete(url, null, null);
                }
                TaggedLog.error("Pick", MessageBuilder.concat("insertImage1:", ex.getMessage()));
            }
            if (url != null) {
                String imagePath=null;
                ContentResolver resolver = context.getContentResolver();

                // Reads back the file path the media store assigned to the new row and broadcasts
                // a scan for that path.
                Cursor cursor = resolver.query(url, new String[]{MediaStore.Images.Media.DATA},
                        null, null, null);
                if (null != cursor) {
                    try {
                        if (cursor.moveToFirst()){
                            imagePath = cursor.getString( 0);
                            scanMediaFile(context,imagePath);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }

        }catch (Throwable e) {
            TaggedLog.error("Pick", MessageBuilder.concat("insertImage2:", e.getMessage()));
            e.printStackTrace();
        }
    }

    public static boolean isLargeImage(long originalSize, int originalwidth, int originalHeight) {
        // Large means a byte size of at least 20971520, or a positive area test, or a positive
        // side test; largeWidth holds the area result and largeHeight the side result.
        boolean largeSize = originalSize >= 20971520L;
        boolean largeWidth = isOversizedArea(originalwidth, originalHeight);
        boolean largeHeight = isOversizedDimension(originalwidth, originalHeight);
        boolean isLarge =  (largeSize || largeWidth || largeHeight);
        return isLarge;
    }

    public static boolean isOversizedArea(int swidth,int sheight) {
        // Multiplying by 4L first promotes the product to long, so 50000 by 50000 cannot overflow;
        // 16384 by 16384 gives exactly 1073741824 and is not over, 16385 by 16384 is.
        return (swidth * 4L) * (sheight) > 1073741824L;
    }

    public static boolean isOversizedDimension(int swidth,int sheight) {
        // A side of exactly 30000 is not over this limit, though such an image is still large by
        // the area test, since 30000 times 30000 times 4 is 3600000000.
        return swidth > 30000L || sheight > 30000L;
    }
    /**
     * 大图 size >= 20M
     * width * height * 4 > 1024M
     * width > 30000 || height > 30000
     * @param imageSize 图片解码大小
     */
    public static boolean isLargeImageWithSize(long originalSize, ImageMetrics.ImageSize imageSize) {
        // Same tests as isLargeImage, but a null size leaves only the byte-size test, so an
        // unmeasured image under 20971520 bytes is not large.
        boolean largeSize = originalSize >= 20971520L;
        boolean largeWidth = false;
        boolean largeHeight = false;
        if (imageSize != null) {
            largeWidth = isOversizedArea(imageSize.width,imageSize.height);
            largeHeight = isOversizedDimension(imageSize.width,imageSize.height);
        }
        boolean isLarge =  (largeSize || largeWidth || largeHeight);
        return isLarge;
    }

    //获取平面尺寸
    public static ImageMetrics.ImageSize getImageSizeFromPath(String path) {
        // Local paths are measured from the file header; other strings are parsed as a media id,
        // directly when already a media id URI or after converting a URL, and the size stored in
        // the id is used. A parse failure is logged and gives null, as does a null media id.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        ImageMetrics.ImageSize imageSize = null;
        if (FileNameUtils.isLocalFile(path)) {
            imageSize = getImageSizeFromFile(new File(path));
        } else {
            try {
                MediaId mediaId = null;
                if (MediaIdManager.isMediaIdUri(path)) {
                    mediaId = MediaIdManager.transferToMediaIdObj(path);
                } else {
                    mediaId = MediaIdManager.transferToMediaIdObj(MediaIdManager.transferToMediaIdFromUrl(path));
                }

                if (mediaId != null) {
                    int width = mediaId.getWidth();
                    int height = mediaId.getHeight();

                    imageSize = new ImageMetrics.ImageSize(width, height);
                }
            } catch (MediaIdEncodingException e) {
                TaggedLog.error("CheckImage", MessageBuilder.concat("check media id fail ", e.getMessage()));
            }

        }

        return imageSize;
    }

    /**
     * 判断是否为超长图
     */
    public static boolean isSuperLongImagePath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        // The long-image rule is BitmapUtil's, applied to the width and height found here; an
        // unmeasurable path counts as not super long.
        ImageMetrics.ImageSize size = getImageSizeFromPath(imagePath);
        boolean isSuper = false;
        if (size != null) {
            isSuper = BitmapUtil.isSuperLongImage(size.width,size.height);
        }
        return isSuper;
    }
    /**
     * 计算超长图片的目标尺寸
     */
    public static ImageMetrics.ImageSize computeTargetSize(String imagePath, int displayWidth, int displayHeight) {

        // The display size comes back unchanged unless the image can be measured and the display
        // height is 10000 or more; the returned height then stays 10000 and only the width is
        // searched.
        ImageMetrics.ImageSize targetSize = new ImageMetrics.ImageSize(displayWidth, displayHeight);
        if (TextUtils.isEmpty(imagePath)) {
            return targetSize;
        }

        ImageMetrics.ImageSize size = getImageSizeFromPath(imagePath);
        if (size == null) {
            return targetSize;
        }
        int targetHeight = displayHeight > 10000 ? 10000 : displayHeight;
        if (targetHeight == 10000) {
            int targetWidth = ImageUrlProcessor.getInstance().matchThumbnailWidth(displayWidth, true);
            // The aspect ratio turns a candidate width into a height: for a 1000 by 20000 image
            // the ratio is 20, so a 900 width gives 18000, above 16384, and the loop must try a
            // smaller width.
            float ratio = (float) size.height / size.width;
            int imageHeight = (int) (targetWidth * ratio);
            int lastWidth = ImageUrlProcessor.getInstance().thumbnailWidths[0];
            int circleMax = 50;
            int circleIndex = 0;
            // Each pass requests a matched width starting 10 below the current one and recomputes
            // the height; it stops once height is at most 16384 and width times height at most
            // 16777216, when the width reaches the first entry of thumbnailWidths, or after 50
            // passes.
            while ((imageHeight > 16384 || targetWidth * imageHeight > 16777216L) && circleIndex < circleMax) {
                targetWidth = ImageUrlProcessor.getInstance().matchThumbnailWidth(targetWidth - 10, false);

                imageHeight = (int) (targetWidth * ratio);
                if (targetWidth <= lastWidth) { //已到最小尺寸
                    break;
                }
                circleIndex ++;
            }
            targetSize = new ImageMetrics.ImageSize(targetWidth, targetHeight);
        }
        return targetSize;
    }


    /**
     * 插入到系统相册
     */
    public static void insertImageIfValid(Context context, String imagePath) {
        // A null context or empty path does nothing; otherwise the path goes to
        // insertImageToGallery.
        if (context == null || TextUtils.isEmpty(imagePath)) {
            return;
        }
        ServiceLocator.getInstance().getConfig();
        ImageUtils.insertImageToGallery(context, imagePath);
    }

    /**
     * 获取图片宽高
     */
    public static ImageMetrics.ImageSize getImageSizeFromFile(File file) {
        ImageMetrics.ImageSize imageSize = null;
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated; an
        // undecodable file leaves the bounds at -1 and gives a -1 by -1 size, while null comes
        // only from an exception such as a null file.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            imageSize = new ImageMetrics.ImageSize(opts.outWidth, opts.outHeight);
        } catch (Exception e) {
            TaggedLog.error("CheckImage", MessageBuilder.concat("decode file fail ", e.getMessage()));
        }

        return imageSize;
    }
}
