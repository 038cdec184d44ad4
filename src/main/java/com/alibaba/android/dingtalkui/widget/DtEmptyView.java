/*
 * Shows a placeholder page inflated from one layout into this FrameLayout: an icon-font glyph, an
 * image, a title, detail text, a button and a link. Each show method sets each part for its case
 * and then makes the view visible. A part given null or empty text is hidden, so text from an
 * earlier state doesn't carry over. The error presets take their image and text from resources,
 * while showCommonEmptyView takes caller text and shows no image or link. hide() clears the parts
 * and sets GONE.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;
import com.alibaba.android.dingtalkui.widget.button.DtButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用的空页面
 */
public class DtEmptyView extends FrameLayout {

    /**
     * Image choices for setImage: NONE hides the image, and each of the other three maps to its
     * own drawable.
     */
    public static final int IMAGE_TYPE_NONE = 0;
    public static final int IMAGE_TYPE_NET_ERROR = 1;
    public static final int IMAGE_TYPE_NO_PERMISSION = 2;
    public static final int IMAGE_TYPE_PAGE_ERROR = 3;

    /**
     * Source-retention IntDef, so lint can check setImage arguments against the four constants;
     * nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMAGE_TYPE_NONE, IMAGE_TYPE_NET_ERROR, IMAGE_TYPE_NO_PERMISSION, IMAGE_TYPE_PAGE_ERROR})
    public @interface ImageType {}

    public DtIconFontTextView mIcon;
    public ImageView mImage;
    public TextView mTitleTextView;
    public TextView mDetailTextView;
    public DtButton mButton;
    public TextView mLinkTextView;

    public DtEmptyView(Context context) {
        this(context, null);
    }

    public DtEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public final void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated children are added directly under this
        // FrameLayout, where the findViewById calls below find them.
        layoutInflater.inflate(R.layout._ui_private_empty_view, this, true);

        // The text and button setters skip a part whose lookup returned null.
        mIcon = (DtIconFontTextView) findViewById(R.id.empty_view_icon);
        mImage = (ImageView) findViewById(R.id.empty_view_image);
        mTitleTextView = (TextView) findViewById(R.id.empty_view_title);
        mDetailTextView = (TextView) findViewById(R.id.empty_view_detail);
        mLinkTextView = (TextView) findViewById(R.id.empty_view_link);
        mButton = (DtButton) findViewById(R.id.empty_view_button);

    }

    /**
     * 显示通用的空View
     * @param icon 图标文字
     * @param title 标题
     * @param detail 详情
     * @param buttonText 按钮文字
     * @param clickListener 按钮点击事件
     */
    public void showCommonEmptyView(String icon, String title, String detail, String buttonText, View.OnClickListener clickListener) {
        setImage(IMAGE_TYPE_NONE); //common中暂不支持设置image
        setIconText(icon);
        setTitleText(title);
        setDetailText(detail);
        setLink(null, null); //common中不支持设置link

        // 处理button
        setButton(buttonText, clickListener);

        // 显示
        show();
    }

    /**
     * 显示通用的空View
     * @param icon 图标文字
     * @param title 标题
     * @param detail 详情
     */
    public void showCommonEmptyView(String icon, String title, String detail) {
        // Null button text makes the button INVISIBLE and also clears its click listener.
        showCommonEmptyView(icon, title, detail, null, null);
    }

    /**
     * 显示网络断开错误
     */
    public void showNetErrorView() {
        setIconText(null);
        setImage(IMAGE_TYPE_NET_ERROR);
        setTitleText(null);
        setDetailText(getContext().getResources().getString(R.string.dt_empty_view_net_error));
        // The one-argument setButton changes only the text and visibility, so the retry button
        // keeps whatever listener was last set through setButtonEvent or the two-argument
        // setButton.
        setButton(getContext().getResources().getString(R.string.dt_empty_view_retry));
        setLink(null, null);

        // 显示
        show();
    }

    /**
     * 无权限界面
     */
    public void showNoPermissionErrorView() {
        setIconText(null);
        setImage(IMAGE_TYPE_NO_PERMISSION);
        setTitleText(null);
        setDetailText(getContext().getResources().getString(R.string.dt_empty_view_no_permission));
        setLink(null, null);
        setButton(null, null);

        // 显示
        show();
    }

