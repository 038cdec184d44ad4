/*
 * Inflates a notice layout into itself and exposes its title, content, icon and two action views
 * as public fields. showIconButton and showTextButton switch between the two actions, each
 * revealing one and hiding the other. A click listener is attached only to an action that is
 * visible when its setter runs, so the matching show method must be called before the listener
 * setter.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public class CustomNoticeView extends RelativeLayout {
    public TextView titleView;

    public TextView contentView;

    public DtIconFontTextView noticeIcon;

    public TextView textButton;

    public DtIconFontTextView iconButton;

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.notice_view_title);
        contentView = view.findViewById(R.id.notice_view_content);
        noticeIcon = view.findViewById(R.id.notice_view_icon);
        textButton = view.findViewById(R.id.notice_view_text_button);
        iconButton = view.findViewById(R.id.notice_view_icon_button);
    }

    /**
     * The int is a string resource shown as text in the icon-font view.
     */
    public void showIconButton(@StringRes int icon) {
        textButton.setVisibility(GONE);
        iconButton.setVisibility(VISIBLE);
        iconButton.setText(icon);
    }

    public void showTextButton(String text) {
        textButton.setVisibility(VISIBLE);
        iconButton.setVisibility(GONE);
        textButton.setText(text);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentShow(boolean isShow) {
        contentView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setIconButtonClickListener(OnClickListener listener) {
        // On a hidden button the listener is dropped, not kept for later.
        if (iconButton.getVisibility() == VISIBLE) {
            iconButton.setOnClickListener(listener);
        }
    }

    public void setIconShow(boolean isShow) {
        noticeIcon.setVisibility(isShow ? VISIBLE : GONE);

    }

    public void setNoticeIcon(@StringRes int icon) {
        noticeIcon.setText(icon);
    }

    public void setNoticeTitle(String title) {
        titleView.setText(title);
    }

    public void setTextButtonClickListener(OnClickListener listener) {
        if (textButton.getVisibility() == VISIBLE) {
            textButton.setOnClickListener(listener);
        }
    }

    public void setTitleShow(boolean isShow) {
        titleView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public CustomNoticeView(Context context) {
        this(context, null);
    }

    public CustomNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this view as root attaches the layout's views to it, so bindViews can
        // find them by id.
        View view = LayoutInflater.from(context).inflate(R.layout.notice_view, this);
        bindViews(view);
    }
}
