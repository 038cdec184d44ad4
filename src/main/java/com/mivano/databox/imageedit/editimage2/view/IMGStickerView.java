/*
 * Builds the sticker from a padded FrameLayout that holds one 24sp TextView, and reports showing,
 * dismissing and editing to the host IMGView. A touch down shows it. Movement past the touch slop
 * becomes a drag, which hides the editor's bars through EventBus and moves the view. On release
 * the bars come back after a drag. If the sticker was already showing and was not dragged, the
 * host is told and a text dialog event is posted instead. mFrame mirrors the view's place in its
 * parent after each layout and each drag step.
 */
package com.mivano.databox.imageedit.editimage2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivano.databox.imageedit.editimage2.event.ShowHideEvent;
import com.mivano.databox.imageedit.editimage2.event.TextDialogEvent;
import com.mivano.databox.imageedit.editimage2.img.IMGText;
import com.mivano.databox.imageedit.editimage2.sticker.IMGSticker;

import org.greenrobot.eventbus.EventBus;

/**
 * A text sticker over the image. While showing it has a frame and can be dragged; a tap on a
 * showing sticker asks for its text to be edited. Once dismissed, IMGImage draws it into the
 * image through onSticker.
 */
public class IMGStickerView extends FrameLayout implements IMGSticker {

    private final IMGView mHost;

    private final TextView mTextView;

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mFrame = new RectF();

    private final int mTouchSlop;

    private IMGText mText;

    private boolean isShowing = false;

    private float mScale = 1f;

    private float mDownX, mDownY;

    private boolean isDragging = false;

    private boolean wasShowing = false;

    public IMGStickerView(Context context, IMGView host) {
        super(context);
        mHost = host;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        // FrameLayout skips onDraw by default. Clearing this flag lets onDraw paint the white
        // frame.
        setWillNotDraw(false);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(dp(1));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public IMGText getText() {
        return mText;
    }

    public void setText(IMGText text) {
        mText = text;
        if (text != null) {
            mTextView.setText(text.getText());
            mTextView.setTextColor(text.getColor());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps mFrame in step with the new bounds, because getFrame hands out this rectangle
        // itself.
        updateFrame();
    }

    private void updateFrame() {
        // getX and getY include translation, so the frame follows setX and setY moves. Width and
        // height are the laid-out size, before any setScaleX or setScaleY.
        mFrame.set(getX(), getY(), getX() + getWidth(), getY() + getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowing) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mFramePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is recorded before show() below changes isShowing. Only a tap on a sticker
                // that was already shown should open editing.
                wasShowing = isShowing;
                // Raw screen coordinates are used, so moving the view does not shift the reference
                // point the way view-local coordinates would.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                isDragging = false;
                show();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // For example, with a 16px slop, a move of (10, 10) is about 14.1 and stays a tap,
                // while (12, 12) is about 17 and starts the drag.
                if (!isDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    isDragging = true;
                    // The editor's bars are hidden while a sticker is dragged.
                    EventBus.getDefault().post(new ShowHideEvent(View.GONE));
                }
                if (isDragging) {
                    // This moves by the change since the last event and then resets the reference
                    // point, so each step adds only the new movement.
                    setX(getX() + dx);
                    setY(getY() + dy);
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    updateFrame();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    EventBus.getDefault().post(new ShowHideEvent(View.VISIBLE));
                } else if (wasShowing && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The host hears of the edit first, and then the dialog event carries the
                    // current text and this sticker.
                    mHost.onStickerEdit(this);
                    EventBus.getDefault().post(new TextDialogEvent(mText, this));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void show() {
        // The guard means repeated calls, such as one on every touch down, notify the host and
        // redraw only when the state actually changes.
        if (!isShowing) {
            isShowing = true;
            invalidate();
            mHost.onStickerShowing(this);
        }
    }

    @Override
    public void dismiss() {
        if (isShowing) {
            isShowing = false;
            invalidate();
            mHost.onStickerDismiss(this);
        }
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public RectF getFrame() {
        return mFrame;
    }

    @Override
    public void onSticker(Canvas canvas) {
        // Draws only the TextView, offset by its place inside the padding, so the white frame is
        // left out of what goes into the image.
        canvas.translate(mTextView.getX(), mTextView.getY());
        mTextView.draw(canvas);
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public void addScale(float scale) {
        // Scales multiply rather than add. For example, 1.5 followed by 2 leaves 3, which is
        // applied to the view on both axes.
        mScale *= scale;
        setScaleX(mScale);
        setScaleY(mScale);
    }
}
