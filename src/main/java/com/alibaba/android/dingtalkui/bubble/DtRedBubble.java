/*
 * Draws a filled badge: a circle when it has no text, and a pill with centered text when it does.
 * Sizes and paints are set in the constructor from dimension resources and from the bubble_size,
 * bubble_text_color and bubble_text attributes. The fill color always comes from a color resource.
 * onMeasure computes mViewWidth and mViewHeight from the text, and drawContent builds the pill
 * from those values, so drawing depends on a prior measure. setText requests a new layout pass.
 */
package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;

/**
 * @Description: dingtalkui 通用红色bubble
 */
public class DtRedBubble extends View {

	//文字默认白色
	public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF; //Color.WHITE;
	//默认的bubble半径
	public final float DEFAULT_BUBBLE_RADIUS;
	//默认的含文字的bubble显示高度
	public final float DEFAULT_HEIGHT_WITH_TEXT;
	//默认的含文字的bubble内边距
	public final float DEFAULT_PADDING_WITH_TEXT;

	/**
	 * Fill paint shared by the dot and the pill path.
	 */
	public Paint mBubblePaint;
	//文字绘制
	public Paint mTextPaint;

	/**
	 * Set by measureView and read by drawContent.
	 */
	public int mViewWidth;
	public int mViewHeight;
	//bubble显示大小，不含文字
	public float mBubbleSize;
	//bubble显示文字
	public String mText;

	/**
	 * Reused to hold the text bounds on each measure that has text.
	 */
	public Rect mRect;
	public RectF mRectF;
	public Context mContext;

	public DtRedBubble(Context context) {
		this(context, null);
	}

	public DtRedBubble(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DtRedBubble(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Set before init, which uses DEFAULT_BUBBLE_RADIUS for the default bubble size.
		DEFAULT_BUBBLE_RADIUS = getResources().getDimension(R.dimen._ui_private_reddot_radius);
		DEFAULT_HEIGHT_WITH_TEXT = getResources().getDimension(R.dimen._ui_private_reddot_with_text_height);
		DEFAULT_PADDING_WITH_TEXT = getResources().getDimension(R.dimen._ui_private_reddot_padding);
		mBubblePaint = new Paint();
		mTextPaint = new TextPaint();
		mRect = new Rect();
		mRectF = new RectF();

		init(context, attrs);
	}

	public final void init(Context context, AttributeSet attrs){
		this.mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DtRedBubble);

		//bubble颜色
		int bubbleColor = a.getResources().getColor(R.color._ui_private_reddot_color);
		//bubble大小,不含文字情况下生效
		mBubbleSize = a.getDimension(R.styleable.DtRedBubble_bubble_size, DEFAULT_BUBBLE_RADIUS * 2);
		//文字颜色
		int textColor = a.getColor(R.styleable.DtRedBubble_bubble_text_color, DEFAULT_TEXT_COLOR);
		// Null when the attribute is absent; null and empty text both give a plain dot.
		mText = a.getString(R.styleable.DtRedBubble_bubble_text);

		a.recycle();

		//bubble颜色
		mBubblePaint.setColor(bubbleColor);
		//设置风格为填充  Style.FILL:　内部颜色   Style.FILL_AND_STROKE：内部颜色+边框颜色，   Style.STROKE：边框颜色
		mBubblePaint.setStyle(Paint.Style.FILL);
		mBubblePaint.setAntiAlias(true);


		//文字颜色
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(getResources().getDimension(R.dimen._ui_private_reddot_textsize));
		mTextPaint.setAntiAlias(true);
		// CENTER alignment makes the x passed to drawText the midpoint of the text.
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the size depends only on the text and on mBubbleSize.
		measureView();
	}

	/**
	 * 计算坐标
	 */
	public final void measureView(){
		if(mText != null && mText.length() > 0){
			mTextPaint.getTextBounds(mText,0,mText.length(),mRect);

			//含文字展示时，显示为约定的含文字的bubble显示高度和宽度
			mViewHeight = (int)DEFAULT_HEIGHT_WITH_TEXT;
			// A single character gets a square box, which drawContent turns into a circle.
			if(mText.length() == 1){
				mViewWidth = mViewHeight;
			}else{
				// The padding is truncated to int before doubling. Example: padding 4.5 and text
				// 14 wide give 4*2 + 14 = 22.
				mViewWidth = (int)DEFAULT_PADDING_WITH_TEXT*2 + mRect.width();
			}

		}else{
			//不含文字时，显示为bubble大小
			mViewHeight = (int)mBubbleSize;
			mViewWidth = (int)mBubbleSize;
		}

		setMeasuredDimension(mViewWidth, mViewHeight);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawContent(canvas);
	}


	/**
	 * 绘制bubble和文字
	 * @param canvas
	 */
	public final void drawContent(Canvas canvas){

		if(mText != null && mText.length() > 0){
			//椭圆形
			Path path = new Path();
			// The left half-circle fits the leftmost height-by-height square and the right one
			// fits the rightmost, joined by the top and bottom edges. When width equals height,
			// the two squares coincide and form a circle.
			mRectF.set(0, 0, mViewHeight, mViewHeight);
			path.addArc(mRectF, 90F, 180F);  //绘制左边半圆
			path.lineTo(mViewWidth - (mViewHeight>>1), 0); //线段，减去一个半径
			mRectF.set(mViewWidth - mViewHeight, 0, mViewWidth, mViewHeight);
			path.addArc(mRectF, 270F, 180F); //绘制右边半圆
			path.lineTo(mViewHeight>>1, mViewHeight); //线段，加上一个半径
			// The text is then drawn centered, with its baseline DEFAULT_PADDING_WITH_TEXT above
			// the bottom edge.
			canvas.drawPath(path, mBubblePaint);

			//绘制文字
			canvas.drawText(mText, (mViewWidth>>1), mViewHeight - DEFAULT_PADDING_WITH_TEXT, mTextPaint);
		}else{
			// The dot uses the default radius centered at (r, r), whatever mBubbleSize is.
			float radius = DEFAULT_BUBBLE_RADIUS;
			canvas.drawCircle(radius, radius, radius, mBubblePaint);
		}

	}


	public void setText(String text) {
		this.mText = text;
		// The size depends on the text, so a new measure is requested.
		requestLayout();
	}

}
