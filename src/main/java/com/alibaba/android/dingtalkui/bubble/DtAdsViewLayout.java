/*
 * Wraps one supplied content view with a red badge view, and sizes and places the badge relative
 * to that content. The constructor reads the badge margins and a width threshold from dimension
 * resources and reads the position attribute. It then inflates an inner layout that holds the
 * content container and the badge. onMeasure lets FrameLayout measure both children, then replaces
 * the size with one computed from their measured sizes. onLayout likewise replaces FrameLayout's
 * placement. Both steps keep FrameLayout's own result while the badge is GONE, which showRedView
 * and hideRedView toggle.
 */
package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkui.R;

/**
 * @Description: dingtalkui 内容view + 红bubble容器
 */


public class DtAdsViewLayout extends FrameLayout{

	//bubble类型参数
	public static final int BUBBLE_POINT = 0;
	/**
	 * Compared with the badge's getType(); any type other than BUBBLE_TEXT takes the dot margins.
	 */
	public static final int BUBBLE_TEXT = 1;

	//bubble位置参数
	public final static int POSITION_TOP_RIGHT = 0;
	/**
	 * In onLayout, any mPosition other than POSITION_RIGHT is placed as top-right, while both
	 * measure methods return the spec size for values matching neither constant.
	 */
	public final static int POSITION_RIGHT = 1;

	public Context mContext;
	/**
	 * 配置参数
	 */
	//小内容view时，点状bubble的margin值
	public float mBubbleMargin4SmallContent;
	//小内容view时，文字bubble的margin值
	public float mTextMargin4SmallContent;
	//大内容view时，点状bubble的margin值
	public float mBubbleMargin4LargeContent;
	//大内容view时，文字bubble的margin值
	public float mTextMargin4LargeContent;
	//区分大小内容view的宽度阈值
	public float mContentWidthGap;
	//右侧bubble距内容view的左margin
	public float mBubbleMargin;

	//自定义属性
	//bubble所在位置
	public int mPosition;

	//内容view
	public View mAddView;
	/**
	 * Holds the content view; its measured size drives all of the badge arithmetic below.
	 */
	public FrameLayout mContentLayout;
	//消息红点
	public DtRedView mRedBubble;



	public DtAdsViewLayout(Context context) {
		this(context, null);
	}

	public DtAdsViewLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DtAdsViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;

		// A content container at least mContentWidthGap wide counts as large, and a narrower one
		// as small; all values are in pixels.
		mContentWidthGap = context.getResources().getDimension(R.dimen._ui_private_red_bubble_layout_size);
		mTextMargin4LargeContent = mContext.getResources().getDimension(R.dimen._ui_private_red_bubble_layout_big_text_margin);
		mTextMargin4SmallContent = mContext.getResources().getDimension(R.dimen._ui_private_red_bubble_layout_small_text_margin);
		mBubbleMargin4LargeContent = mContext.getResources().getDimension(R.dimen._ui_private_red_bubble_layout_big_point_margin);
		mBubbleMargin4SmallContent = mContext.getResources().getDimension(R.dimen._ui_private_red_bubble_layout_small_point_margin);

		mBubbleMargin = mContext.getResources().getDimension(R.dimen._ui_private_red_bubble_layout_margin_left);