    /**
     * 显示页面错误
     */
    public void showPageErrorView() {
        setIconText(null);
        setImage(IMAGE_TYPE_PAGE_ERROR);
        setTitleText(null);
        setDetailText(getContext().getResources().getString(R.string.dt_empty_view_page_error));
        setLink(null, null);
        // As with retry, only the text changes here; the refresh action comes from a listener set
        // elsewhere.
        setButton(getContext().getResources().getString(R.string.dt_empty_view_refresh));

        // 显示
        show();
    }

    /**
     * 显示
     */
    public final void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Parts are cleared as well as hidden, including the button and link listeners, so a later
        // show starts from an empty state.
        setVisibility(View.GONE);
        setIconText(null);
        setImage(IMAGE_TYPE_NONE);
        setTitleText(null);
        setDetailText(null);
        setLink(null, null);
        setButton(null, null);
    }

    /**
     * 当前空页面是否正在显示
     */
    public boolean isShowing() {
        // Checks only this view's own visibility flag; a hidden ancestor does not change the
        // result.
        return getVisibility() == VISIBLE;
    }

    /**
     * 设置图标，通过icon来设置
     * @param text 图标文字
     */
    public void setIconText(String text) {
        if(mIcon != null) {
            mIcon.setText(text);
            // Null or empty text collapses the glyph with GONE so it takes no space.
            mIcon.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitleText(String title) {
        if(mTitleTextView != null) {
            mTitleTextView.setText(title);
            mTitleTextView.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置详情
     * @param detail 详情
     */
    public void setDetailText(String detail) {
        if(mDetailTextView != null) {
            mDetailTextView.setText(detail);
            mDetailTextView.setVisibility(!TextUtils.isEmpty(detail) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置按钮以及按钮点击事件
     * @param buttonText 按钮文字
     * @param clickListener 按钮点击事件
     */
    public void setButton(String buttonText, View.OnClickListener clickListener) {
        if(mButton != null) {
            mButton.setText(buttonText);
            // The button uses INVISIBLE rather than GONE, so it keeps its space in the layout when
            // it has no text.
            mButton.setVisibility(!TextUtils.isEmpty(buttonText) ? View.VISIBLE : View.INVISIBLE);
            mButton.setOnClickListener(clickListener);
        }
    }


    /**
     * 设置按钮，只设置文字
     * @param buttonText 按钮文字
     */
    private void setButton(String buttonText) {
        if(mButton != null) {
            mButton.setText(buttonText);
            mButton.setVisibility(!TextUtils.isEmpty(buttonText) ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * 设置按钮点击事件
     */
    public void setButtonEvent(View.OnClickListener clickListener) {
        if(mButton != null) {
            mButton.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置链接事件
     * @param clickListener 链接点击事件
     */
    public void setLinkEvent(View.OnClickListener clickListener) {
        if(mLinkTextView != null) {
            mLinkTextView.setOnClickListener(clickListener);
        }
    }


    /**
     * 设置链接
     * @param link 链接文字
     * @param onClickListener 链接点击事件
     */
    public void setLink(String link, View.OnClickListener onClickListener) {
        // safeSetText hides the link with GONE for empty text, yet the listener is still replaced,
        // with null as well.
        DtUIUtils.safeSetText(mLinkTextView, link);
        if (mLinkTextView != null) {
            mLinkTextView.setOnClickListener(onClickListener);
        }
    }


    /**
     * 设置链接
     * @param link 链接文字
     */
    private void setLink(String link) {
        DtUIUtils.safeSetText(mLinkTextView, link);
    }

    /**
     * Any value other than the three error types, including IMAGE_TYPE_NONE, reaches default and
     * hides the image; the previous drawable stays set on it.
     */
    private void setImage(@ImageType int imageType) {
        switch (imageType) {
            case IMAGE_TYPE_NET_ERROR: {
                mImage.setVisibility(VISIBLE);
                mImage.setImageResource(R.drawable.ic_dingsanduo_net_error);
                break;
            }
            case IMAGE_TYPE_NO_PERMISSION: {
                mImage.setVisibility(VISIBLE);
                mImage.setImageResource(R.drawable.ic_dingsanduo_no_privilege);
                break;
            }
            case IMAGE_TYPE_PAGE_ERROR: {
                mImage.setVisibility(VISIBLE);
                mImage.setImageResource(R.drawable.ic_dingsanduo_page_error);
                break;
            }
            default: {
                mImage.setVisibility(GONE);
            }
        }
    }
}
