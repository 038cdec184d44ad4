/*
 * A list view whose visibility can be pinned to GONE while it remembers the last visibility
 * callers asked for, and restores that value when the pin is lifted.
 */
package com.im.av.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WxAlertController$RecycleListView$$Replace extends WxAlertController.RecycleListView {
	public boolean forceGone;
	/**
	 * Starts as the view's initial visibility and then tracks every setVisibility call, even while
	 * the view is forced gone.
	 */
	public int savedVisibility;

	public WxAlertController$RecycleListView$$Replace(Context context) {
		super(context);
		this.savedVisibility = getVisibility();
	}

	public WxAlertController$RecycleListView$$Replace(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.savedVisibility = getVisibility();
	}

	public WxAlertController$RecycleListView$$Replace(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.savedVisibility = getVisibility();
	}

	public void setForceGone(boolean forceGone) {
		this.forceGone = forceGone;
		// Example: setVisibility(VISIBLE), then setForceGone(true) hides the view, and
		// setForceGone(false) shows it again as VISIBLE.
		super.setVisibility(forceGone ? View.GONE : this.savedVisibility);
	}

	@Override
	public void setVisibility(int visibility) {
		this.savedVisibility = visibility;
		if (!this.forceGone) {
			super.setVisibility(visibility);
		}
	}

}
