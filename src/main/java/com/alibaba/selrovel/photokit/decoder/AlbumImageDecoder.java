/*
 * Resizes and shapes decoded bitmaps in three modes. Normal center-crops into a size-by-size
 * square. Right and Left copy the image and cut a frame with rounded corners and a pointed tail on
 * one side. scaleSize picks the decode size first, then transform shapes the decoded bitmap. The
 * mirror helpers read the width field that transform sets, so Left draws the Right shape flipped
 * horizontally.
 */
package com.alibaba.selrovel.photokit.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.selrovel.photokit.bitmaps.BitmapsFactory;

import unnamed.BaseImageDecoder;
import unnamed.DisplayUtils;
import unnamed.ImageSize;

public class AlbumImageDecoder extends BaseImageDecoder {
    public int size;//目标边长
    public Mode mode;//显示模式，Left时需要水平翻转
    public Integer width;//用于在需要对bitmap进行水平翻转的时候计算镜像坐标
    /**
     * Given in dp. With the 4 dp corner radius, the straight edge beside the tail sits 5 dp in
     * from the bitmap side.
     */
    public static int CORNER_MARGIN = 4 + 5;//边距
    public final static Paint PAINT = new Paint(6);

    public AlbumImageDecoder(int size, Mode mode) {
        this.size = size;
        this.mode = mode;
    }

    @Override
    public ImageSize scaleSize(int origW, int origH) {
        ImageSize size = null;
        // Returns null when either dimension is zero or negative.
        if ((origW > 0) && (origH > 0)) {

            // Taking the larger ratio keeps the shorter side at size. For size 200 on an 800x400
            // image, max(0.25, 0.5) = 0.5, which gives 400x200.
            float scale = Math.max(this.size/(float)origW,this.size/(float)origH); // scale by the smaller side

            // The scale is clamped so small images are never upscaled.
            if (scale > 1) {
                scale = 1;
            }

            size = new ImageSize((int) (origW * scale), (int) (origH * scale));
        }
        return size;
    }

