/*
 * Loads images from file paths at a reduced sample size, re-encodes bitmaps through JPEG, writes
 * them to disk and reads their EXIF rotation. loadImageByPath chains getSampledBitmap and
 * compressBitmap. getSampledBitmap and getBilinearResamplingBitmap size large images through
 * computeSizeByAndroid, which rounds the estimate from computeInitialSampleSize. Every method
 * first offers its call to $surgeonFlag through InstrumentAPI under a fixed key and, when that is
 * accepted, returns the dispatched result instead of running its own body.
 */
package com.mivano.databox.imageedit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.log.TraceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * Hook checked at the top of every method; when InstrumentAPI.support accepts it for a
     * method's key, surgeon$dispatch does that method's work.
     */
    private static transient ISurgeon $surgeonFlag;
    public static final String TAG = "BitmapUtils";
    /**
     * Pixel count (width times height) up to which images decode at full size: 12 * 1024 * 1024 is
     * 12,582,912, so a 4000x3000 photo (12,000,000) keeps sample size 1.
     */
    public static final int MIN_SIZE = 12 * 1024 * 1024;
    public static final int MAX_SIZE = 102092420;

    /**
     * Returns null if sampling fails or yields null, because compressBitmap throws on a null image
     * and the catch keeps null; if only compression fails, the uncompressed sampled bitmap is
     * returned.
     */
    public static Bitmap loadImageByPath(String filePath, int width, int height) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-621470334")) {
            return (Bitmap) surgeon.surgeon$dispatch("-621470334", new Object[]{filePath, width, height});
        }
        Bitmap bitmap = null;
        try {
            bitmap = getSampledBitmap(filePath, width, height);
            //压缩
            bitmap = compressBitmap(bitmap, 90);
        } catch (Exception e) {
            TraceUtil.trace(e);
        }


        return bitmap;
    }

    /**
     * Round-trips the image through an in-memory JPEG at the given quality, returning a new bitmap
     * of the same size that carries the JPEG loss; image must not be null.
     */
    public static Bitmap compressBitmap(Bitmap image, int quality) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1931690207")) {
            return (Bitmap) surgeon.surgeon$dispatch("-1931690207", new Object[]{image, quality});
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//压缩
        byte[] bytes = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }


    /**
     * Writes bmp as a PNG under external storage; filename is appended straight to the directory
     * path, so it needs its own leading separator. Returns false for a null bitmap, unmounted
     * storage, too little free space, an unopenable file or a failed close, otherwise the result
     * of compress.
     */
    public static boolean saveBitmap2file(Bitmap bmp, String filename) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-963275757")) {
            return (Boolean) surgeon.surgeon$dispatch("-963275757", new Object[]{bmp, filename});
        }
        if (bmp == null)
            return false;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        int quality = 100;
        FileOutputStream stream = null;

        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                return false;
            }
            File sdCardDir = Environment.getExternalStorageDirectory();
            // The space check uses the bitmap's in-memory byte count as the size estimate.
            long availableBlocks = sdCardDir.getFreeSpace();
            if (availableBlocks < bmp.getByteCount()) {
                return false;
            }
            File file = new File(sdCardDir + filename);
            File dir = file.getParentFile();
            dir.mkdirs();

            stream = new FileOutputStream(sdCardDir.getPath() + filename);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found" + e.getMessage());
            return false;
        }
        boolean saved = bmp.compress(format, quality, stream);
        try {
            // A failed close returns false even if compress succeeded.
            stream.close();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap2file" + e.getMessage());
            return false;
        }
        return saved;
    }


    /**
     * 根据路径获取缩略图
     */
    public static Bitmap getSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1488930284")) {
            return (Bitmap) surgeon.surgeon$dispatch("-1488930284", new Object[]{filePath, reqWidth, reqHeight});
        }
        // decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the header into outWidth and outHeight without allocating
        // pixels; the flag must be cleared before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        options.inJustDecodeBounds = false;

        // Example: 6000x4000 is 24,000,000 pixels, above MIN_SIZE but not above MAX_SIZE, so it
        // decodes at 3000x2000. Beyond MAX_SIZE, reqWidth * reqHeight becomes the pixel budget.
        if (originalWidth * originalHeight <= MIN_SIZE) {
            options.inSampleSize = 1;
        } else if (originalWidth * originalHeight <= MAX_SIZE) {
            options.inSampleSize = 2;
        } else {
            options.inSampleSize = computeSizeByAndroid(options, -1, reqHeight * reqWidth);
        }
        // Two bytes per pixel instead of four, with no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filePath, options);

    }


    /**
     * For images above MIN_SIZE, decodes at full size, then scales down with filtering by the
     * computed factor: 5000x4000 with 1000x1000 requested gives ceil(sqrt(20)) = 5, rounded to 8,
     * so 625x500. Smaller images return unscaled.
     */
    public static Bitmap getBilinearResamplingBitmap(String filePath, int reqWidth, int reqHeight) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1502832168")) {
            return (Bitmap) surgeon.surgeon$dispatch("1502832168", new Object[]{filePath, reqWidth, reqHeight});
        }

        Bitmap result;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;

        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        if (originalWidth * originalHeight <= MIN_SIZE) {
            return BitmapFactory.decodeFile(filePath, options);
        } else {
            options.inJustDecodeBounds = false;
            Bitmap original = BitmapFactory.decodeFile(filePath, options);
            int suggestedSdkDecoder_sampleSize = computeSizeByAndroid(options, -1, reqHeight * reqWidth);
            int toRealWidth = original.getWidth() / suggestedSdkDecoder_sampleSize;
            int toRealHeight = original.getHeight() / suggestedSdkDecoder_sampleSize;
            result = Bitmap.createScaledBitmap(original, toRealWidth, toRealHeight, true);
            options.inJustDecodeBounds = false;
        }

        return result;
    }


    /**
     * Estimates up to 8 rise to the next power of two (3 becomes 4, 5 becomes 8); larger ones rise
     * to the next multiple of 8 ((12 + 7) / 8 * 8 = 16).
     */
    public static int computeSizeByAndroid(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "681575120")) {
            return (Integer) surgeon.surgeon$dispatch("681575120", new Object[]{options, minSideLength, maxNumOfPixels});
        }
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Reads the dimensions in options; -1 means no limit. lowerBound is the smallest factor
     * fitting maxNumOfPixels; upperBound is the largest keeping both sides at least minSideLength,
     * else 128. Example: 4000x3000 with a 1,000,000 budget gives ceil(sqrt(12)) = 4. On conflict
     * lowerBound wins.
     */
    public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "203043128")) {
            return (Integer) surgeon.surgeon$dispatch("203043128", new Object[]{options, minSideLength, maxNumOfPixels});
        }
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / (double) minSideLength), Math.floor(h / (double) minSideLength));

        if (upperBound < lowerBound) {
            return lowerBound;
        } else {
            return maxNumOfPixels == -1 && minSideLength == -1 ? 1 : (minSideLength == -1 ? lowerBound : upperBound);
        }
    }


    /**
     * Odd sides are first made even. Ratios above 0.5625 give 1 below a 1664 long side, 2 below
     * 4990, 4 between 4990 and 10240, else longSide / 1280, so exactly 4990 gives 3; 3000x4000
     * (ratio 0.75) gives 2.
     */
    public static int computeSizeByLuban(int inWidth, int inHeight) {
        int result = 1;
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "965020443")) {
            return (Integer) surgeon.surgeon$dispatch("965020443", new Object[]{inWidth, inHeight});
        }

        if (inWidth % 2 == 1) {
            inWidth += 1;
        }
        if (inHeight % 2 == 1) {
            inHeight += 1;
        }

        int longSide = Math.max(inWidth, inHeight);

        // ratio of the short side to the long side
        float scale = (float) Math.min(inWidth, inHeight) / longSide;

        if (scale <= 1 && scale > 0.5625) {
            if (longSide >= 1664) {
                result = longSide < 4990 ? 2 : (longSide > 4990 && longSide < 10240 ? 4 : longSide / 1280);
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            if (longSide / 1280 != 0) {
                result = longSide / 1280;
            }
        } else {
            // Example: 1000x3000 has ratio 1/3, so 3000 / 3840 rounds up to 1.
            result = (int) Math.ceil(longSide / (1280.0 / scale));
        }
        return result;
    }

    /**
     * Replaces any file at path with a JPEG at quality 90; an IOException while opening, flushing
     * or closing gives false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-451300055")) {
            return (Boolean) surgeon.surgeon$dispatch("-451300055", new Object[]{bitmap, path});
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return true;

        } catch (IOException e) {
            Log.e(TAG, "saveBitmap" + e.getMessage());
            return false;
        }
    }

    /**
     * An unreadable file, a missing tag or any orientation other than the three rotations, such as
     * a mirrored one, gives 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1193851438")) {
            return (Integer) surgeon.surgeon$dispatch("-1193851438", new Object[]{filepath});
        }
        ExifInterface exif;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            Log.e(TAG, "ExifOrientation" + e.getMessage());
            return degree;
        }

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        if (orientation != -1) {
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }
}
