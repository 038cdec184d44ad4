/*
 * Every edit is appended to one list, and the shown bitmap is rebuilt by replaying that list on a
 * fresh mutable copy of the decoded source, so undo only has to drop the last entry and redraw. In
 * brush or mosaic mode, touches are mapped through the inverted image matrix into the current
 * picture's pixels, and each gesture becomes one stroke. Crop rectangles from the overlay are
 * mapped the same way. The saved JPEG path is cached until the next redraw clears it.
 */
package com.alibaba.mobileim.kit.photodeal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alibaba.mobileim.kit.photodeal.widget.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

import unnamed.BackTextActionListener;
import unnamed.CropActionListener;
import unnamed.FinishWatcher;
import unnamed.ImageAction;
import unnamed.RotateAction;
import unnamed.StickerRotateListener;
import unnamed.TextAction;
import unnamed.TextActionCacheQuery;

/**
 * The photo editor's canvas (the layout's main_image): shows the picture fitted to the view and
 * keeps the user's edits as a list of actions (brush and mosaic strokes, crops, turns) that undo
 * takes back one by one; the picture is drawn anew from the file and the actions, and saved beside
 * the cache when the editor finishes. Modes as the screen sets them: 0 none, 1 brush, 2 mosaic,
 * 3 text, 4 crop, 5 turning.
 */
public class PhotoDealImageView extends ActionImageView {

    /** A brush or mosaic stroke, in the picture's coordinates at the time it was drawn. */
    static final class StrokeAction extends ImageAction {
        /**
         * The coordinates belong to the picture as it stood after every earlier action, and replay
         * keeps that order.
         */
        final Path path = new Path();
        int color;
        float width;
        boolean mosaic;
    }

    /** A crop to a rectangle of the picture. */
    static final class CropAction extends ImageAction {
        final RectF rect = new RectF();
    }

    /** A turn by a multiple of 90 degrees. */
    static final class TurnAction extends RotateAction {
        float degrees;
    }

    /**
     * Undo, removeActions and the action count all work on this list, and any listener set through
     * setLinkedListOperateListner is handed to it.
     */
    private final NotifyLinkedList<ImageAction> actions = new NotifyLinkedList<>();
    private String imagePath;
    /**
     * Reset by every redraw, so the next getImagePath writes a fresh file that holds the latest
     * edits.
     */
    private String savedPath;
    private Bitmap source;
    private Bitmap shown;
    private int mode;
    /**
     * True only once a source bitmap has been decoded; it gates drawing by touch and isIdle.
     */
    private boolean loaded;
    private boolean cropping;
    private int color = Color.WHITE;
    /**
     * Becomes the stroke width of each new mosaic stroke, and through it the block size, until a
     * picked size replaces it.
     */
    private int mosaicSize = 30;
    private StrokeAction stroke;
    private FinishWatcher finishWatcher;

    public PhotoDealImageView(Context context) {
        super(context);
        // The image matrix that toPicture inverts and getRealCurrentRotateRectF applies comes from
        // this scale type.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoDealImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoDealImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImagePath(String path) {
        imagePath = path;
        // Any actions already in the list are replayed on the new picture; if decoding fails,
        // redraw returns early and the old bitmap stays on screen.
        source = BitmapFactory.decodeFile(path);
        loaded = source != null;
        redraw();
    }

    @Override
    public String getImagePath() {
        // When nothing has been edited, the original path comes back, no file is written and the
        // finish watcher's latch is not counted down.
        if (actions.isEmpty() || shown == null) {
            return imagePath;
        }
        if (savedPath == null) {
            // The name is unique per millisecond, and the file goes into the app's cache directory
            // at JPEG quality 95.
            File out = new File(getContext().getCacheDir(), "photo_deal_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                shown.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                savedPath = out.getAbsolutePath();
            } catch (IOException e) {
                // If the write fails, the original path is returned and the latch is left alone.
                return imagePath;
            }
        }
        // Runs on every call that returns an edited file, including repeat calls that reuse the
        // cached savedPath.
        if (finishWatcher != null && finishWatcher.latch != null) {
            finishWatcher.latch.countDown();
        }
        return savedPath;
    }

