/*
 * Two-line avatar row: a content text and a caption inside layoutContent, which relayoutAvatar
 * anchors to the right of the avatar view that matches the current type. onCreateView reads both
 * texts from XML, and subclasses call it through super before reading their own attributes.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.R;

/**
 *
 * 双文案 List，{@link AbsDoubleListItemView} add sub text
 *
 */
public abstract class AbsDoubleListItemView extends AbsAvatarListItemView {

    public View layoutContent;
    public TextView contentTextView;
    public TextView captionView;

    public AbsDoubleListItemView(Context context) {
        super(context);
    }

    public AbsDoubleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDoubleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbsDoubleListItemView);
            // An absent attribute yields null, which hides the content view and clears the
            // caption.
            setContextText(a.getString(R.styleable.AbsDoubleListItemView_list_content_text));
            setCaptionText(a.getString(R.styleable.AbsDoubleListItemView_list_caption_text));
            a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables the content, caption and their container with the row, skipping any
        // that is unbound.
        super.setEnabled(enabled);
        safeSetEnable(contentTextView, enabled);
        safeSetEnable(captionView, enabled);
        safeSetEnable(layoutContent, enabled);
    }

    @Override
    public void relayoutAvatar() {
        // layoutContent must be bound and carry RelativeLayout params. Adding RIGHT_OF replaces
        // the earlier anchor, so switching between icon and image moves the content. With
        // AVATAR_HIDE no rule changes, and an anchor from an earlier type stays.
        if (avatarType == AVATAR_TYPE_ICONFONT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.iconfont_avatar);
            layoutContent.setLayoutParams(lp);
        } else if (avatarType == AVATAR_TYPE_IMAGE_VIEW) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.img_avatar);
            layoutContent.setLayoutParams(lp);
        }
    }

    public void setContextText(String text) {
        if (contentTextView != null) {
            contentTextView.setText(text);
            // GONE when the text is null or empty, so the text takes no space; the caption stays
            // visible in every case.
            contentTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setCaptionText(String text) {
        if (captionView != null) {
            captionView.setText(text);
        }
    }

}
