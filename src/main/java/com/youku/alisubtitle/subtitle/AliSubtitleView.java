/*
 * A TextView that sets its own subtitle color and text size, and forwards subtitle source, start,
 * stop, callback and teardown calls to an AliSubtitleWrap. Every constructor calls initView, which
 * creates that wrapper. Each forwarding method logs and returns early if the wrapper is null.
 * Because the field is public, it can be cleared after construction.
 */
package com.youku.alisubtitle.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.youku.alisubtitle.R;

public class AliSubtitleView extends TextView {
	public static final String TAG = "AliSubtitleView";
	
	/**
	 * Public and reassignable, so each forwarding method checks it for null before use.
	 */
	public AliSubtitleWrap mAliSubtitleWrap = null;

	/**
	 * The constructor discards the int passed to each constant, so setSubtitleSize compares only
	 * the constant's identity.
	 */
	public static enum AliSubtitleSize{
		AliSubtitleSizeLarge(0),
		AliSubtitleSizeMedium(1),
		AliSubtitleSizeSmall(2);

		AliSubtitleSize(int value) {
		}
	}
	
	/**
	 * Codes for setSubtitleUrl(String, int): 1 to 3 pass its range check, and 0 and 4 mark its
	 * bounds.
	 */
	public final class AliSubtitleType {
		public static final int AliSubtitleTypeNone		= 0x00;
		public static final int AliSubtitleTypeAss		= 0x01;
		public static final int AliSubtitleTypeSrt		= 0x02;
		public static final int AliSubtitleTypeVtt		= 0x03;
		public static final int AliSubtitleTypeUnknown	= 0x04;
	}
	
	public AliSubtitleView(Context context) {
		super(context);
		initView();
	}
	
	public AliSubtitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AliSubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * defStyleRes is not passed on; the three-argument superclass constructor is used instead.
	 */
	public AliSubtitleView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Runs from every constructor; the null check keeps an existing wrapper if this is called
	 * again.
	 */
	public final void initView() {
		if (mAliSubtitleWrap == null) {
			mAliSubtitleWrap = new AliSubtitleWrap();
		}
	}
	
	public void destroySubtitle() {
		if (mAliSubtitleWrap == null) {
			Log.e(TAG, "mAliSubtitleWrap is null");
			return;
		}
		
		mAliSubtitleWrap.destroySubtitle();
	}

	public void setAliSubtitleCallback(AliSubtitleCallback callback) {
		if (mAliSubtitleWrap == null) {
			Log.e(TAG, "mAliSubtitleWrap is null");
			return;
		}
		
		mAliSubtitleWrap.setAliSubtitleCallback(callback);
	}
	
	public void setOnSubtitleErrorListener(OnSubtitleErrorListener l) {
		if (mAliSubtitleWrap == null) {
			Log.e(TAG, "mAliSubtitleWrap is null");
			return;
		}
		
		mAliSubtitleWrap.setOnSubtitleErrorListener(l);
	}
	
	public void setSubtitleColor(int color) {
		setTextColor(color);
	}
	
	/**
	 * Maps each size to a full-screen single-line dimension resource and applies it as
	 * COMPLEX_UNIT_PX, so the resolved pixel value is not scaled again. A null size falls to the
	 * else branch and is only logged.
	 */
	public void setSubtitleSize(AliSubtitleSize size) {
		if (size == AliSubtitleSize.AliSubtitleSizeLarge) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_single_full_big));
		} else if (size == AliSubtitleSize.AliSubtitleSizeMedium) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_single_full_medium));
		} else if (size == AliSubtitleSize.AliSubtitleSizeSmall) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_single_full_small));
		} else {
			Log.e(TAG, "unsupported subtitle size: " + size);
		}
	}
	
	public void setSubtitleUrl(String subtitleUrl) {
		if (mAliSubtitleWrap == null) {
			Log.e(TAG, "mAliSubtitleWrap is null");
			return;
		}
		
		mAliSubtitleWrap.setSubtitle(subtitleUrl);
	}
	
	public void setSubtitleUrl(String subtitleUrl, int textType) {
		if (mAliSubtitleWrap == null) {
			Log.e(TAG, "mAliSubtitleWrap is null");
			return;
		}
		
		// Only types 1 through 3 pass this check; any other value is logged and still forwarded
		// unchanged.
		if (textType <= AliSubtitleType.AliSubtitleTypeNone || textType >= AliSubtitleType.AliSubtitleTypeUnknown) {
			Log.e(TAG, "Can not support such type now: " + textType);
		}
		
		mAliSubtitleWrap.setSubtitle(subtitleUrl, textType);
	}
	
	public void startSubtitle() {
		if (mAliSubtitleWrap == null) {
			Log.e(TAG, "mAliSubtitleWrap is null");
			return;
		}
		
		mAliSubtitleWrap.startSubtitle();
	}
	
	public void stopSubtitle() {
		if (mAliSubtitleWrap == null) {
			Log.e(TAG, "mAliSubtitleWrap is null");
			return;
		}
		
		mAliSubtitleWrap.stopSubtitle();
	}
}