		//获取自定义属性
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DtAdsViewLayout);
		// Falls back to top-right when the attribute is absent.
		mPosition = a.getInt(R.styleable.DtAdsViewLayout_position, POSITION_TOP_RIGHT);
		a.recycle();

		// Must run before the first measure, because onMeasure and onLayout read mRedBubble and
		// mContentLayout.
		initView();
	}

	public final void initView() {
		// The ids add_view and red_bubble must exist in this layout, or findViewById leaves the
		// fields null.
		LayoutInflater.from(mContext).inflate(R.layout._ui_ads_view_layout, this, true);
		mContentLayout = (FrameLayout) findViewById(R.id.add_view);
		mRedBubble = (DtRedView) findViewById(R.id.red_bubble);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures the children first, because measureWidth and measureHeight read their measured
		// sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With the badge hidden, FrameLayout's size stands and no room is reserved for the badge.
		if(mRedBubble.getVisibility() == View.GONE){
			return;
		}

		// For the two known positions, the result depends only on the children and padding, not on
		// the spec's mode or limit.
		int widthSize = measureWidth(widthMeasureSpec);
		int heightSize = measureHeight(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * 根据设定的bubble位置,来测量view的宽度
	 * @param widthMeasureSpec
	 * @return
	 */
	public final int measureWidth(int widthMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		// Top-right: the badge hangs past the content's right edge by bubbleMargin. Example:
		// content 40, threshold 48, text badge 20 wide, small text margin 6. This is the small
		// case, so the margin is 20 − 6 = 14 and the width is 54 plus padding.
		if(mPosition == POSITION_TOP_RIGHT){
			int widthContent = mContentLayout.getMeasuredWidth();

			float bubbleMargin = 0;
			//当红点类型为消息时
			if(mRedBubble.getType() == BUBBLE_TEXT){
				// Large content extends by a fixed margin. Small content extends by the badge
				// width minus a fixed overlap.
				if(widthContent >= mContentWidthGap){
					//大
					bubbleMargin = mTextMargin4LargeContent;
				}else{
					//小
					bubbleMargin = mRedBubble.getMeasuredWidth() - mTextMargin4SmallContent;
				}
			}else{
				//当红点类型为非消息时
				if(widthContent >= mContentWidthGap){
					//大
					bubbleMargin = mBubbleMargin4LargeContent;
				}else{
					//小
					bubbleMargin = mRedBubble.getMeasuredWidth() - mBubbleMargin4SmallContent;
				}
			}

			widthSpecSize = (int) (widthContent + bubbleMargin) + getPaddingLeft() + getPaddingRight();
		}else if(mPosition == POSITION_RIGHT){
			int widthContent = mContentLayout.getMeasuredWidth();
			int widthBubble = mRedBubble.getMeasuredWidth();
			// The content, a gap of mBubbleMargin truncated to int, and the badge sit side by
			// side.
			widthSpecSize = widthContent + widthBubble + (int)mBubbleMargin + getPaddingLeft() + getPaddingRight();
		}

		return widthSpecSize;
	}


	/**
	 * 根据设定的bubble位置,来测量view的高度
	 * @param heightMeasureSpec onMeasure.heightMeasureSpec
	 * @return
	 */
	public final int measureHeight(int heightMeasureSpec) {
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// For POSITION_RIGHT the content height is used, and the bubble is centered on the content
		// instead.
		if(mPosition == POSITION_RIGHT){
			heightSpecSize = mContentLayout.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
		}else if(mPosition == POSITION_TOP_RIGHT){
			int widthContent = mContentLayout.getMeasuredWidth();
			int heightContent = mContentLayout.getMeasuredHeight();

			float bubbleMargin = 0;
			//当红点类型为消息时
			if(mRedBubble.getType() == BUBBLE_TEXT){
				// Mirrors measureWidth, but the small case uses the badge's height, because the
				// badge sits above and pushes the content down; the threshold still compares
				// widths.
				if(widthContent >= mContentWidthGap){
					//大
					bubbleMargin = mTextMargin4LargeContent;
				}else{
					//小
					bubbleMargin = mRedBubble.getMeasuredHeight() - mTextMargin4SmallContent;
				}
			}else{
				//当红点类型为非消息时
				if(widthContent >= mContentWidthGap){
					//大
					bubbleMargin = mBubbleMargin4LargeContent;
				}else{
					//小
					bubbleMargin = mRedBubble.getMeasuredHeight() - mBubbleMargin4SmallContent;
				}
			}

			// Matches onLayout, which moves the content down by this same margin.
			heightSpecSize = (int) (heightContent + bubbleMargin) + getPaddingTop() + getPaddingBottom();
		}

		return heightSpecSize;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// FrameLayout places the children first, and both are then laid out again below.
		super.onLayout(changed, left, top, right, bottom);

		if(mRedBubble.getVisibility() == View.GONE){
			return;
		}

		int redBubbleL = 0;
		int redBubbleT = 0;
		//内容view向下的偏移量
		int contentT = 0;

		//计算红点坐标
		if(mPosition == POSITION_RIGHT){
			// The badge starts mBubbleMargin after the content's right edge and is centered
			// vertically. Example: content 60 high and badge 16 high give a top of 22.
			redBubbleL = (int)(mContentLayout.getMeasuredWidth() + mBubbleMargin);
			redBubbleT = (int)(mContentLayout.getMeasuredHeight()/2F - mRedBubble.getMeasuredHeight()/2F);
		}else{
			// In top-right mode the badge top stays at 0 and the content moves down by contentT
			// instead.
			int widthContent = mContentLayout.getMeasuredWidth();
			//当红点类型为消息时
			if(mRedBubble.getType() == BUBBLE_TEXT){
				if(widthContent >= mContentWidthGap){
					//大
					redBubbleL = (int)(mContentLayout.getMeasuredWidth() - (mRedBubble.getMeasuredWidth()-mTextMargin4LargeContent));
					contentT = (int)mTextMargin4LargeContent;
				}else{
					//小
					redBubbleL = (int)(mContentLayout.getMeasuredWidth() - mTextMargin4SmallContent);
					contentT = mRedBubble.getMeasuredHeight() - (int)mTextMargin4SmallContent;
				}
			}else{
				//当红点类型为非消息时
				if(widthContent >= mContentWidthGap){
					//大
					redBubbleL = (int)(mContentLayout.getMeasuredWidth() - (mRedBubble.getMeasuredWidth() - mBubbleMargin4LargeContent));
					contentT = (int)mBubbleMargin4LargeContent;
				}else{
					//小
					redBubbleL = (int)(mContentLayout.getMeasuredWidth() - mBubbleMargin4SmallContent);
					contentT = mRedBubble.getMeasuredHeight() - (int)mBubbleMargin4SmallContent;
				}
			}
		}

		// Padding is added last, so the offsets above are relative to the padded area.
		redBubbleL += getPaddingLeft();
		redBubbleT += getPaddingTop();
		contentT += getPaddingTop();

		//设定位置
		mRedBubble.layout(redBubbleL, redBubbleT,
				redBubbleL+mRedBubble.getMeasuredWidth(), redBubbleT+mRedBubble.getMeasuredHeight());

		//内容view布局
		mContentLayout.layout(getPaddingLeft(), contentT,
				getPaddingLeft()+mContentLayout.getMeasuredWidth(), contentT+mContentLayout.getMeasuredHeight());
	}


	/**
	 * 添加内容View
	 * @param content
	 * @return
	 */
	public DtAdsViewLayout addContentView(View content){
		// A null argument clears mAddView but keeps the container's existing children.
		this.mAddView = content;
		if (this.mAddView != null) {
			// Only one content view is kept at a time.
			mContentLayout.removeAllViews();
			mContentLayout.addView(mAddView);
		}
		return this;
	}

	/**
	 * 获取contentView
	 * @return
	 */
	public View getContentView() {
		// Falls back to the first child of the container, and returns null when the container is
		// empty.
		if (mAddView != null) {
			return mAddView;
		}else if (mContentLayout.getChildCount() > 0){
			return mContentLayout.getChildAt(0);
		}
		return null;
	}

	/**
	 * 获取红点
	 * @return
	 */
	public DtRedView getRedView() {
		return mRedBubble;
	}

	/**
	 * 设置bubblePosition
	 * @param position
	 */
	public void setPosition(int position){
		this.mPosition = position;
		// Both measure and layout depend on mPosition, so a new pass is requested.
		requestLayout();
	}

	/**
	 * 显示红色的bubble
	 */
	public void showRedView() {
		mRedBubble.setVisibility(VISIBLE);
	}

	/**
	 * 隐藏红色的bubble
	 */
	public void hideRedView() {
		// GONE, rather than INVISIBLE, is what makes onMeasure and onLayout skip the badge
		// handling.
		mRedBubble.setVisibility(GONE);
	}

}
