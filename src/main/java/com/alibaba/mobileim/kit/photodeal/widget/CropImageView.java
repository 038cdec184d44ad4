/*
 * Overlays an adjustable crop rectangle on an image: the area outside it is shaded, the rectangle
 * carries a thirds grid, and a rotate icon marks each corner handle. ImageRectHelper reports the
 * image rectangle through onImageRect, which shrinks it and makes it both the crop rectangle and
 * the limit the crop may not leave. onTouchEvent then drags one corner or moves the whole
 * rectangle. It keeps the crop inside those bounds, at least 66 px a side, and at the fixed
 * width/height ratio when ratio is non-negative. The first drag calls activateCrop, which updates
 * the owning PhotoDealActivity. Lifting the finger posts message 0 to a static handler that all
 * instances share and that attach and detach reference-count.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.mobileim.kit.photodeal.PhotoDealActivity;

import unnamed.CropHandler;
import unnamed.DensityUtil;
import unnamed.DrawableRes;
import unnamed.ImageRectHelper;
import unnamed.OnImageMoveListener;
import unnamed.StringRes;

public class CropImageView extends View implements ImageRectHelper.OnImageRectListener,OnImageMoveListener
{
    public Context context;
    public Bitmap rotateBitmap;
    /**
     * Corner handle squares, 66x66 and centered on each crop corner. They are re-set on every draw
     * and used as the icon destinations.
     */
    public RectF topLeftHandleRect;
    public RectF topRightHandleRect;
    public RectF bottomLeftHandleRect;
    /**
     * Touch rectangles are the handle squares grown by 20 px on each side; onTouchEvent hit-tests
     * these, not the handles.
     */
    public RectF bottomLeftTouchRect;
    public Paint gridPaint;
    public RectF bottomRightHandleRect;
    public RectF bottomRightTouchRect;
    public RectF topLeftTouchRect;
    public RectF topRightTouchRect;
    public Paint handlePaint;
    public float lastTouchX;
    public float lastTouchY;
    public RectF topShadeRect;
    public RectF rightShadeRect;
    public RectF leftShadeRect = new RectF();
    public RectF bottomShadeRect;
    public Paint shadePaint;
    /**
     * Current crop in view pixels. draw and getCropRect read it; only applyCropRect, setCropRect
     * and onTouchEvent change it.
     */
    public RectF cropRect = new RectF();
    public Rect bitmapSrcRect;
    /**
     * Outer limit for cropRect, set together with it by applyCropRect and setCropRect.
     */
    public RectF cropBoundsRect;
    /**
     * Corner being dragged: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right; chosen on
     * ACTION_DOWN.
     */
    public int dragHandle;
    /**
     * Snapshot taken before each MOVE change so a rejected change can be undone.
     */
    public RectF previousCropRect;
    /**
     * Set on ACTION_DOWN; while true, draw prints the rounded crop size below the rectangle.
     */
    public volatile boolean showSize;
    public Paint textPaint;
    public float sizeTextOffset;
    public float textSize;
    /**
     * 1 idle, 2 moving the whole rectangle, 3 dragging a corner.
     */
    public int touchMode;
    /**
     * Width divided by height for fixed-ratio cropping; any negative value, such as the default
     * -1, means free-form.
     */
    public float ratio;
    public Matrix scaleMatrix;
    /**
     * Set only by activateCrop and never cleared afterwards, so later calls do nothing.
     */
    public boolean activated;
    public OnCropActiveListener cropActiveListener;
    /**
     * Shared by all instances. It is created by the first initialize or attach that finds it null
     * and dropped when attachedCount reaches zero.
     */
    public static Handler backgroundHandler;
    /**
     * Number of instances attached to a window, counted across all instances.
     */
    private static int attachedCount;

    public CropImageView(final Context context) {
        super(context);
        touchMode = 1;
        rotateBitmap = null;
        topShadeRect = new RectF();
        rightShadeRect = new RectF();
        leftShadeRect = new RectF();
        bottomShadeRect = new RectF();
        cropRect = new RectF();
        bitmapSrcRect = new Rect();
        cropBoundsRect = new RectF();
        previousCropRect = new RectF();
        ratio = -1f;
        showSize = false;
        sizeTextOffset = 50f;
        textSize = 10f;
        activated = false;
        scaleMatrix = new Matrix();
        // Everything above must be allocated before initialize, which writes into bitmapSrcRect;
        // initialize also replaces textSize and sizeTextOffset with values from DensityUtil.dp2px.
        initialize(context);
    }
    
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchMode = 1;
        rotateBitmap = null;
        topShadeRect = new RectF();
        rightShadeRect = new RectF();
        leftShadeRect = new RectF();
        bottomShadeRect = new RectF();
        cropRect = new RectF();
        bitmapSrcRect = new Rect();
        cropBoundsRect = new RectF();
        previousCropRect = new RectF();
        ratio = -1f;
        showSize = false;
        sizeTextOffset = 50f;
        textSize = 10f;
        activated = false;
        scaleMatrix = new Matrix();
        // Same setup order as the single-argument constructor.
        initialize(context);
    }
    
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchMode = 1;
        rotateBitmap = null;
        topShadeRect = new RectF();
        rightShadeRect = new RectF();
        leftShadeRect = new RectF();
        bottomShadeRect = new RectF();
        cropRect = new RectF();
        bitmapSrcRect = new Rect();
        cropBoundsRect = new RectF();
        previousCropRect = new RectF();
        ratio = -1f;
        showSize = false;
        sizeTextOffset = 50f;
        textSize = 10f;
        activated = false;
        scaleMatrix = new Matrix();
        initialize(context);
    }
    
    public void applyCropRect(final RectF rect, final float ratio) {
        this.ratio = ratio;
        // Free-form: the crop covers the whole given rectangle.
        if (ratio < 0f) {
            setCropRect(rect);
            return;
        }
        // Fixed ratio: the crop starts centered, sized from half the shorter side of rect.
        // Example: rect 400x300 with ratio 1 gives a preferred 150x150, scale factors 0.375 and
        // 0.5, and a 150x150 cropRect on the same center.
        cropBoundsRect.set(rect);
        cropRect.set(rect);
        float prefferedWidth;
        float prefferedHeight;
        if (cropRect.width() >= cropRect.height()) {
            prefferedHeight = cropRect.height() / 2f;
            prefferedWidth = prefferedHeight * this.ratio;
        }
        else {
            prefferedWidth = rect.width() / 2f;
            prefferedHeight = prefferedWidth / this.ratio;
        }
        final float scaleX = prefferedWidth / cropRect.width();
        final float scaleY = prefferedHeight / cropRect.height();
        scaleRect(cropRect, scaleX, scaleY);
        invalidate();
    }
    
    /**
     * The overlay is drawn after super.draw so it sits on top. Handle and touch rectangles are
     * recomputed here, so the hit areas in onTouchEvent follow the last drawn frame.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
        // The four bands tile everything outside cropRect: full-width top and bottom bands, plus
        // left and right bands as tall as the crop.
        topShadeRect.set(0f, 0f, width, cropRect.top);
        leftShadeRect.set(0f, cropRect.top, cropRect.left, cropRect.bottom);
        rightShadeRect.set(cropRect.right, cropRect.top, width, cropRect.bottom);
        bottomShadeRect.set(0f, cropRect.bottom, width, height);
        canvas.drawRect(topShadeRect, shadePaint);
        canvas.drawRect(leftShadeRect, shadePaint);
        canvas.drawRect(rightShadeRect, shadePaint);
        canvas.drawRect(bottomShadeRect, shadePaint);
        // Half the side of each handle square; the 66 px minimum side in onTouchEvent is twice
        // this.
        int handleSize = 33;
        topLeftHandleRect.set(cropRect.left - handleSize, cropRect.top - handleSize, cropRect.left + handleSize, cropRect.top + handleSize);
        topRightHandleRect.set(cropRect.right - handleSize, cropRect.top - handleSize, cropRect.right + handleSize, cropRect.top + handleSize);
        bottomLeftHandleRect.set(cropRect.left - handleSize, cropRect.bottom - handleSize, cropRect.left + handleSize, cropRect.bottom + handleSize);
        bottomRightHandleRect.set(cropRect.right - handleSize, cropRect.bottom - handleSize, cropRect.right + handleSize, cropRect.bottom + handleSize);
        setTouchArea(topLeftTouchRect, topLeftHandleRect);
        setTouchArea(topRightTouchRect, topRightHandleRect);
        setTouchArea(bottomLeftTouchRect, bottomLeftHandleRect);
        setTouchArea(bottomRightTouchRect, bottomRightHandleRect);
        gridPaint.setStyle(Paint.Style.STROKE);
            // Two inner lines at each third plus the outer edges form the grid; this uses the
            // current crop height and width.
            final float hHeight = cropRect.height() / 3.0f;
            canvas.drawLine(cropRect.left, cropRect.top, cropRect.right, cropRect.top, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.top + hHeight, cropRect.right, cropRect.top + hHeight, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.top + hHeight * 2.0f, cropRect.right, cropRect.top + hHeight * 2.0f, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.right, cropRect.bottom, gridPaint);
            final float wWidth = cropRect.width() / 3.0f;
            canvas.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left + wWidth, cropRect.top, cropRect.left + wWidth, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left + wWidth * 2.0f, cropRect.top, cropRect.left + wWidth * 2.0f, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.right, cropRect.top, cropRect.right, cropRect.bottom, gridPaint);
            if (showSize) {
                // Size text is centered horizontally, sizeTextOffset pixels below the crop's
                // bottom edge.
                canvas.drawText(Math.round(cropRect.width()) + "x" + Math.round(cropRect.height()), cropRect.centerX(), cropRect.bottom + sizeTextOffset, textPaint);
            }
            // bitmapSrcRect covers the whole icon, so it is scaled into each 66x66 handle square.
            canvas.drawBitmap(rotateBitmap, bitmapSrcRect, topLeftHandleRect, null);
            canvas.drawBitmap(rotateBitmap, bitmapSrcRect, topRightHandleRect, null);
            canvas.drawBitmap(rotateBitmap, bitmapSrcRect, bottomLeftHandleRect, null);
            canvas.drawBitmap(rotateBitmap, bitmapSrcRect, bottomRightHandleRect, null);
        }
    }
    
    @Override
    public void onImageRect(final RectF rect) {
        // The matrix is reused, so it is reset first. The passed rect is changed in place, scaled
        // about its own center by the constant. Example: 1000x800 becomes about 900.7x720.6, then
        // serves as both crop and bounds in free-form mode.
        scaleMatrix.reset();
        final float scale = 0.90071994f;
        scaleMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());
        scaleMatrix.mapRect(rect);
        applyCropRect(rect, -1f);
    }
    
    /**
     * Returns a copy, so changes made by the caller do not move the overlay.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }
    
    public float getRatio() {
        return ratio;
    }
    
    /**
     * Creates the shared handler thread if none exists, then builds the paints and decodes the
     * corner icon from resources.
     */
    public final void initialize(final Context context) {
        if (backgroundHandler == null) {
        	HandlerThread handlerThread = new HandlerThread("CropImageView");
        	handlerThread.start();
        	backgroundHandler = new CropHandler(this, handlerThread.getLooper());            	
        }
        this.context = context;
        this.textSize = DensityUtil.dp2px(context, 13.0f);
        this.sizeTextOffset = DensityUtil.dp2px(context, 18.0f);
        (this.shadePaint = new Paint()).setColor(Color.parseColor("#B0000000"));
        this.rotateBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.aliwx_photo_deal_crop_rotate);
        this.bitmapSrcRect.set(0, 0, this.rotateBitmap.getWidth(), this.rotateBitmap.getHeight());
        // Placeholder 66x66 squares at the origin. draw moves them onto the crop corners; until
        // the first draw the touch areas sit at the view's top-left.
        this.topLeftHandleRect = new RectF(0f, 0f, 33 * 2f, 33 * 2f);
        this.topRightHandleRect = new RectF(this.topLeftHandleRect);
        this.bottomLeftHandleRect = new RectF(this.topLeftHandleRect);
        this.bottomRightHandleRect = new RectF(this.topLeftHandleRect);
        this.topLeftTouchRect = new RectF(this.topLeftHandleRect);
        this.topRightTouchRect = new RectF(this.topLeftHandleRect);
        this.bottomLeftTouchRect = new RectF(this.topLeftHandleRect);
        this.bottomRightTouchRect = new RectF(this.topLeftHandleRect);
        (this.gridPaint = new Paint()).setColor(Color.WHITE);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        (this.textPaint = new Paint()).setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.textSize);
        (this.handlePaint = new Paint()).setStyle(Paint.Style.FILL_AND_STROKE);
        this.handlePaint.setColor(Color.TRANSPARENT);
    }
    
    /**
     * Removing message 0 cancels any delayed message posted by an earlier ACTION_UP.
     * cropActiveListener must be a PhotoDealActivity or the cast throws ClassCastException. The
     * activity's send button text and mainImage mode are then switched.
     */
    public final void activateCrop() {
        if (!this.activated) {
            this.activated = true;
            if (CropImageView.backgroundHandler != null) {
                CropImageView.backgroundHandler.removeMessages(0);
            }
            if (this.cropActiveListener != null) {
                PhotoDealActivity activity = (PhotoDealActivity)this.cropActiveListener;
                activity.sendButton.setText(activity.getString(StringRes.dt_photo_cut));
                activity.mainImage.setMode(4);
            }
        }
    }
    
    /**
     * Scales width and height about the center. Example: 200 wide with x = 0.5 gives halfDiffX =
     * -50, so left moves +50 and right -50, leaving 100 wide.
     */
    public static void scaleRect(final RectF rect, final float x, final float y) {
        final float origWidth = rect.width();
        final float origHeight = rect.height();
        final float newWidth = origWidth * x;
        final float newHeight = origHeight * y;
        final float halfDiffX = (newWidth - origWidth) / 2f;
        final float halfDiffY = (newHeight - origHeight) / 2f;
        rect.left -= halfDiffX;
        rect.top -= halfDiffY;
        rect.right += halfDiffX;
        rect.bottom += halfDiffY;
    }
    
    public static final void translateRect(final RectF rect, final float deltaX, final float deltaY) {
        rect.left += deltaX;
        rect.right += deltaX;
        rect.top += deltaY;
        rect.bottom += deltaY;
    }
    
    /**
     * Scaling by 1 and 1 leaves cropRect as it is, so crop and bounds start equal.
     */
    public void setCropRect(final RectF rect) {
        cropBoundsRect.set(rect);
        cropRect.set(rect);
        scaleRect(cropRect, 1f, 1f);
        invalidate();
    }
    
    /**
     * Only stores the value; cropRect is not refitted, but corner drags use the new ratio at once.
     */
    public void setRatio(final float v) {
        ratio = v;
    }
    
    /**
     * Grows the hit area 20 px past the handle on every side, e.g. a 66 px handle gives a 106 px
     * touch square.
     */
    public final void setTouchArea(final RectF touchRect, final RectF handleRect) {
        touchRect.set(handleRect.left - 20f, handleRect.top - 20f, handleRect.right + 20f, handleRect.bottom + 20f);
    }
    
    public void setmCropActiveListener(final OnCropActiveListener mCropActiveListener) {
        cropActiveListener = mCropActiveListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedCount++;
        // Recreates the shared handler if an earlier detach quit it.
        if (backgroundHandler == null) {
            HandlerThread handlerThread = new HandlerThread("CropImageView");
            handlerThread.start();
            backgroundHandler = new CropHandler(this, handlerThread.getLooper());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attachedCount--;
        if (attachedCount <= 0 && CropImageView.backgroundHandler != null) {
            // Quits the shared thread once no instance is attached; the next attach creates a
            // new one.
            CropImageView.backgroundHandler.getLooper().quit();
            CropImageView.backgroundHandler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * handled starts as the base View's result and is set true only when ACTION_DOWN lands on a
     * handle or inside cropRect. Returning true on ACTION_DOWN is what makes the framework send
     * the later MOVE and UP events here.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        final int actionCode = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        // Masking keeps only the action code and drops the pointer-index bits carried by
        // multi-touch actions.
        switch (actionCode & 0xFF) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                this.touchMode = 1;
                if (CropImageView.backgroundHandler != null) {
                    // Message 0 is posted 500 ms after release; activateCrop removes it.
                    CropImageView.backgroundHandler.sendEmptyMessageDelayed(0, 500L);
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.showSize = true;
                int mode = -1;
                // Corners are tested before the interior, so a touch inside both a handle's touch
                // area and cropRect drags the corner.
                if (this.topLeftTouchRect.contains(x, y)) {
                    mode = 1;
                }
                else if (this.topRightTouchRect.contains(x, y)) {
                    mode = 2;
                }
                else if (this.bottomLeftTouchRect.contains(x, y)) {
                    mode = 3;
                }
                else if (this.bottomRightTouchRect.contains(x, y)) {
                    mode = 4;
                }
                else {
                    mode = -1;
                }
                if (mode > 0) {
                    this.dragHandle = mode;
                    this.touchMode = 3;
                    this.activateCrop();
                    handled = true;
                    break;
                }
                if (this.cropRect.contains(x, y)) {
                    this.touchMode = 2;
                    this.activateCrop();
                    handled = true;
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.touchMode == 3) {
                    // Corner drag: the chosen corner jumps straight to the finger, then the checks
                    // below correct or undo it.
                    this.previousCropRect.set(this.cropRect);
                    switch (this.dragHandle) {
                        case 1: {
                            this.cropRect.left = x;
                            this.cropRect.top = y;
                            break;
                        }
                        case 2: {
                            this.cropRect.right = x;
                            this.cropRect.top = y;
                            break;
                        }
                        case 3: {
                            this.cropRect.left = x;
                            this.cropRect.bottom = y;
                            break;
                        }
                        case 4: {
                            this.cropRect.right = x;
                            this.cropRect.bottom = y;
                            break;
                        }
                    }
                    if (this.ratio < 0.0f) {
                        // A width under 66 px, including a negative one when the corner crosses
                        // the opposite edge, undoes only that axis; the other axis keeps its new
                        // value.
                        if (this.cropRect.width() < 66f) {
                            this.cropRect.left = this.previousCropRect.left;
                            this.cropRect.right = this.previousCropRect.right;
                        }
                        if (this.cropRect.height() < 66f) {
                            this.cropRect.top = this.previousCropRect.top;
                            this.cropRect.bottom = this.previousCropRect.bottom;
                        }
                        // Each edge is then clamped to the bounds on its own.
                        if (this.cropRect.left < this.cropBoundsRect.left) {
                            this.cropRect.left = this.cropBoundsRect.left;
                        }
                        if (this.cropRect.right > this.cropBoundsRect.right) {
                            this.cropRect.right = this.cropBoundsRect.right;
                        }
                        if (this.cropRect.top < this.cropBoundsRect.top) {
                            this.cropRect.top = this.cropBoundsRect.top;
                        }
                        if (this.cropRect.bottom > this.cropBoundsRect.bottom) {
                            this.cropRect.bottom = this.cropBoundsRect.bottom;
                        }
                        this.invalidate();
                    }
                    else {
                        // The vertical edge away from the dragged side is recomputed from the
                        // width. Example: ratio 1, rect (100,100,300,300), top-left dragged to
                        // (120,130): width 180, so bottom becomes 310.
                        switch (this.dragHandle) {
                            case 1:
                            case 2: {
                                this.cropRect.bottom = this.cropRect.top + (this.cropRect.right - this.cropRect.left) / this.ratio;
                                break;
                            }
                            case 3:
                            case 4: {
                                this.cropRect.top = this.cropRect.bottom - (this.cropRect.right - this.cropRect.left) / this.ratio;
                                break;
                            }
                        }
                        // Any bound or size failure undoes the whole move, which keeps the ratio
                        // exact.
                        if (this.cropRect.left < this.cropBoundsRect.left || this.cropRect.right > this.cropBoundsRect.right || this.cropRect.top < this.cropBoundsRect.top || this.cropRect.bottom > this.cropBoundsRect.bottom || this.cropRect.width() < 66f || this.cropRect.height() < 66f) {
                            this.cropRect.set(this.previousCropRect);
                        }
                        this.invalidate();
                    }
                }
                else if (this.touchMode == 2) {
                    // The delta is measured from the previous event; lastTouchX and lastTouchY are
                    // updated after every event, including ACTION_DOWN.
                    final float deltaX = x - this.lastTouchX;
                    final float deltaY = y - this.lastTouchY;
                    this.previousCropRect.set(this.cropRect);
                    translateRect(this.cropRect, deltaX, deltaY);
                    // Each edge past its bound shifts the whole rectangle back by the overshoot,
                    // keeping its size. Example: left 5 px past the bounds moves the rectangle 5
                    // px right.
                    final float shiftXLeft = this.cropBoundsRect.left - this.cropRect.left;
                    if (shiftXLeft > 0f) {
                        translateRect(this.cropRect, shiftXLeft, 0f);
                    }
                    final float shiftXRight = this.cropBoundsRect.right - this.cropRect.right;
                    if (shiftXRight < 0f) {
                        translateRect(this.cropRect, shiftXRight, 0f);
                    }
                    final float shiftYTop = this.cropBoundsRect.top - this.cropRect.top;
                    if (shiftYTop > 0f) {
                        translateRect(this.cropRect, 0f, shiftYTop);
                    }
                    final float shiftYBottom = this.cropBoundsRect.bottom - this.cropRect.bottom;
                    if (shiftYBottom < 0f) {
                        translateRect(this.cropRect, 0f, shiftYBottom);
                    }
                    this.invalidate();
                    this.activateCrop();
                }
                break;
            }
        }
        this.lastTouchX = x;
        this.lastTouchY = y;
        return handled;
    }

    /**
     * Image move notifications are ignored; the crop rectangle does not follow the image.
     */
    @Override
    public void onImageMove(float x, float y) {

    }

    /**
     * Declares no methods; activateCrop casts the listener to PhotoDealActivity instead.
     */
    public interface OnCropActiveListener
    {
    }
}
