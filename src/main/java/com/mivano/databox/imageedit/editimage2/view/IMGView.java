/*
 * Turns touch input into edits on a single IMGImage and draws it. The view's own scroll offset is
 * the pan position, so most image calls receive getScrollX and getScrollY. In doodle and mosaic
 * modes a single finger builds mPenPath. That path is handed to the image as an IMGPath when the
 * finger lifts or a second finger lands. Other modes, and multi-touch, go to the pinch and scroll
 * detectors. Touch-up, crop entry or exit, rotation and clip reset each start onHoming. It runs a
 * ValueAnimator from the image's start homing to its end homing, and touches are ignored until it
 * ends or a new down cancels it.
 */
package com.mivano.databox.imageedit.editimage2.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.mivano.databox.imageedit.editimage2.homing.IMGHoming;
import com.mivano.databox.imageedit.editimage2.homing.IMGHomingEvaluator;
import com.mivano.databox.imageedit.editimage2.img.IMGImage;
import com.mivano.databox.imageedit.editimage2.img.IMGMode;
import com.mivano.databox.imageedit.editimage2.img.IMGPath;
import com.mivano.databox.imageedit.editimage2.img.IMGText;
import com.mivano.databox.imageedit.utils.GPUImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's canvas: draws the IMGImage (image, mosaic and doodle layers, crop shade and
 * window), turns touches into strokes in doodle and mosaic modes and into pan, zoom and crop
 * gestures otherwise, and animates the image back into place ("homing") after each gesture.
 * Text stickers are child views.
 */
