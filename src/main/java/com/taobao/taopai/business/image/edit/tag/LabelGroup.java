/*
 * A RelativeLayout that hosts OnionLabel tags and SinglePointTouchView stickers over an image. Tag
 * changes from a TagManager arrive through TagChangedListener, which creates, removes or retitles
 * labels; onLayout then places each label by scaling its fractional position by the image width
 * and height. Drag events come back through LabelListener, which clamps positions, shrinks a view
 * while it is over the cached delete-button area, and on release either deletes it or writes its
 * adjusted position back to the TagManager. onTagAdd reads imageRect, which stays null until
 * updateImageRect runs.
 */
package com.taobao.taopai.business.image.edit.tag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taobao.taopai.business.image.edit.view.SinglePointTouchView;

public class LabelGroup extends RelativeLayout{

	private final String TAG = "LabelGroup";
	private Context mContext;
	private Rect imageRect = null;
	private Rect mDeleteArea;
	private View mDeleteButton;
	private boolean mDeleting;
	private TagManager tagManager;
	private static final int NOT_SET = -1;
	private int mActivePointerId;
	public static String EXTRA_IMAGE_NAME = "com.test.sample.mytestapp.imagename";
	private String imageName;
	/**
	 * Default image size until updateImageRect replaces it; used to scale label fractions in
	 * onLayout and passed to each new label.
	 */
	private int width = 800;
	private int height = 1066;
	private int marginTop = 0;

	public LabelGroup(Context context) {
		super(context);
		init(context);
	}
	
	public LabelGroup(Context context,AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mActivePointerId = NOT_SET;
		mDeleteArea = new Rect();
		mDeleting = false;
		imageName = "";
	}

