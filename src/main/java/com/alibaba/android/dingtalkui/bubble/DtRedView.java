/*
 * Draws a small red badge that is either a plain dot or a rounded pill containing short text such
 * as a count or "NEW". init reads sizes, colours and the text type from resources and XML
 * attributes, then normalises the text with adjustBubbleText. measureView sizes the view from the
 * type and text and stores the result in mViewWidth and mViewHeight. drawContent reads those
 * stored sizes to build the fill and border shapes. setText and setTextType change the shared text
 * and type, re-run adjustBubbleText and request a new layout.
 */
package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

/**
 * UI组件,气泡红点.红点可用来展示数量.
 * <p>
 * 使用xml中,可通过bubbleSize,bubbleTextSize,bubbleTextColor,bubbleText来设置气泡属性 </p>
 * 使用java中,可通过setText接口来设置数量文本的显示
 */
public class DtRedView extends View {
    /**
     * Values for mBubbleTextType: DOT draws a plain circle and every other value draws the text
     * pill; NUM caps numbers above NINETY_NINE at NINETY_NINE_PLUS, and NEW replaces the text with
     * NEW.
     */
    public static final int TEXT_TYPE_DOT = 0;
    public static final int TEXT_TYPE_NUM = 1;
    public static final int TEXT_TYPE_TEXT = 2;
    public static final int TEXT_TYPE_NEW = 3;
    public static final int NINETY_NINE = 99;
    public static final String NINETY_NINE_PLUS = "99+";
    public static final String NEW = "NEW";

    public static final int DEFAULT_TEXT_COLOR = Color.WHITE;
    /**
     * Pixel dimensions loaded once in init; mBubbleSize includes the border width on both sides so
     * the stroked dot fits inside the view.
     */
    public float           mDefaultRadius;
    public float           mBubbleSize;
    public float           mDefaultPaddingWithText;
    public float           mDefaultPaddingWithTextHorizontal;
    public float           mDefaultHeightWithText;
    public float           mDefaultBorderWidth;
    /**
     * Paints, rects and paths are created once and reused by every draw pass rather than allocated
     * per frame.
     */
    public Paint           mBubblePaint = new Paint();
    public Paint           mTextPaint = new TextPaint();
    public Rect            mRect = new Rect();
    public RectF           mRectF = new RectF();
    public RectF           mBorderRectF = new RectF();
    public Paint           mBorderPaint = new Paint();
    public Path            mPath = new Path();
    public Path            mBorderPath = new Path();
    /**
     * Size written by measureView and read by drawContent, so the view must be measured before its
     * pill shape is correct.
     */
    public int             mViewHeight;
    public int             mViewWidth;
    public int             mBubbleColor;
    public Context         mContext;
    public String          mText;
    public int             mBubbleTextType = TEXT_TYPE_DOT;

    public DtRedView(Context context) {
        this(context, null);

    }

    public DtRedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtRedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDefaultRadius = getResources().getDimension(R.dimen._ui_private_reddot_radius);
        mDefaultHeightWithText = getResources().getDimension(R.dimen._ui_private_red_bubble_with_text_height);
        mDefaultPaddingWithText = getResources().getDimension(R.dimen._ui_private_reddot_padding);
        mDefaultPaddingWithTextHorizontal = getResources().getDimension(R.dimen._ui_private_red_bubble_padding_horizontal);
        mDefaultBorderWidth = getResources().getDimension(R.dimen.dp1);
        // The styled attributes must all be read before recycle is called below.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DtRedView);
        mBubbleColor = typedArray.getResources().getColor(R.color._ui_private_reddot_color);
        // The default dot size is the diameter plus a border on each side, e.g. radius 4px and
        // border 1px give 4*2 + 2*1 = 10px.
        mBubbleSize = typedArray.getDimension(R.styleable.DtRedView_bubbleSize, mDefaultRadius * 2) + 2 * mDefaultBorderWidth;
        int textColor = typedArray.getColor(R.styleable.DtRedView_bubbleTextColor, DEFAULT_TEXT_COLOR);
        mText = typedArray.getString(R.styleable.DtRedView_bubbleText);
        mBubbleTextType = typedArray.getInteger(R.styleable.DtRedView_bubbleTextType, TEXT_TYPE_DOT);
        // The default text size depends on the type read just above, so the type attribute must be
        // read first; an explicit bubbleTextSize overrides it.
        int defTextSize = mBubbleTextType == TEXT_TYPE_NUM ? (int)getResources().getDimension(R.dimen._ui_private_red_bubble_textsize) : (int)getResources().getDimension(R.dimen._ui_private_red_bubble_numsize);
        int bubbleTextSize = typedArray.getDimensionPixelSize(R.styleable.DtRedView_bubbleTextSize, defTextSize);
        typedArray.recycle();