    /** The picture with every action applied, in order. */
    private void redraw() {
        if (source == null) {
            return;
        }
        // The source itself is never painted on, which is why undo can replay the remaining
        // actions from scratch.
        Bitmap picture = source.copy(Bitmap.Config.ARGB_8888, true);
        for (ImageAction action : actions) {
            if (action instanceof StrokeAction) {
                draw(picture, (StrokeAction) action);
            } else if (action instanceof CropAction) {
                RectF rect = ((CropAction) action).rect;
                // Worked example on a 100×80 picture with rect (−3.4, 10.6, 120.2, 60): left 0,
                // top 11, width min(100, 124) = 100, height min(69, 49) = 49.
                int left = Math.max(0, Math.round(rect.left));
                int top = Math.max(0, Math.round(rect.top));
                int width = Math.min(picture.getWidth() - left, Math.round(rect.width()));
                int height = Math.min(picture.getHeight() - top, Math.round(rect.height()));
                // A crop that rounds to zero or negative size is skipped, and replay carries on.
                if (width > 0 && height > 0) {
                    // A subset bitmap is immutable, so it is copied to a mutable one that later
                    // strokes can paint into.
                    picture = Bitmap.createBitmap(picture, left, top, width, height).copy(Bitmap.Config.ARGB_8888, true);
                }
            } else if (action instanceof TurnAction) {
                Matrix turn = new Matrix();
                turn.postRotate(((TurnAction) action).degrees);
                // A 90-degree turn swaps width and height, and strokes recorded after it use the
                // turned picture's coordinates.
                picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), turn, true)
                        .copy(Bitmap.Config.ARGB_8888, true);
            }
        }
        shown = picture;
        // The shown pixels have changed, so any file saved earlier no longer matches them.
        savedPath = null;
        setImageBitmap(shown);
    }

    private void draw(Bitmap picture, StrokeAction action) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(action.width);
        if (action.mosaic) {
            // For example, a mosaic size of 30 gives a cell of 10: a 1000×800 picture is shrunk to
            // 100×80 and enlarged again without filtering, which yields 10-pixel blocks that the
            // shader paints only along the path.
            int cell = Math.max(1, Math.round(action.width / 3));
            // max(1, …) keeps both sizes positive when the picture is smaller than one cell.
            Bitmap small = Bitmap.createScaledBitmap(picture, Math.max(1, picture.getWidth() / cell),
                    Math.max(1, picture.getHeight() / cell), false);
            Bitmap blocks = Bitmap.createScaledBitmap(small, picture.getWidth(), picture.getHeight(), false);
            paint.setShader(new BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(action.color);
        }
        // The canvas draws straight into the picture, so the picture has to be mutable here.
        new Canvas(picture).drawPath(action.path, paint);
    }

    /** The view's point (x, y) in the picture's coordinates. */
    private float[] toPicture(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // Padding is taken off first because the image matrix maps into the content area, not into
        // the whole view.
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        return point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches when disabled, not yet loaded, or in any mode other than brush or mosaic go to
        // ImageView's default handling.
        if (!isEnabled() || !loaded || (mode != 1 && mode != 2)) {
            return super.onTouchEvent(event);
        }
        float[] point = toPicture(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new StrokeAction();
                stroke.mosaic = mode == 2;
                stroke.color = color;
                // The brush width is fixed at 12 picture pixels, while mosaic strokes use the
                // current mosaic size.
                stroke.width = mode == 2 ? mosaicSize : 12;
                stroke.path.moveTo(point[0], point[1]);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.path.lineTo(point[0], point[1]);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    stroke.path.lineTo(point[0], point[1]);
                    // A stroke is recorded only on release; a cancel, a second pointer or any
                    // other action drops it, and later moves then do nothing.
                    actions.add(stroke);
                    stroke = null;
                    redraw();
                }
                return true;
            default:
                stroke = null;
                return true;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w;
        centerY = h;
    }

    @Override
    public void rotateImage(float v, RotateAction.Listener cropImageView, StickerRotateListener smove) {
        TurnAction turn = new TurnAction();
        // Only the change is stored: from 90 to 180 degrees gives a turn of 90, which undo later
        // subtracts again.
        turn.degrees = v - rotateAngle;
        rotateAngle = v;
        actions.add(turn);
        redraw();
        mode = 0;
        // After the turn, the crop overlay is given the picture's new bounds on the view.
        if (cropImageView instanceof CropImageView) {
            ((CropImageView) cropImageView).applyCropRect(getRealCurrentRotateRectF(), -1);
        }
    }

    @Override
    public void applyCropRect(RectF mapRect) {
        float[] corners = {mapRect.left, mapRect.top, mapRect.right, mapRect.bottom};
        float[] topLeft = toPicture(corners[0], corners[1]);
        float[] bottomRight = toPicture(corners[2], corners[3]);
        CropAction crop = new CropAction();
        // Taking the min and max keeps the rectangle ordered even when the matrix flips an axis.
        crop.rect.set(Math.min(topLeft[0], bottomRight[0]), Math.min(topLeft[1], bottomRight[1]),
                Math.max(topLeft[0], bottomRight[0]), Math.max(topLeft[1], bottomRight[1]));
        // intersect clips the rectangle to the picture and returns false when they do not overlap,
        // in which case no action is added; with no picture shown, the rectangle is added
        // unclipped.
        if (shown != null && !crop.rect.intersect(0, 0, shown.getWidth(), shown.getHeight())) {
            return;
        }
        actions.add(crop);
        redraw();
    }

    @Override
    public boolean undo() {
        if (actions.isEmpty()) {
            return false;
        }
        ImageAction last = actions.removeLast();
        if (last instanceof TurnAction) {
            // Taking back the turn restores the running angle, so the next rotateImage works out
            // its change from the right base.
            rotateAngle -= ((TurnAction) last).degrees;
        }
        redraw();
        return true;
    }

    @Override
    public void setLinkedListOperateListner(NotifyLinkedList.OperateListener operateListner) {
        actions.setmLinkedListOperateListner(operateListner);
    }

    @Override
    public void setFinishWatcher(FinishWatcher finishWatcher) {
        this.finishWatcher = finishWatcher;
    }

    @Override
    public void setmBackTextActionListener(BackTextActionListener mBackTextActionListener) {
    }

    @Override
    public void setmTextActionCacheQuery(TextActionCacheQuery mTextActionCacheQuery) {
    }

    @Override
    public void setCropIng(boolean cropping) {
        this.cropping = cropping;
    }

    @Override
    public void removeActions(Set<TextAction> set) {
        actions.removeFromList(set);
        // The remaining actions are replayed, so the bitmap matches the list again.
        redraw();
    }

    /** The picture's bounds on the view. */
    @Override
    public RectF getRealCurrentRotateRectF() {
        // This is the reverse of toPicture: the shown bitmap's bounds are mapped by the image
        // matrix and then moved by the padding; with nothing shown the result is an empty
        // rectangle at the content origin.
        RectF rect = new RectF(0, 0, shown == null ? 0 : shown.getWidth(), shown == null ? 0 : shown.getHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    public RectF mapCropRect(RectF rectF) {
        // The argument is ignored; the picture's current bounds are always returned.
        return getRealCurrentRotateRectF();
    }

    @Override
    public int getActionsCount() {
        return actions.size();
    }

    @Override
    public boolean isIdle() {
        // Mode 5, turning, counts as busy.
        return loaded && mode != 5;
    }

    @Override
    public void setComplete(boolean complete) {
    }

    @Override
    public void release() {
        // After release, redraw returns early until setImagePath decodes a new source.
        setImageDrawable(null);
        source = null;
        shown = null;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void setmCropActionListener(CropActionListener mCropActionListener) {
    }

    @Override
    public void onColorChanged(int color) {
        this.color = color;
    }

    @Override
    public void onSizeChanged(int size) {
        // This one-argument form is separate from the layout callback; it takes a picked mosaic
        // size for the next mosaic stroke.
        mosaicSize = size;
    }
}
