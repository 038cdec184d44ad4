/*
 * Shows a guide hint in a popup whose content is inflated from a layout, and dismisses it on any
 * tap on that content. getWidth and getHeight measure the content at its natural size instead of
 * returning WRAP_CONTENT, so callers can work out show offsets before the popup appears.
 * getContentView hands back the hint TextView rather than the root view, so callers reach the hint
 * text through it.
 */
package com.taobao.taopai.custom.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taobao.taopai.business.R;

public class DDWatermarkGuidePopupWindow extends PopupWindow {

    private View mRootView;
    private TextView mTvGuideContent;

    public DDWatermarkGuidePopupWindow(Activity activity) {
        // Inflating with a null parent leaves the root without layout params, which the size
        // getters add before they measure.
        mRootView = LayoutInflater.from(activity).inflate(R.layout.dd_water_mark_guide_layout, null);
        setContentView(mRootView);
        mTvGuideContent = mRootView.findViewById(R.id.tv_hint_title);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getHeight() {
        View view = mRootView;
        if (view == null) {
            return 0;
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A spec of 0 is UNSPECIFIED, so the measured size is what the content wants with no limit
        // from the screen.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        View view = mRootView;
        if (view == null) {
            return 0;
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    public void show(View anchor, int xOff, int yOff, int gravity) {
        showAsDropDown(anchor, xOff, yOff, gravity);
    }


    @Override
    public TextView getContentView() {
        return mTvGuideContent;
    }
}