        mBubblePaint.setColor(mBubbleColor);
        mBubblePaint.setStyle(Paint.Style.FILL);
        mBubblePaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(bubbleTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mDefaultBorderWidth);
        mBorderPaint.setColor(ContextUtils.getColor(R.color._ui_private_reddot_border_color));
        // Applies the type rules to text set from XML, e.g. type NEW replaces any bubbleText with
        // "NEW".
        adjustBubbleText();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent's measure specs are ignored; the size comes only from the type, the text and
        // the fixed dimensions.
        measureView();
    }

    /**
     * 计算控件高宽
     */
    public final void measureView() {

        if (mBubbleTextType == TEXT_TYPE_DOT) {
            mViewHeight = (int)mBubbleSize;
            mViewWidth = (int)mBubbleSize;
        } else if (mText != null && mText.length() > 0) {
            mTextPaint.getTextBounds(mText, 0, mText.length(), mRect);

            mViewHeight = (int)mDefaultHeightWithText;
            // A single character gives a square and therefore a circle; longer text gets
            // horizontal padding on each side, and the padding is truncated to int before
            // doubling, e.g. padding 4.5px and text width 20px give 4*2 + 20 = 28px.
            mViewWidth = mText.length() == 1 ? mViewHeight : (int)mDefaultPaddingWithTextHorizontal * 2 + mRect.width();
        }
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    /**
     * 开始画控件UI内容
     *
     * @param canvas
     */
    public final void drawContent(Canvas canvas) {
        if (mBubbleTextType == TEXT_TYPE_DOT) {
            // The dot is centred in the mBubbleSize square, and its border stroke is drawn over
            // the same circle.
            canvas.drawCircle(mBubbleSize / 2, mBubbleSize / 2, mDefaultRadius, mBubblePaint);
            // 默认给徽标绘制一圈外边框
            canvas.drawCircle(mBubbleSize / 2, mBubbleSize/2, mDefaultRadius, mBorderPaint);
        } else if (mText != null && mText.length() > 0) {
            // Builds a pill inset by the border width: a left half-circle from 90° sweeping 180°,
            // a top edge, a right half-circle from 270° sweeping 180°, and a bottom edge; when
            // width equals height the two arcs meet as a circle.
            mRectF.set(mDefaultBorderWidth, mDefaultBorderWidth, mViewHeight - mDefaultBorderWidth, mViewHeight - mDefaultBorderWidth);
            mPath.reset();
            mPath.addArc(mRectF, 90, 180);
            mPath.lineTo(mViewWidth - (mViewHeight >> 1), mDefaultBorderWidth);
            mRectF.set(mViewWidth - mViewHeight, mDefaultBorderWidth, mViewWidth - mDefaultBorderWidth, mViewHeight - mDefaultBorderWidth);
            mPath.addArc(mRectF, 270, 180);
            mPath.lineTo(mViewHeight >> 1, mViewHeight - mDefaultBorderWidth);

            canvas.drawPath(mPath, mBubblePaint);
            // Text is centred horizontally by the CENTER alignment, with its baseline placed the
            // text padding above the bottom edge.
            canvas.drawText(mText, (mViewWidth >> 1), mViewHeight - mDefaultPaddingWithText, mTextPaint);
            // 默认给徽标绘制一圈外边框
            mBorderPath.reset();
            // The border path repeats the fill geometry so the stroke follows the same outline.
            mBorderRectF.set(mDefaultBorderWidth, mDefaultBorderWidth, mViewHeight - mDefaultBorderWidth, mViewHeight - mDefaultBorderWidth);
            mBorderPath.addArc(mBorderRectF, 90, 180);
            mBorderPath.lineTo(mViewWidth - (mViewHeight >> 1), mDefaultBorderWidth);
            mRectF.set(mViewWidth - mViewHeight, mDefaultBorderWidth, mViewWidth - mDefaultBorderWidth, mViewHeight - mDefaultBorderWidth);
            mBorderPath.addArc(mRectF, 270, 180);
            mBorderPath.lineTo(mViewHeight >> 1, mViewHeight - mDefaultBorderWidth);
            canvas.drawPath(mBorderPath, mBorderPaint);
        }
    }

    /**
     * 设置气泡文本
     *
     * @param text
     */
    public void setText(String text) {
        this.mText = text;
        // Size depends on the text, so it is adjusted first and then a new layout is requested;
        // a text of the same size changes no bounds, so the view is also redrawn.
        adjustBubbleText();
        requestLayout();
        invalidate();
    }

    /**
     * 设置气泡文本类型
     * @param type
     */
    public void setTextType(int type) {
        // Unlike setText, this only requests a layout and does not call invalidate.
        this.mBubbleTextType = type;
        adjustBubbleText();
        requestLayout();
    }

    /**
     * 根据气泡文本类型调整显示的文本
     */
    public final String adjustBubbleText() {
        // NEW overrides whatever text was set. For NUM, e.g. "120" becomes "99+", while "99", "-5"
        // and non-numeric or out-of-int-range text stay as they are, because parseInt throws and
        // the exception is ignored.
        if (TEXT_TYPE_NEW == mBubbleTextType) {
            mText = NEW;
        } else if (TEXT_TYPE_NUM == mBubbleTextType && !TextUtils.isEmpty(mText)) {
            try {
                int num = Integer.parseInt(mText);
                if (num > NINETY_NINE) {
                    mText = NINETY_NINE_PLUS;
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        return mText;
    }

    public int getType() {
        // Every non-dot type, including TEXT and NEW, is reported as TEXT_TYPE_NUM.
        return mBubbleTextType == TEXT_TYPE_DOT ? TEXT_TYPE_DOT : TEXT_TYPE_NUM;
    }
}
