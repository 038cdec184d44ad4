package com.mivano.databox.imageedit.editimage2.clip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mivano.databox.imageedit.utils.IMGUtils;

/**
 * The crop window shown in crop mode, in view coordinates. reset() sizes it to the clip frame,
 * fitted inside the view less a margin; dragging an edge or corner resizes it; homing() then
 * animates it back to the largest fitting size, centred.
 */
public class IMGClipWindow implements IMGClip {

    private static final float CLIP_MARGIN = 60f;
    private static final float CLIP_SIZE_MIN = 120f;
    private static final float CLIP_ANCHOR_SIZE = 48f;
    private static final float CLIP_THICKNESS_FRAME = 3f;
    private static final float CLIP_THICKNESS_CELL = 1f;
    private static final float CLIP_THICKNESS_CORNER = 8f;
    private static final float CLIP_CORNER_LENGTH = 40f;
    private static final int COLOR_CELL = 0x80FFFFFF;

    private final RectF mFrame = new RectF();
    private final RectF mBaseFrame = new RectF();
    private final RectF mTargetFrame = new RectF();
    private final RectF mWinFrame = new RectF();

    private boolean isClipping = false;
    private boolean isResetting = true;
    private boolean isHoming = false;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGClipWindow() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setClipWinSize(float width, float height) {
        mWinFrame.set(0, 0, width, height);
    }

    /**
     * Sizes the window to the clip frame as it looks when turned by rotate degrees.
     */
    public void reset(RectF clipFrame, float rotate) {
        RectF rotated = new RectF();
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate, clipFrame.centerX(), clipFrame.centerY());
        matrix.mapRect(rotated, clipFrame);
        setResetting(true);
        mFrame.set(0, 0, rotated.width(), rotated.height());
        IMGUtils.fitCenter(mWinFrame, mFrame, CLIP_MARGIN);
        mTargetFrame.set(mFrame);
    }

    /**
     * Starts moving the window from where it is to the largest centred size that fits. Returns
     * false when it is already there.
     */
    public boolean homing() {
        mBaseFrame.set(mFrame);
        mTargetFrame.set(mFrame);
        IMGUtils.fitCenter(mWinFrame, mTargetFrame, CLIP_MARGIN);
        isHoming = !mTargetFrame.equals(mBaseFrame);
        return isHoming;
    }

    /**
     * Moves the window the given fraction, 0 to 1, of the way from where homing started to its
     * target.
     */
    public void homing(float fraction) {
        if (isHoming) {
            mFrame.set(
                    mBaseFrame.left + (mTargetFrame.left - mBaseFrame.left) * fraction,
                    mBaseFrame.top + (mTargetFrame.top - mBaseFrame.top) * fraction,
                    mBaseFrame.right + (mTargetFrame.right - mBaseFrame.right) * fraction,
                    mBaseFrame.bottom + (mTargetFrame.bottom - mBaseFrame.bottom) * fraction);
        }
    }

    public boolean isHoming() {
        return isHoming;
    }

    public void setHoming(boolean homing) {
        isHoming = homing;
    }

    public boolean isClipping() {
        return isClipping;
    }

    public void setClipping(boolean clipping) {
        isClipping = clipping;
    }

    public boolean isResetting() {
        return isResetting;
    }

    public void setResetting(boolean resetting) {
        isResetting = resetting;
    }

    public RectF getTargetFrame() {
        return mTargetFrame;
    }

    /**
     * The window's frame moved by (dx, dy), as a new rectangle.
     */
    public RectF getOffsetFrame(float dx, float dy) {
        RectF frame = new RectF(mFrame);
        frame.offset(dx, dy);
        return frame;
    }

    /**
     * The edge or corner within reach of the point, or null when the point is on none.
     */
    public Anchor getAnchor(float x, float y) {
        if (!isClipping) {
            return null;
        }
        RectF outer = new RectF(mFrame);
        outer.inset(-CLIP_ANCHOR_SIZE, -CLIP_ANCHOR_SIZE);
        if (!outer.contains(x, y)) {
            return null;
        }
        boolean left = Math.abs(x - mFrame.left) < CLIP_ANCHOR_SIZE;
        boolean right = !left && Math.abs(x - mFrame.right) < CLIP_ANCHOR_SIZE;
        boolean top = Math.abs(y - mFrame.top) < CLIP_ANCHOR_SIZE;
        boolean bottom = !top && Math.abs(y - mFrame.bottom) < CLIP_ANCHOR_SIZE;
        return Anchor.valueOf(left, top, right, bottom);
    }

    /**
     * Moves the anchor's edges by (dx, dy) view pixels, keeping them inside the view and the
     * window no smaller than its minimum size.
     */
    public void onScroll(Anchor anchor, float dx, float dy) {
        if (anchor == null) {
            return;
        }
        if (anchor.left) {
            mFrame.left = clamp(mFrame.left + dx, mWinFrame.left, mFrame.right - CLIP_SIZE_MIN);
        }
        if (anchor.right) {
            mFrame.right = clamp(mFrame.right + dx, mFrame.left + CLIP_SIZE_MIN, mWinFrame.right);
        }
        if (anchor.top) {
            mFrame.top = clamp(mFrame.top + dy, mWinFrame.top, mFrame.bottom - CLIP_SIZE_MIN);
        }
        if (anchor.bottom) {
            mFrame.bottom = clamp(mFrame.bottom + dy, mFrame.top + CLIP_SIZE_MIN, mWinFrame.bottom);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Draws the window while clipping: its border, the lines that cut it in thirds, and its
     * corners.
     */
    public void onDraw(Canvas canvas) {
        if (!isClipping) {
            return;
        }
        float w = mFrame.width() / 3f;
        float h = mFrame.height() / 3f;

        mPaint.setColor(COLOR_CELL);
        mPaint.setStrokeWidth(CLIP_THICKNESS_CELL);
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(mFrame.left + w * i, mFrame.top, mFrame.left + w * i, mFrame.bottom, mPaint);
            canvas.drawLine(mFrame.left, mFrame.top + h * i, mFrame.right, mFrame.top + h * i, mPaint);
        }

        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(CLIP_THICKNESS_FRAME);
        canvas.drawRect(mFrame, mPaint);

        mPaint.setStrokeWidth(CLIP_THICKNESS_CORNER);
        float o = CLIP_THICKNESS_CORNER / 2f;
        float l = Math.min(CLIP_CORNER_LENGTH, Math.min(mFrame.width(), mFrame.height()) / 2f);
        float left = mFrame.left - o;
        float top = mFrame.top - o;
        float right = mFrame.right + o;
        float bottom = mFrame.bottom + o;
        canvas.drawLine(left, top, left + l, top, mPaint);
        canvas.drawLine(left, top, left, top + l, mPaint);
        canvas.drawLine(right, top, right - l, top, mPaint);
        canvas.drawLine(right, top, right, top + l, mPaint);
        canvas.drawLine(left, bottom, left + l, bottom, mPaint);
        canvas.drawLine(left, bottom, left, bottom - l, mPaint);
        canvas.drawLine(right, bottom, right - l, bottom, mPaint);
        canvas.drawLine(right, bottom, right, bottom - l, mPaint);
    }
}
