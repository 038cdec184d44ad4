/*
 * A pull-to-refresh header that shows an image above a status text and reacts to the
 * PtrFrameLayout callbacks. While the user pulls, onUIPositionChange scales the image by the pull
 * percentage, capped at 1, and switches the text from the pull state to the release state once the
 * pull passes the layout's refresh ratio. onUIRefreshBegin restores full scale and plays a
 * one-shot frame animation with the loading text. reset, reached from onUIReset and
 * onUIRefreshPrepare, puts back the still image, full scale and the pull text. Text is written
 * only after setHeaderTextContent has supplied a HeaderTextContent, so without one the text view
 * keeps whatever the layout gives it.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 钉钉下拉刷新header view <br>
 * 刷新时播放三朵帧动画 <br>
 * 下拉时，根据下拉的比例缩放图片
 */
public class DtPull2RefreshHeaderWithSanduo extends LinearLayout implements IPull2RefreshHeadView {

    /**
     * Stays null until setHeaderTextContent is called, which is why every text update below is
     * guarded.
     */
    public DtPullToRefreshLayout.HeaderTextContent mHeaderTextContent;
    public ImageView mHeaderImage;
    public TextView mHeaderTextView;

    public DtPull2RefreshHeaderWithSanduo(Context context) {
        this(context, null);
    }

    public DtPull2RefreshHeaderWithSanduo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout._ui_pull_refresh_layout_header_with_sanduo, this);
        // Applies equal top and bottom padding from the dp16 dimension, read through ContextUtils,
        // around the inflated content.
        setPadding(
            0,
            ContextUtils.getDimensionPixelOffset(R.dimen.dp16),
            0,
            ContextUtils.getDimensionPixelOffset(R.dimen.dp16)
        );
        mHeaderImage = findViewById(R.id.ptr_header_image);
        mHeaderTextView = findViewById(R.id.ptr_header_text);
    }

    @Override
    public void setHeaderTextContent(DtPullToRefreshLayout.HeaderTextContent content) {
        mHeaderTextContent = content;
    }

    @Override
    public void onDtUIRefreshComplete() {
        // Replacing the background with the still image also removes any running frame animation
        // from the view. DtPullToRefreshLayout.dtStyleRefreshComplete calls this before it posts
        // its delayed refreshComplete.
        mHeaderImage.setBackgroundResource(R.drawable.pull_refresh_sanduo_22);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mHeaderImage.setScaleX(1);
        mHeaderImage.setScaleY(1);
        // Loads the drawable again on each refresh and marks it one-shot, so the animation plays
        // once and then stays on its last frame until onDtUIRefreshComplete or reset swaps in the
        // still image.
        AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.pull_refresh_head_sanduo_drawable);
        drawable.setOneShot(true);
        mHeaderImage.setBackgroundDrawable(drawable);
        drawable.start();
        if(mHeaderTextContent != null) {
            mHeaderTextContent.bindStateTextToView(mHeaderTextView, DtPullToRefreshLayout.HeaderTextContent.State.LOADING);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if(status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // With the 1.2 ratio that DtPullToRefreshLayout sets, a pull of 0.6 header heights
            // scales the image to 0.6 and shows the pull text. At 1.0 the scale reaches 1 and the
            // text is still the pull text. At 1.3 the release text shows, and the scale is left at
            // whatever the last pull frame set.
            if(ptrIndicator.getCurrentPercent() >= ptrIndicator.getRatioOfHeaderToHeightRefresh()) {
                if(mHeaderTextContent != null) {
                    mHeaderTextContent.bindStateTextToView(mHeaderTextView, DtPullToRefreshLayout.HeaderTextContent.State.RELEASE);
                }
            }else{
                mHeaderImage.setBackgroundResource(R.drawable.pull_refresh_sanduo_22);
                // Caps the scale at 1, so the image never grows past its natural size in the part
                // of the pull between 1.0 and the refresh ratio.
                float val = Math.min(ptrIndicator.getCurrentPercent(), 1);
                mHeaderImage.setScaleX(val);
                mHeaderImage.setScaleY(val);
                if(mHeaderTextContent != null) {
                    mHeaderTextContent.bindStateTextToView(mHeaderTextView, DtPullToRefreshLayout.HeaderTextContent.State.PULL);
                }
            }
        }

    }

    @Override
    public void reset() {
        // Needed because a pull can leave the image scaled down, and a refresh can leave the
        // animation drawable as the background.
        mHeaderImage.setScaleX(1);
        mHeaderImage.setScaleY(1);
        mHeaderImage.setBackgroundResource(R.drawable.pull_refresh_sanduo_22);
        if(mHeaderTextContent != null) {
            mHeaderTextContent.bindStateTextToView(mHeaderTextView, DtPullToRefreshLayout.HeaderTextContent.State.PULL);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