public class IMGView extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Length in milliseconds of every homing animation started by onHoming.
     */
    private static final long HOMING_DURATION = 200L;

    /**
     * Milliseconds between a finger lifting and onSteady running. A new ACTION_DOWN removes the
     * pending run, so only a pause this long with no touch triggers it.
     */
    private static final long STEADY_DELAY = 1200L;

    /**
     * The one image model; every draw, gesture and edit call in this view is forwarded to it.
     */
    private final IMGImage mImage;

    /**
     * Reports one-finger scrolls, which MoveAdapter routes to onScroll.
     */
    private final GestureDetector mGDetector;

    /**
     * Pinch detector with this view as listener. onScaleBegin and onScale act only when
     * mPointerCount is above 1.
     */
    private final ScaleGestureDetector mSGDetector;

    /**
     * Paint for the stroke in progress. Its style is set in the constructor; width and colour are
     * set on each draw in onDrawPen.
     */
    private final Paint mPenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The stroke in progress, in raw touch coordinates without the scroll offset. onPathDone
     * copies it into an IMGPath and then resets it.
     */
    private final Path mPenPath = new Path();

    /**
     * True from a one-finger ACTION_DOWN in doodle or mosaic mode until onPathDone. It gates both
     * appending MOVE points and drawing the live stroke.
     */
    private boolean isPenDown = false;

    /**
     * Colour for new doodle strokes, used both for the live draw and for the IMGPath that is
     * saved.
     */
    private int mPenColor = IMGPath.BASE_DOODLE_COLOR;

    /**
     * Width for the live stroke and the saved one. onDrawPen reads it on every draw, so a change
     * also affects a stroke already under way.
     */
    private float mPenWidth = 20F;

    /**
     * Pointer count of the latest event, stored before the detectors run because the scale
     * callbacks read it.
     */
    private int mPointerCount = 0;

    /**
     * Replaced by a new animator on each onHoming call; null until the first one.
     */
    private ValueAnimator mHomingAnimator;

    /**
     * While true, onDrawImages skips the doodle layer, giving a before/after view.
     */
    private boolean isHideDoodle = false;

    /**
     * While true, onDrawImages skips the mosaic layer.
     */
    private boolean isHideMosaic = false;

    // Strokes present when the current mode was entered; cancelling drops the ones after them.
    private int mModeDoodleCount = 0;

    /**
     * The mosaic counterpart of mModeDoodleCount, taken from mMosaicIndex + 1 in setMode.
     */
    private int mModeMosaicCount = 0;

    // Stickers added since the current mode was entered; cancelling text mode removes them.
    private final List<IMGStickerView> mModeStickers = new ArrayList<>();

    /**
     * Set by onStickerEdit. The next reviseStickerText writes into this sticker instead of adding
     * one, then clears it.
     */
    private IMGStickerView mEditingSticker;

    /**
     * Held as one instance so that removeCallbacks matches the run that postDelayed posted.
     */
    private final Runnable mSteadyRunnable = this::onSteady;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; without this the image would never be drawn.
        setWillNotDraw(false);
        mImage = new IMGImage(context);
        // MoveAdapter turns the detector's scroll callbacks into calls to onScroll.
        mGDetector = new GestureDetector(context, new MoveAdapter());
        mSGDetector = new ScaleGestureDetector(context, this);
        mPenPaint.setStyle(Paint.Style.STROKE);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public IMGImage getImage() {
        return mImage;
    }

    public void initImageBitmap(Bitmap bitmap) {
        mImage.initImageBitmap(bitmap);
        invalidate();
    }

    public IMGMode getMode() {
        return mImage.getMode();
    }

    public void setMode(IMGMode mode) {
        IMGMode previous = mImage.getMode();
        if (mode != IMGMode.TEXT) {
            mImage.stickAll();
        }
        mImage.setMode(mode);
        // Snapshot of what counts as "before this mode". For example, mDoodleIndex 2 gives a count
        // of 3, so cancel keeps strokes 0 to 2.
        mModeDoodleCount = mImage.mDoodleIndex + 1;
        mModeMosaicCount = mImage.mMosaicIndex + 1;
        mModeStickers.clear();
        // Entering or leaving crop changes the frame the image settles into, so the view animates
        // there; other switches only redraw.
        if (previous == IMGMode.CROP || mode == IMGMode.CROP) {
            onHoming();
        }
        invalidate();
    }

    /**
     * Keeps the edits of the current mode.
     */
    public void saveClick() {
        // Doodle and mosaic strokes are already in the image's lists, so those modes have nothing
        // to commit here.
        switch (mImage.getMode()) {
            case CROP:
                mImage.clip(getScrollX(), getScrollY());
                break;
            case ADJUST:
                mImage.saveAdjust();
                break;
            case TEXT:
                mImage.stickAll();
                break;
            default:
                break;
        }
        // Stickers added so far are now kept and no longer removed by cancelClick.
        mModeStickers.clear();
        invalidate();
    }

    /**
     * Drops the edits made since the current mode was entered.
     */
    public void cancelClick() {
        switch (mImage.getMode()) {
            case CROP:
                mImage.toBackupClip();
                break;
            case DOODLE:
                // Drops strokes drawn after the snapshot. For example, a count of 3 with 5 strokes
                // removes indices 3 and 4.
                if (mModeDoodleCount < mImage.mDoodles.size()) {
                    mImage.mDoodles.subList(mModeDoodleCount, mImage.mDoodles.size()).clear();
                }
                // Clamps the index to the last kept stroke; if undo already moved it lower, it
                // stays. A count of 0 leaves the index at -1.
                mImage.mDoodleIndex = Math.min(mImage.mDoodleIndex, mModeDoodleCount - 1);
                break;
            case MOSAIC:
                if (mModeMosaicCount < mImage.mMosaics.size()) {
                    mImage.mMosaics.subList(mModeMosaicCount, mImage.mMosaics.size()).clear();
                }
                mImage.mMosaicIndex = Math.min(mImage.mMosaicIndex, mModeMosaicCount - 1);
                break;
            case ADJUST:
                mImage.cancelAdjust();
                break;
            case TEXT:
                // Only stickers added through reviseStickerText since the mode began are removed.
                // Text changed on older stickers is not put back.
                for (IMGStickerView sticker : mModeStickers) {
                    mImage.onRemoveSticker(sticker);
                    removeView(sticker);
                }
                mModeStickers.clear();
                break;
            default:
                break;
        }
        invalidate();
    }

    public void undoDoodle() {
        mImage.undoDoodle();
        invalidate();
    }

    public void redoDoodle() {
        mImage.redoDoodle();
        invalidate();
    }

    public boolean isUndoDoodle() {
        return mImage.isUndoDoodle();
    }

    public boolean isRedoDoodle() {
        return mImage.isRedoDoodle();
    }

    public void undoMosaic() {
        mImage.undoMosaic();
        invalidate();
    }

    public void redoMosaic() {
        mImage.redoMosaic();
        invalidate();
    }

    public boolean isUndoMosaic() {
        return mImage.isUndoMosaic();
    }

    public boolean isRedoMosaic() {
        return mImage.isRedoMosaic();
    }

    public void undoAdjust() {
        mImage.undoAdjust();
        invalidate();
    }

    public void redoAdjust() {
        mImage.redoAdjust();
        invalidate();
    }

    public boolean isUndoAdjust() {
        return mImage.isUndoAdjust();
    }

    public boolean isRedoAdjust() {
        return mImage.isRedoAdjust();
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    /**
     * The int width is stored as a float pixel width.
     */
    public void setPenWidth(int width) {
        mPenWidth = width;
    }

    public void setEraser(boolean isEraser) {
        mImage.setEraser(isEraser);
    }

    public void restoreClip() {
        mImage.resetClip();
        onHoming();
    }

    /**
     * Ignored while homing, so a second tap cannot rotate from a half-animated state. The turn is
     * -90 degrees, animated by onHoming.
     */
    public void doRotate() {
        if (!isHoming()) {
            mImage.rotate(-90);
            onHoming();
        }
    }

    /**
     * Flipping redraws at once, with no homing animation.
     */
    public void doFlip() {
        mImage.flip();
        invalidate();
    }

    public void onAdjustImageBegin() {
        mImage.onAdjustImageBegin();
    }

    public void onAdjustImage(GPUImageUtils.AdjustMode mode, int value) {
        mImage.onAdjustImage(mode, value);
        invalidate();
    }

    public void markAdjustValue() {
        mImage.markAdjustValue();
    }

    public void onAdjustBeforeAfterDown() {
        mImage.onAdjustBeforeAfterDown();
        invalidate();
    }

    public void onAdjustBeforeAfterUp() {
        mImage.onAdjustBeforeAfterUp();
        invalidate();
    }

    public void onDoodleBeforeAfterDown() {
        // Held only while the before/after control is pressed; the Up call shows the doodles
        // again.
        isHideDoodle = true;
        invalidate();
    }

    public void onDoodleBeforeAfterUp() {
        isHideDoodle = false;
        invalidate();
    }

    public void onMosaicBeforeAfterDown() {
        isHideMosaic = true;
        invalidate();
    }

    public void onMosaicBeforeAfterUp() {
        isHideMosaic = false;
        invalidate();
    }

    /**
     * Puts the text on the sticker being edited, or on a new sticker in the middle of the view.
     */
    public void reviseStickerText(IMGText text) {
        // Null or empty text changes nothing, and a sticker being edited keeps its old text.
        if (text == null || text.isEmpty()) {
            mEditingSticker = null;
            return;
        }
        // The parent check skips a sticker that is no longer a child of this view; a new sticker
        // is added instead.
        if (mEditingSticker != null && mEditingSticker.getParent() == this) {
            mEditingSticker.setText(text);
            mEditingSticker = null;
            return;
        }
        IMGStickerView sticker = new IMGStickerView(getContext(), this);
        sticker.setText(text);
        // Sets a translation equal to the scroll. With centre gravity, this puts the sticker in
        // the middle of the visible part of the scrolled view.
        sticker.setX(getScrollX());
        sticker.setY(getScrollY());
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Recorded so that cancelClick in text mode can remove it.
        mModeStickers.add(sticker);
        mImage.addSticker(sticker);
    }

    void onStickerShowing(IMGStickerView sticker) {
        mImage.onShowing(sticker);
        invalidate();
    }

    void onStickerDismiss(IMGStickerView sticker) {
        mImage.onDismiss(sticker);
        invalidate();
    }

    void onStickerEdit(IMGStickerView sticker) {
        mEditingSticker = sticker;
    }

    /**
     * The edited image at its own resolution: the clipped area with the strokes and stickers.
     */
    public Bitmap saveBitmap() {
        mImage.stickAll();
        // Example: a 500x300 clip frame at image scale 0.5, rotated 90, gives 300x500 bounds. The
        // 1/scale factor of 2 then makes a 600x1000 bitmap.
        float scale = 1F / mImage.getScale();
        RectF frame = new RectF(mImage.getClipFrame());
        Matrix m = new Matrix();
        // The clip frame is turned about its centre to get its on-screen bounds. Scaling about the
        // top-left keeps that corner fixed while sizing the bounds to image resolution.
        m.setRotate(mImage.getRotate(), frame.centerX(), frame.centerY());
        m.mapRect(frame);
        m.setScale(scale, scale, frame.left, frame.top);
        m.mapRect(frame);
        // Each side is at least 1, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(frame.width())),
                Math.max(1, Math.round(frame.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Together these map a view point x to scale·(x − left), so the rotated clip bounds fill
        // the bitmap from (0,0).
        canvas.translate(-frame.left, -frame.top);
        canvas.scale(scale, scale, frame.left, frame.top);
        onDrawImages(canvas);
        // The save/restore keeps any canvas change from onDrawStickerClip confined to the sticker
        // pass.
        canvas.save();
        mImage.onDrawStickerClip(canvas);
        mImage.onDrawStickers(canvas);
        canvas.restore();
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gives the image the view's new size to lay itself out against.
        mImage.onWindowChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onDrawImages(canvas);
    }

    private void onDrawImages(Canvas canvas) {
        canvas.save();
        RectF clipFrame = mImage.getClipFrame();
        // Image, mosaic, doodle and shade are all drawn rotated about the clip frame's centre. The
        // crop window, drawn after restore, is not rotated.
        canvas.rotate(mImage.getRotate(), clipFrame.centerX(), clipFrame.centerY());
        mImage.onDrawImage(canvas);

        IMGMode mode = mImage.getMode();
        boolean drawingMosaic = isPenDown && mode == IMGMode.MOSAIC;
        // Drawn when saved mosaics exist or a mosaic stroke is in progress. The live stroke goes
        // between onDrawMosaicsPath and onDrawMosaic, which gets back the count the first call
        // returned.
        if (!isHideMosaic && (mImage.hasMosaic() || drawingMosaic)) {
            int count = mImage.onDrawMosaicsPath(canvas);
            if (drawingMosaic) {
                onDrawPen(canvas);
            }
            mImage.onDrawMosaic(canvas, count);
        }
        boolean drawingDoodle = isPenDown && mode == IMGMode.DOODLE;
        // Same layering as the mosaic pass, for doodles.
        if (!isHideDoodle && (mImage.hasDoodle() || drawingDoodle)) {
            int count = mImage.onDrawDoodlePath(canvas);
            if (drawingDoodle) {
                onDrawPen(canvas);
            }
            mImage.onDrawDoodle(canvas, count);
        }
        mImage.onDrawShade(canvas);
        canvas.restore();

        if (mode == IMGMode.CROP) {
            canvas.save();
            // The view canvas is already offset by minus the scroll; this cancels it so the crop
            // window stays fixed on screen.
            canvas.translate(getScrollX(), getScrollY());
            mImage.onDrawClip(canvas);
            canvas.restore();
        }
    }

    /**
     * The stroke being drawn, in view coordinates, undoing the image rotation.
     */
    private void onDrawPen(Canvas canvas) {
        RectF clipFrame = mImage.getClipFrame();
        canvas.save();
        // The outer canvas is rotated about the clip centre and shifted by minus the scroll.
        // Reversing the rotation, then adding the scroll, puts the raw-coordinate path back under
        // the finger.
        canvas.rotate(-mImage.getRotate(), clipFrame.centerX(), clipFrame.centerY());
        canvas.translate(getScrollX(), getScrollY());
        // The image's eraser paint is used only when its eraser flag is on and the paint exists.
        // Width is set on whichever paint is used, colour only on the pen paint.
        Paint paint = mImage.isEraser && mImage.mEraserPaint != null ? mImage.mEraserPaint : mPenPaint;
        paint.setStrokeWidth(mPenWidth);
        if (paint == mPenPaint) {
            mPenPaint.setColor(mPenColor);
        }
        canvas.drawPath(mPenPath, paint);
        canvas.restore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down during homing cancels the animation and takes the whole gesture from the
            // stickers. In crop mode every gesture goes to this view.
            if (isHoming()) {
                stopHoming();
                return true;
            }
            if (mImage.getMode() == IMGMode.CROP) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each down clears the pending steady run and each up or cancel re-arms it, so onSteady
        // fires STEADY_DELAY after the last lift.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mSteadyRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                postDelayed(mSteadyRunnable, STEADY_DELAY);
                break;
            default:
                break;
        }

        // Checked after the timer step so the timer is still managed while homing. A false return
        // on a down also gives up the rest of that gesture.
        if (isHoming()) {
            return false;
        }

        mPointerCount = event.getPointerCount();
        boolean handled = mSGDetector.onTouchEvent(event);
        IMGMode mode = mImage.getMode();
        // The scale detector sees every event. In drawing modes a second finger saves the stroke
        // and switches to panning; a single finger draws.
        if (mode != IMGMode.DOODLE && mode != IMGMode.MOSAIC) {
            handled |= mGDetector.onTouchEvent(event);
        } else if (mPointerCount > 1) {
            onPathDone();
            handled |= mGDetector.onTouchEvent(event);
        } else {
            handled |= onTouchPath(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onTouchDown gets raw view coordinates and onTouchUp gets the scroll. Every up or
                // cancel starts homing, even after a stroke.
                mImage.onTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mImage.onTouchUp(getScrollX(), getScrollY());
                onHoming();
                break;
            default:
                break;
        }
        return handled;
    }

    private boolean onTouchPath(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on the down keeps the gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
                mPenPath.reset();
                mPenPath.moveTo(event.getX(), event.getY());
                isPenDown = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no pen down is not drawn; this happens after a second finger has
                // ended the stroke.
                if (isPenDown) {
                    mPenPath.lineTo(event.getX(), event.getY());
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onPathDone();
                return true;
            default:
                return false;
        }
    }

    private void onPathDone() {
        // The copy is needed because mPenPath is reset and reused. A tap with no movement holds
        // only a moveTo, which Path.isEmpty treats as empty, so no stroke is added.
        if (isPenDown && !mPenPath.isEmpty()) {
            mImage.addPath(new IMGPath(new Path(mPenPath), mImage.getMode(), mPenColor, mPenWidth),
                    getScrollX(), getScrollY());
        }
        mPenPath.reset();
        isPenDown = false;
        invalidate();
    }

    private boolean onScroll(float dx, float dy) {
        // GestureDetector distances are old minus new position, so the image gets the finger's own
        // movement. If it returns a homing, that homing is applied instead of scrolling.
        IMGHoming homing = mImage.onScroll(getScrollX(), getScrollY(), -dx, -dy);
        if (homing != null) {
            toApplyHoming(homing);
            return true;
        }
        // Scroll follows the rounded distance; for example, dx 3.6 adds 4 to scrollX.
        return onScrollTo(getScrollX() + Math.round(dx), getScrollY() + Math.round(dy));
    }

    private boolean onScrollTo(int x, int y) {
        // scrollTo redraws only on a change, so a false result tells callers to invalidate
        // themselves.
        if (getScrollX() != x || getScrollY() != y) {
            scrollTo(x, y);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (mPointerCount > 1) {
            // Adding the scroll converts the screen focus point into the scrolled content
            // coordinates the image uses.
            mImage.onScale(detector.getScaleFactor(),
                    getScrollX() + detector.getFocusX(), getScrollY() + detector.getFocusY());
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (mPointerCount > 1) {
            mImage.onScaleBegin();
            return true;
        }
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The detector calls this only after onScaleBegin has returned true.
        mImage.onScaleEnd();
    }

    /**
     * A while after the last touch the crop window settles back into place.
     */
    private void onSteady() {
        // Skipped while homing. Otherwise the image settles and onHoming animates it to its new
        // place.
        if (!isHoming()) {
            mImage.onSteady();
            onHoming();
        }
    }

    private boolean isHoming() {
        return mHomingAnimator != null && mHomingAnimator.isRunning();
    }

    private void stopHoming() {
        if (mHomingAnimator != null) {
            mHomingAnimator.cancel();
        }
    }

    private void onHoming() {
        invalidate();
        // Cancelling a running animator triggers onAnimationCancel before the new one is built.
        stopHoming();
        // Both ends are read from the image at the current scroll. Each frame then goes through
        // onAnimationUpdate.
        IMGHoming start = mImage.getStartHoming(getScrollX(), getScrollY());
        IMGHoming end = mImage.getEndHoming(getScrollX(), getScrollY());
        mHomingAnimator = ValueAnimator.ofObject(new IMGHomingEvaluator(), start, end);
        mHomingAnimator.setDuration(HOMING_DURATION);
        mHomingAnimator.addUpdateListener(this);
        mHomingAnimator.addListener(this);
        mHomingAnimator.start();
    }

    private void toApplyHoming(IMGHoming homing) {
        mImage.setScale(homing.scale);
        mImage.setRotate(homing.rotate);
        // Scale and rotation are set directly and position becomes the scroll offset. If the
        // scroll does not change, invalidate is still needed to show the new scale or rotation.
        if (!onScrollTo(Math.round(homing.x), Math.round(homing.y))) {
            invalidate();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The image gets the fraction before the interpolated homing is applied.
        mImage.onHoming(animation.getAnimatedFraction());
        toApplyHoming((IMGHoming) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mImage.onHomingStart(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the image asks for a clip when the animation ends, the clip's homing is applied at
        // once, without animating.
        if (mImage.onHomingEnd(getScrollX(), getScrollY(), false)) {
            toApplyHoming(mImage.clip(getScrollX(), getScrollY()));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mImage.onHomingCancel(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending steady run and any animation so neither acts on the image after the
        // view leaves its window.
        removeCallbacks(mSteadyRunnable);
        stopHoming();
    }

    private class MoveAdapter extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes the down count as handled in non-drawing modes, so the view
            // keeps receiving the gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return IMGView.this.onScroll(distanceX, distanceY);
        }
    }
}
