/*
 * Single-line avatar row whose relayoutAvatar anchors titleView to the right of the avatar view
 * that matches avatarType; with AVATAR_HIDE the title's layout rules are left unchanged.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alibaba.android.dingtalkui.R;

public abstract class AbsSingleListItemView extends AbsAvatarListItemView {

    public AbsSingleListItemView(Context context) {
        super(context);
    }

    public AbsSingleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSingleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void relayoutAvatar() {
        // titleView must be bound and carry RelativeLayout params. Adding RIGHT_OF replaces the
        // earlier anchor, so switching between icon and image moves the title.
        if (avatarType == AVATAR_TYPE_ICONFONT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.iconfont_avatar);
            titleView.setLayoutParams(lp);
        } else if (avatarType == AVATAR_TYPE_IMAGE_VIEW) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.img_avatar);
            titleView.setLayoutParams(lp);
        }
    }
}