	/**
	 * Animates the scale from start to end over 400 ms; only OnionLabel and SinglePointTouchView
	 * receive it, and other views are left unchanged.
	 */
	private void scaleView(final View view, float start, float end) {
		ValueAnimator va = ValueAnimator.ofFloat(start, end);
		int duration = 400;
		va.setDuration(duration);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentScale = (Float) animation.getAnimatedValue();
				if(view instanceof OnionLabel){
					((OnionLabel)view).setScale(currentScale);
				}
				if(view instanceof SinglePointTouchView){
					((SinglePointTouchView)view).setScale(currentScale);
				}
			}
		});
		va.start();
	}

	public void addStickerView(SinglePointTouchView view) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		view.setILabelListener(new LabelListener());
		addView(view, lp);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof OnionLabel){
				((OnionLabel) view).setListener(null);
			}
		}
		// 倒序遍历,删除子视图时不会跳过后续元素.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View view = getChildAt(i);
			if (view instanceof OnionLabel){
				// Labels are detached only when a TagManager has been set; otherwise they stay as
				// children.
				if(tagManager != null)
					removeView(view);
			}
		}
	}
	@Override
	public void onLayout(boolean isNew, int left, int top, int right, int bottom) {
		super.onLayout(isNew, left, top, right, bottom);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			OnionLabel view = null;
			if (child instanceof OnionLabel){
				view = (OnionLabel)child;
			}
			if(view != null) {
				// The fraction is scaled to pixels before the label's own offset is added, e.g.
				// posX 0.25 with width 800 gives 200 plus getLeftX().
				int x =(int)( (view).getLabelPosX()
						* width)
						+ (view).getLeftX();
				int y = (int)( (view).getLabelPosY()
						* height)
						+ (view).getLeftY();

				view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
				view.setOuterWidth(width);
				view.setOuterHeight(height);
			}
		}
		
		if (mDeleteButton != null) {
			// 缓存删除按钮的点击区域.
			mDeleteButton.getHitRect(mDeleteArea);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);

	}

	/**
	 * A tap outside any label asks the callback for a new tag at that point, with index 0, empty
	 * text and isGood false; performOuterGoodClick differs only by passing true.
	 */
	public void performOuterClick(int x, int y){
		if(mLabelGroupCallback != null)
			mLabelGroupCallback.performAddTag(0 , "", x, y, false);
	}
	public void performOuterGoodClick(int x, int y){
		if(mLabelGroupCallback != null)
			mLabelGroupCallback.performAddTag(0 , "", x, y, true);
	}

	public void setTagManager(TagManager tagManager){
		this.tagManager = tagManager;
	}
	
	public void updateImageRect(Rect rect){
		imageRect = rect;
		// Size and top margin come straight from the rect, e.g. (0, 100, 720, 1060) gives width
		// 720, height 960 and marginTop 100.
		width = imageRect.right - imageRect.left;
		height = imageRect.bottom - imageRect.top;
		marginTop = imageRect.top;
	}
	
	public void clearLabel(){
		// 倒序遍历,删除子视图时不会跳过后续元素.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View view = getChildAt(i);
			if(view instanceof OnionLabel){
				// The tag is dropped from the manager before its view is removed; with no manager,
				// nothing is removed.
				if(tagManager != null){
					tagManager.delTag(imageName, ((OnionLabel) view).getIndex());
					removeView(view);
				}	

			}
		}
	}

	/**
	 * The button stays invisible until a drag starts; its hit rect is cached on each layout pass.
	 */
	public void setDeleteButton(View button) {
		this.mDeleteButton = button;
		if (mDeleteButton != null) {
			mDeleteButton.setVisibility(INVISIBLE);
		}
	}

	public LabelListener newLabelListener(){
		return new LabelListener();
	}

	public class LabelListener implements ILabelListener {
		private LabelListener() {}

		@Override
		public int onClampLeft(View view, int left) {
			// Keeps the view between the left padding and the group's right edge, e.g. group width
			// 800 and view width 100 turn left 750 into 700.
			if(getPaddingLeft() > left)
				return getPaddingLeft();
			else if(getWidth() - view.getWidth() < left )
				return getWidth() - view.getWidth();
			else
				return left;
		}

		@Override
		public int onClampTop(View view, int top) {
			if(getPaddingTop() > top)
				return getPaddingTop();
			else if(getHeight() - view.getHeight() < top )
				return getHeight() - view.getHeight();
			else
				return top;
		}

		@Override
		public void onLabelClicked(int index, String labelText) {
			if(mLabelGroupCallback != null)
				mLabelGroupCallback.performAddTag(index, labelText, -1, -1, false);
		}

		@Override
		public void onLabelMove(View view, int dx, int dy) {
			// 检查是否进入删除区域.
			int cx = (int) view.getX() + dx;
			int cy = (int) view.getY() + dy;
			if (mDeleteButton != null) {
				mDeleteButton.setVisibility(VISIBLE);
			}
			if (mDeleteArea.contains(cx, cy)) {
				// 进入删除区域后缩小图片,表示可删除.
				if (!mDeleting) {
					scaleView(view, 1.0F, 0.0F);
					mDeleting = true;
				}
			} else {
				// 退出删除区域后恢复图片原样.
				if (mDeleting) {
					scaleView(view, 0.0F, 1.0F);
					mDeleting = false;
				}
			}
		}

		@Override
		public void onLabelMoveRelease(View view) {
			if (mDeleteButton != null) {
				mDeleteButton.setVisibility(INVISIBLE);
			}
			// 移动结束.
			if (mDeleting) {
				if (view instanceof OnionLabel) {
					if(tagManager != null)
						tagManager.delTag(imageName, ((OnionLabel) view).getIndex());
				}
				if(view instanceof SinglePointTouchView){
					((SinglePointTouchView)view).setILabelListener(null);
					if(((SinglePointTouchView)view).getOnDeleteListener() != null)
						((SinglePointTouchView)view).getOnDeleteListener().onDelete((SinglePointTouchView)view);
					removeView(view);
				}
				mDeleting = false;
			} else {
				// Otherwise the label's adjusted position and current text and direction are
				// packed into a new Tag and sent to the manager as an update.
				if (view instanceof OnionLabel) {
					OnionLabel label = (OnionLabel) view;
					Tag tag = new Tag();
					tag.setIndex(label.getIndex());
					tag.setTagName(label.getLabelText());
					tag.setDirection(label.getDirection());
					tag.setPosX(label.getAdjustedPosX());
					tag.setPosY(label.getAdjustedPosY());
					label.getLabelPosX();
					label.getLabelPosY();
					tagManager.updateTag(null, tag);
				}
			}

		}
	}

	public class TagChangedListener implements TagManager.ITagChangedListener{

		@Override
		public void onTagAdd(Tag tag) {
			OnionLabel label = new OnionLabel(mContext.getApplicationContext(),12,width, height);
			label.setGuideLabel(tag.getType()==1);
			label.updateImageRect(imageRect);
			label.setListener(new LabelListener());
			label.setLabelText(tag.getTagName());
			label.setLabelDirection(tag.getDirection());
			label.setIndex(tag.getIndex());
			// -1 marks unset pixel coordinates; set ones become fractions of the image size, e.g.
			// realX 360 over width 720 gives 0.5, stored in both the tag and the label.
			if(tag.getRealX() != -1 && tag.getRealY() != -1){
				float x1 = (float)tag.getRealX() / (float)( (imageRect.right- imageRect.left));
				float y1 = (float)tag.getRealY() / (float)( (imageRect.bottom- imageRect.top));

				tag.setPosX(x1);
				tag.setPosY(y1);
				label.setLabelPosX(x1);
				label.setLabelPosY(y1);
			}else{
				label.setLabelPosX(tag.getPosX());
				label.setLabelPosY(tag.getPosY());
			}
			addView(label);
		}

		@Override
		public void onTagDelete(int index) {
			// Only the first label with the matching index is removed, and the break stops
			// iteration right after removeView shifts the children.
			for (int i = 0; i < getChildCount(); i++) {
				View view = getChildAt(i);
				boolean result = view instanceof OnionLabel;
				if(result) {
					if(((OnionLabel)view).getIndex() == index){
						if(result) {
							((OnionLabel)view).setListener(null);
						}
						removeView(view);
						break;
					}

				}
			}
		}

		@Override
		public void onTagUpdate(Tag tag) {
			// Only the text of the first matching label changes; its position and direction stay
			// as they were.
			for (int i = 0; i < getChildCount(); i++) {
				View view = getChildAt(i);
				if(view instanceof OnionLabel) {
					if(((OnionLabel)view).getIndex() == tag.getIndex()){
						((OnionLabel)view).setLabelText(tag.getTagName());
						break;
					}
				}
			}
		}
	}

	/**
	 * Receives requests to add or edit a tag: outer clicks pass index 0, empty text and their
	 * coordinates, while label clicks pass the label's index and text with -1 coordinates.
	 */
	public interface LabelGroupCallback{
		void performAddTag(int index, String labelText, int x, int y, boolean isGood);
	}

	public LabelGroupCallback mLabelGroupCallback;
	public void setLabelGroupCallback(LabelGroupCallback callback){
		this.mLabelGroupCallback = callback;
	}
}
