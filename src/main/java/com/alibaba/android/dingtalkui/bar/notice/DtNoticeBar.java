/*
 * Notice bar view that inflates a layout into itself, finds an icon-font view, a content text view
 * and a close-button container by id, and sets foreground drawables on the bar and the button.
 * setStyle reads resource ids from a style object. It uses them to color the background, icon and
 * text, set the icon's glyph string, and show or hide the close button. Every constructor runs
 * initView, so the child fields are set before any setter is called.
 */
package com.alibaba.android.dingtalkui.bar.notice;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.widget.base.AbstractFrameLayout;

/**
 * @Description: ui 通知栏控件
 */
public class DtNoticeBar extends AbstractFrameLayout implements DtNoticeBarFunctionInterface {

	public static final String TAG = "DtNoticeBar";

	/** 左icon展示*/
	public DtIconFontTextView mIcon;
	/** 内容展示*/
	public TextView mContent;
	/** 关闭按钮*/
	public FrameLayout mCloseBtn;

	public DtNoticeBar(Context context) {
		super(context);
		initView();
	}

	public DtNoticeBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DtNoticeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Order matters: bindLayout must inflate before findViews looks up ids, and mCloseBtn must be
	 * found before its foreground is set. Overrides of bindLayout or getLayoutId run inside the
	 * superclass constructor, and a replacement layout needs the ids if_icon, tv_content and
	 * fl_close.
	 */
	public final void initView() {
		//绑定布局
		bindLayout();

		//绑定子view
		findViews();

		setForeground(getResources().getDrawable(R.drawable._ui_private_notice_bar_fg));

		mCloseBtn.setForeground(getResources().getDrawable(R.drawable._ui_private_close_btn_fg));
	}

	/**
	 * 绑定布局文件
	 * 后续扩展可重写此方法，绑定新布局文件
	 */
	public void bindLayout() {
		LayoutInflater.from(this.getContext()).inflate(getLayoutId(), this, true);
	}

	/**
	 * 找到view实例
	 */
	private void findViews() {
		mIcon = (DtIconFontTextView) findViewById(R.id.if_icon);
		mContent = (TextView) findViewById(R.id.tv_content);
		mCloseBtn = (FrameLayout) findViewById(R.id.fl_close);
	}

	/**
	 * 获取布局文件id
	 * @return
	 */
	@LayoutRes
	public int getLayoutId(){
		return R.layout._ui_private_notice_bar_layout;
	}

	@Override
	public void setStyle(DtNoticeBarStyleInterface style) {
		Resources resources = getResources();

		setBackgroundColor(resources.getColor(style.getBackgroundColorRes()));

		// The icon resource is a string resource, shown as text by the icon-font view.
		mIcon.setText(resources.getString(style.getLeftIconRes()));
		mIcon.setTextColor(resources.getColor(style.getLeftIconColorRes()));

		mContent.setTextColor(resources.getColor(style.getContentTextColorRes()));

		// Disabled and GONE together, so the button takes neither clicks nor space.
		if(style.getCloseIconEnable()){
			mCloseBtn.setEnabled(true);
			mCloseBtn.setVisibility(View.VISIBLE);
		}else{
			mCloseBtn.setEnabled(false);
			mCloseBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void setText(String content) {
		mContent.setText(content);
	}

	@Override
	public void setBarOnClickListener(OnClickListener listener) {
		// A null listener is ignored, so passing null leaves any earlier listener in place.
		if (listener != null) {
			this.setOnClickListener(listener);
		}
	}

	@Override
	public void setCloseButtonOnClickListener(OnClickListener listener) {
		if (listener != null) {
			mCloseBtn.setOnClickListener(listener);
		}
	}

}
