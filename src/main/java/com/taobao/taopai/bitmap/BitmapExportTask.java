/*
 * Turns one YUV camera frame into a compressed image on a background thread. The caller sets
 * input, crop, rotation and output before execute. doInBackground runs getInput, which creates a
 * RenderScript context, converts the frame to a full-size ARGB bitmap in doConversion, crops and
 * rotates it, and destroys the context. It then publishes the bitmap through publishProgress and
 * compresses it to outputPath or to a byte array. The task's result is the File, the byte[], or
 * the Exception caught at either stage, so callers must check its type.
 */
package com.taobao.taopai.bitmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.taobao.taopai.ref.AtomicRefCounted;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public class BitmapExportTask extends AsyncTask<Void, Bitmap, Object> {
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * Its backing array is read directly with array(), so the buffer must be array-backed and hold
     * a full frame of the given size and format.
     */
    private AtomicRefCounted<ByteBuffer> image;
    private int width;
    private int height;
    private int format;
    /**
     * An empty rectangle, such as the default (0,0,0,0), means the whole frame is kept.
     */
    private final Rect crop = new Rect();
    /**
     * Degrees; only 90 and 270 swap the output width and height, and any other value keeps the
     * crop size.
     */
    private int rotation = 0;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int quality = 100;
    /**
     * When null, the compressed bytes are returned in memory instead of written to a file.
     */
    private File outputPath;

    public BitmapExportTask(Context context) {
        // Only the application context is kept, so the task does not hold on to an Activity while
        // it runs.
        this.context = context.getApplicationContext();
    }

    private byte[] doByteArrayOutput(Bitmap bitmap) throws Exception {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(
                compressFormat,
                quality,
                byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * The stream is closed in finally, so the file handle is released even when compress throws.
     */
    private void doFileOutput(Bitmap bitmap, File path) throws Exception {
        final FileOutputStream fileOutputStream = new FileOutputStream(path);
        try {
            bitmap.compress(
                    compressFormat,
                    quality,
                    fileOutputStream);
        } finally {
            fileOutputStream.close();
        }
    }

    private Bitmap doConversion(RenderScript renderScript) throws Exception {
        final int cropLeft;
        final int cropTop;
        final int cropRight;
        final int cropBottom;

        // Rect.isEmpty is true when right <= left or bottom <= top, so any such crop falls back to
        // the full width x height.
        if (crop.isEmpty()) {
            cropLeft = 0;
            cropTop = 0;
            cropRight = width;
            cropBottom = height;
        } else {
            cropLeft = crop.left;
            cropTop = crop.top;
            cropRight = crop.right;
            cropBottom = crop.bottom;
        }

        final Allocation yuvSource = newInputAllocation(renderScript);
        final ScriptIntrinsicYuvToRGB yuvToRgb = ScriptIntrinsicYuvToRGB.create(renderScript, Element.RGBA_8888(renderScript));

        // The conversion always fills a bitmap the size of the whole frame; cropping happens
        // afterwards on the CPU.
        final Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Allocation rgbDestination = Allocation.createFromBitmap(renderScript, scaledBitmap);

        yuvToRgb.setInput(yuvSource);
        yuvToRgb.forEach(rgbDestination);
        // Copies the converted pixels from the allocation back into the bitmap before the
        // RenderScript objects are destroyed.
        rgbDestination.copyTo(scaledBitmap);
        yuvToRgb.destroy();
        yuvSource.destroy();

        rgbDestination.destroy();

        // Example: crop (100,50,740,530) gives 640x480, and with rotation 90 the output bitmap is
        // 480x640.
        final int cropWidth = cropRight - cropLeft;
        final int cropHeight = cropBottom - cropTop;

        final int destWidth;
        final int destHeight;

        switch (this.rotation) {
        case 90:
        case 270:
            destWidth = cropHeight;
            destHeight = cropWidth;
            break;
        default:
            destWidth = cropWidth;
            destHeight = cropHeight;
            break;
        }

        // With no crop and no rotation the full-frame bitmap is returned as is, skipping the extra
        // copy.
        if (width == cropWidth
                && height == cropHeight
                && rotation == 0) {
            return scaledBitmap;
        }

        final Bitmap croppedBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);

        final Matrix matrix = new Matrix();
        // Moves the crop centre to the origin, rotates about it, then moves it to the output
        // centre. For crop (100,50,740,530) the centre (420,290) lands at (240,320) of a 480x640
        // output. Integer division can shift odd sizes by half a pixel.
        matrix.setTranslate(-(cropLeft + cropRight)/2, -(cropTop + cropBottom)/2);
        matrix.postRotate(this.rotation);
        matrix.postTranslate(destWidth/2, destHeight/2);
        final Canvas canvas = new Canvas(croppedBitmap);
        canvas.drawBitmap(scaledBitmap, matrix, null);
        // The full-frame bitmap is no longer needed once drawn, so its pixel memory is freed right
        // away.
        scaledBitmap.recycle();

        return croppedBitmap;
    }

    /**
     * Builds a YUV allocation of width x height in the given format and copies the whole backing
     * array into it.
     */
    private Allocation newInputAllocation(RenderScript renderScript) {
        final byte[] array = image.get().array();
        Type type = new Type.Builder(renderScript, Element.YUV(renderScript))
                .setYuvFormat(format)
                .setX(width)
                .setY(height)
                .create();

        Allocation allocation = Allocation.createTyped(renderScript, type, Allocation.USAGE_SCRIPT);
        allocation.copyFrom(array);
        return allocation;
    }

    /**
     * The RenderScript context is destroyed in finally whether or not the conversion throws.
     */
    private Bitmap getInput() throws Exception {
        final RenderScript renderScript = RenderScript.create(context);
        final Bitmap bitmap;
        try {
            bitmap = doConversion(renderScript);
        } finally {
            renderScript.destroy();
        }
        return bitmap;
    }

    @Override
    public Object doInBackground(Void... somethings) {
        Bitmap bitmap;
        try {
            bitmap = getInput();
        } catch (Exception exception) {
            return exception;
        }
        publishProgress(bitmap);
        try {
            if(outputPath!=null){
                doFileOutput(bitmap,outputPath);
                return outputPath;
            }
            return doByteArrayOutput(bitmap);
        } catch (Exception exception) {
            return exception;
        }
    }

    /**
     * Coordinates are in source-frame pixels, with right and bottom exclusive, and are applied
     * before rotation.
     */
    public void setCrop(int left, int top, int right, int bottom) {
        this.crop.set(left, top, right, bottom);
    }

    public void setInput(AtomicRefCounted<ByteBuffer> image, int width, int height, int format) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setOutput(Bitmap.CompressFormat format, int quality) {
        this.compressFormat = format;
        this.quality = quality;
    }
    public void setOutputPath(File path){
        this.outputPath = path;
    }
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
