/*
 * Glide bitmap transformation that center-crops the source to the target's aspect ratio at source
 * resolution, then paints it through a shader into a rounded rectangle whose radius is rescaled to
 * that resolution. Corners switched off by setNeedCorner are then painted back square. The output
 * bitmap comes from Glide's bitmap pool and goes back to it through the returned resource. The
 * radius and corner flags feed the disk cache key, equals and hashCode alike.
 */
package com.mivano.common.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {
    /**
     * Corner radius measured against the target height; transform rescales it to the cropped
     * bitmap.
     */
    public float radius;
    /**
     * Fetched once from the Glide singleton; it supplies the output bitmap and takes it back when
     * the resource is released.
     */
    public final BitmapPool mBitmapPool;
    public final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    public final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public boolean isLeftTop;  //左上角是否设置圆角
    public boolean isRightTop;  //右上角是否设置圆角
    public boolean isLeftBottom;  //左下角是否设置圆角
    public boolean isRightBotoom;  //右下角是否设置圆角

    /**
     * 构建RoundedCornersTransform 需要传入裁剪的radius 像素值
     * @param context
     * @param radius
     */
    public RoundedCornersTransform(Context context,float radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * 设置裁剪角的开关
     * @param isLeftTop 左上
     * @param isRightTop 右上
     * @param isLeftBottom 左下
     * @param isRightBotoom 右下
     */
    public void setNeedCorner(boolean isLeftTop,boolean isRightTop,boolean isLeftBottom,boolean isRightBotoom){
        // A false flag makes transform paint that corner square. The fields start false, so
        // without this call every corner stays square and the result is a plain cropped rectangle.
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBotoom = isRightBotoom;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int finalWidth, finalHeight;
        // Wide target: keep the full source width and derive the height from the target ratio,
        // fitting the height instead if that would not fit. Example: a 200x100 target on a 300x400
        // source gives 300x150. On a 300x120 source, 150 exceeds 120, so the result becomes
        // 240x120.
        if (outWidth > outHeight) {
            finalWidth = source.getWidth();
            finalHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            finalHeight = source.getHeight();
            finalWidth = (int) (source.getHeight() * ((float) outWidth / outHeight));
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // A square target uses the shorter source side for both sides.
            finalHeight = Math.min(source.getWidth(), source.getHeight());
            finalWidth = finalHeight;
        }

        // Converts target pixels to output-bitmap pixels: radius 10, outHeight 100 and finalHeight
        // 150 give 15. This local shadows the field for the rest of the method.
        float radius = this.radius * ((float) finalHeight / outHeight);

        // Glide's pool get returns a cleared bitmap, and createBitmap starts transparent, so the
        // areas outside the round rect stay transparent.
        Bitmap outBitmap = mBitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();

        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Centers the crop window in the source; the 300x400 source cropped to 300x150 gives dx 0
        // and dy 125.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            // The negative offset makes canvas pixel (0,0) sample source pixel (dx,dy), so the
            // middle of the source is drawn.
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

        //设置绘制圆角矩形的半径//
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //左上//
        if(!isLeftTop){
            canvas.drawRect(0,0,radius,radius, paint);
        }
        //右上//
        if(!isRightTop){
            canvas.drawRect(canvas.getWidth()-radius,0,canvas.getWidth(), radius, paint);
        }
        //左下//
        if(!isLeftBottom){
            canvas.drawRect(0,canvas.getHeight()-radius,radius, canvas.getHeight(), paint);
        }
        //右下//
        if(!isRightBotoom){
            canvas.drawRect(canvas.getWidth()-radius,canvas.getHeight()-radius,canvas.getWidth(), canvas.getHeight(), paint);
        }

        return BitmapResource.obtain(outBitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID bytes followed by the radius truncated to int, written as 4 big-endian
        // bytes, then one byte per corner switch.
        messageDigest.update(ID_BYTES);
        byte[] radiusData = ByteBuffer.allocate(4).putInt((int) radius).array();
        messageDigest.update(radiusData);
        messageDigest.update(new byte[]{(byte) (isLeftTop ? 1 : 0), (byte) (isRightTop ? 1 : 0),
                (byte) (isLeftBottom ? 1 : 0), (byte) (isRightBotoom ? 1 : 0)});
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            // Equality compares radius and corner switches, matching the fields hashCode uses.
            return other.radius == radius && other.isLeftTop == isLeftTop
                    && other.isRightTop == isRightTop && other.isLeftBottom == isLeftBottom
                    && other.isRightBotoom == isRightBotoom;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-569625254, Util.hashCode(radius, Util.hashCode(isLeftTop,
                Util.hashCode(isRightTop, Util.hashCode(isLeftBottom, Util.hashCode(isRightBotoom))))));
    }
}