    @Override
    public Bitmap transform(Bitmap origin) {
        final int margin=CORNER_MARGIN;
        if(mode.equals(Mode.Normal)) {
            final int width=size;
            final int height=size;
            // An origin that is already size-by-size is returned unchanged.
            if (origin.getWidth() != width || origin.getHeight() != height) {
                //scale and translate matrix
                final Matrix matrix = new Matrix();

                float scale;
                float dx = 0;
                float dy = 0;

                // Width equals height here, so this tests for a landscape source. For example,
                // 400x200 into 100 scales by 0.5 to 200x100 and shifts left by about 50 px to keep
                // the middle.
                if (origin.getWidth() * width > origin.getHeight() * height) {
                    scale = (float) width / (float) origin.getHeight();
                    dx = (width - origin.getWidth() * scale) * 0.5f;
                } else {
                    scale = (float) width / (float) origin.getWidth();
                    dy = (height - origin.getHeight() * scale) * 0.5f;
                }
                matrix.setScale(scale, scale);
                matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

                //draw to canvas
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // Some bitmaps report no config, so ARGB_8888 is the fallback.
                if (origin.getConfig() != null) {
                    config = origin.getConfig();
                }
                Bitmap newBM = Bitmap.createBitmap(width, height, config);
                if (newBM != null) {
                    newBM.setHasAlpha(origin.hasAlpha());
                    Canvas canvas = new Canvas(newBM);
                    canvas.drawBitmap(origin, matrix, PAINT);
                    canvas.setBitmap(null);
                    // Origin is recycled only after a new bitmap was drawn, so callers must not
                    // reuse it after a resized result.
                    if (!origin.isRecycled()) {
                        origin.recycle();
                    }
                }
                return newBM;
            }
            return origin;
        }

        //先创建一个和origin等尺寸的bitmap assistBitmap
        //用PorterDuff.Mode.DST_OUT把clipPath和外框圆角区域变为完全透明
        if(origin == null){
            return null;
        }else{
            // The copy has the same size as origin, and in this branch origin is not recycled.
            Bitmap assistBitmap = BitmapsFactory.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.RGB_565);
            if (assistBitmap == null) {
                return null;
            }
            // This must be set before any mirror helper runs, since in Left mode they compute x as
            // width - x.
            this.width = assistBitmap.getWidth();
            Canvas cachedCanvas = new Canvas(assistBitmap);

            // This local paint shadows the static PAINT, so the shared paint never gets this color
            // or xfermode.
            Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
            PAINT.setColor(0xffffffff);
            PAINT.setStyle(Paint.Style.FILL);
            PAINT.setAntiAlias(true);
            // In Right mode the path covers the strip right of the body edge, minus a triangle
            // whose tip touches the bitmap edge 19 dp above the bottom. Clearing it therefore
            // leaves a pointed tail.
            Path clipPath = new Path();
            clipPath.moveTo(mirrorX(assistBitmap.getWidth()), assistBitmap.getHeight());
            clipPath.lineTo(mirrorX(assistBitmap.getWidth() - dpToPx(margin)), assistBitmap.getHeight());   //水平
            final float radius = 4;
            //水平翻转的时候arcTo参数中的oval区域和起始角度需要处理
            clipPath.arcTo(new RectF(mirrorRect(assistBitmap.getWidth() - dpToPx(margin) - dpToPx(radius), assistBitmap.getHeight() - dpToPx(radius) * 2, assistBitmap.getWidth() - dpToPx(margin) + dpToPx(radius), assistBitmap.getHeight())), mirrorStartAngle(90), mirrorAngle(-90));    //弧
            clipPath.lineTo(mirrorX(assistBitmap.getWidth() - dpToPx(margin) + dpToPx(radius)), assistBitmap.getHeight() - dpToPx(radius) - dpToPx(10));     //垂直
            clipPath.lineTo(mirrorX(assistBitmap.getWidth()), assistBitmap.getHeight() - dpToPx(radius) - dpToPx(10) - dpToPx(5));  //斜线
            clipPath.lineTo(mirrorX(assistBitmap.getWidth() - dpToPx(margin) + dpToPx(radius)), assistBitmap.getHeight() - dpToPx(radius) - dpToPx(10) - dpToPx(5) * 2);   //斜线
            clipPath.lineTo(mirrorX(assistBitmap.getWidth() - dpToPx(margin) + dpToPx(radius)), dpToPx(radius));  //垂直
            clipPath.arcTo(new RectF(mirrorRect(assistBitmap.getWidth() - dpToPx(margin) - dpToPx(radius), 0, assistBitmap.getWidth() - dpToPx(margin) + dpToPx(radius), dpToPx(radius) * 2)), mirrorStartAngle(0), mirrorAngle(-90)); //弧
            clipPath.lineTo(mirrorX(assistBitmap.getWidth()), 0);      //水平
            clipPath.close();

            // Covers the two corners on the opposite side, outside their 4 dp quarter arcs, so
            // clearing it rounds those corners.
            Path outterFramePath = new Path();     //圆角矩形外框
            outterFramePath.moveTo(mirrorX(0), 0);
            outterFramePath.lineTo(mirrorX(dpToPx(radius)), 0); //水平
            outterFramePath.arcTo(new RectF(mirrorRect(0, 0, dpToPx(radius) * 2, dpToPx(radius) * 2)), mirrorStartAngle(270), mirrorAngle(-90));  //弧
            outterFramePath.lineTo(mirrorX(0), assistBitmap.getHeight() - dpToPx(radius));   //垂直
            outterFramePath.arcTo(new RectF(mirrorRect(0, assistBitmap.getHeight() - dpToPx(radius) * 2, dpToPx(radius) * 2, assistBitmap.getHeight())), mirrorStartAngle(180), mirrorAngle(-90));    //弧
            outterFramePath.lineTo(mirrorX(0), assistBitmap.getHeight());
            outterFramePath.close();

            PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // Origin must be drawn before the DST_OUT paths, because those paths only act on
            // pixels already in the bitmap.
            cachedCanvas.drawBitmap(origin, 0, 0, null);

            cachedCanvas.drawPath(outterFramePath, PAINT);
            cachedCanvas.drawPath(clipPath, PAINT);

            PAINT.setXfermode(null);
            return assistBitmap;
        }
    }

    /**
     * Right keeps the coordinate, and any other mode reflects it across width. For example, with
     * width 100, x 30 maps to 70.
     */
    public final int mirrorX(int x){
        return mode.equals(Mode.Right)? x:width - x;
    }

    public final float mirrorAngle(int angle){
        return mode.equals(Mode.Right)? angle:-angle;
    }

    /**
     * When reflected, left and right swap places so the rectangle stays well-formed.
     */
    public final RectF mirrorRect(int left, int top, int right, int bottom){
        return mode.equals(Mode.Right)? new RectF(left, top, right, bottom):
                new RectF(width - right, top, width - left, bottom);
    }

    /**
     * A horizontal flip swaps 0 and 180 degrees and leaves 90 and 270 alone. Since mirrorAngle
     * also negates the sweep, start 90 with sweep -90 becomes start 90 with sweep 90.
     */
    public final float mirrorStartAngle(int startAngle){
        return mode.equals(Mode.Right)? startAngle : (startAngle == 180 || startAngle == 0) ? 180 - startAngle : startAngle ;
    }


    public enum Mode{
        Right,
        Left,
        Normal
    }


    public int dpToPx(float dp) {
        return DisplayUtils.dp2px(Doraemon.getContext(), dp);
    }
}
