/*
 * Base list row with a title, an optional bottom divider and an optional avatar, which is either
 * an image or an icon-font glyph. The three-argument constructor runs in a fixed order: bindView
 * lets the subclass assign its child views, initAttributeSet writes the XML attributes into those
 * views, onCreateView lets the subclass read its own attributes, and setEnabled then applies the
 * enabled flag read from XML. avatarType is the shared state that decides which avatar view is
 * shown, which view the background setter touches and where relayoutAvatar anchors the content.
 * Most setters do nothing when their target view was not bound.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

/**
 * 带有头像的列表项基类
 * {@link AbsAvatarListItemView} add two type avatar Image and Iconfont icon
 *
 */
public abstract class AbsAvatarListItemView extends ListItemView {

    /**
     * Starts as AVATAR_HIDE, and setAvatarType returns early on an equal value, so setting
     * AVATAR_HIDE on a fresh view changes nothing.
     */
    public int avatarType = AVATAR_HIDE;
    public TextView titleView;
    public View dividerView;
    public ImageView imgAvatarView;
    public DtIconFontTextView iconfontAvatarView;
    /**
     * Holds android:enabled from XML (default true) until the end of the three-argument
     * constructor applies it; the setEnabled override never writes back to this field.
     */
    public boolean enabled = true;


    /**
     * Called by setAvatarType after the type changes, so a subclass can anchor its content next to
     * the avatar view that is now shown.
     */
    public abstract void relayoutAvatar();

    public AbsAvatarListItemView(Context context) {
        super(context);
        // Only bindView runs here: no attributes are read, onCreateView is not called and
        // setEnabled is not applied.
        bindView();
    }

    public AbsAvatarListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsAvatarListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // bindView must come first because the attribute code below writes straight into the bound
        // views, and some of those calls, such as the avatar background, do not check for null.
        bindView();
        initAttributeSet(attrs, defStyle);
        onCreateView(attrs, defStyle);
        setEnabled(enabled);
    }

    /**
     * Subclasses assign titleView, dividerView and the avatar views here; it runs before any
     * attribute is read.
     */
    public abstract void bindView();

    public abstract void onCreateView(AttributeSet attrs, int defStyle);

    public final void initAttributeSet(@Nullable AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }
        // Common attributes: the title, a drawable at the title's right end, divider visibility
        // (shown by default) and android:enabled (true by default).
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemView);
        if (a != null) {
            setTitle(a.getString(R.styleable.ListItemView_list_title));
            setTitleRightDrawable(a.getDrawable(R.styleable.ListItemView_list_title_right_drawable));
            setBottomDividerVisible(a.getBoolean(R.styleable.ListItemView_list_bottom_divider_visible, true));
            enabled = a.getBoolean(R.styleable.ListItemView_android_enabled, true);
            a.recycle();
        }
        TypedArray b = getContext().obtainStyledAttributes(attrs, R.styleable.AbsAvatarListItemView);
        if (b != null) {
            // The type is set before the branches below so that the matching avatar view is
            // already visible and relayoutAvatar has already run.
            setAvatarType(b.getInt(R.styleable.AbsAvatarListItemView_list_avatar_type, AVATAR_HIDE));
            // Size type 1, 2 or 3 maps to the small, normal or large dimension; any other value,
            // including the default 0, gives 0, and the layout size is then left as it was. For
            // example, a size of 2 yields the normal dimension truncated to whole pixels.
            int sizeType = b.getInt(R.styleable.AbsAvatarListItemView_list_avatar_size, AVATAR_HIDE);
            int size = (int) getAvatarSize(sizeType);
            if (avatarType == AVATAR_TYPE_IMAGE_VIEW) {
                setImageAvatarDrawable(b.getDrawable(R.styleable.AbsAvatarListItemView_list_avatar_image));
                Drawable bg = b.getDrawable(R.styleable.AbsAvatarListItemView_list_avatar_background);
                imgAvatarView.setBackgroundDrawable(bg);
                if (size > 0) {
                    // The existing params object is changed in place and setLayoutParams is not
                    // called afterwards.
                    ViewGroup.LayoutParams lp = imgAvatarView.getLayoutParams();
                    lp.width = size;
                    lp.height = size;
                }
            } else if (avatarType == AVATAR_TYPE_ICONFONT) {
                iconfontAvatarView.setBackgroundDrawable(b.getDrawable(R.styleable.AbsAvatarListItemView_list_avatar_background));
                iconfontAvatarView.setText(b.getString(R.styleable.AbsAvatarListItemView_list_avatar_iconfont_text));
                // 0 stands for an absent attribute; the dimension is already in pixels, hence
                // COMPLEX_UNIT_PX.
                float textSize = b.getDimension(R.styleable.AbsAvatarListItemView_list_avatar_iconfont_size, 0.0F);
                if (textSize > 0.0F) {
                    iconfontAvatarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                // -1 stands for an absent attribute; a color whose int value is -1 (opaque white)
                // takes the same path and leaves the text color unchanged.
                int iconColor = b.getColor(R.styleable.AbsAvatarListItemView_list_avatar_iconfont_color, -1);
                if (iconColor != -1) {
                    iconfontAvatarView.setTextColor(iconColor);
                }
                if (size > 0) {
                    ViewGroup.LayoutParams lp = iconfontAvatarView.getLayoutParams();
                    lp.width = size;
                    lp.height = size;
                }
            }
            b.recycle();
        }
    }

    public void setTitleRightDrawable(Drawable bitmapDrawable) {
        if (titleView != null) {
            if (bitmapDrawable != null) {
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its intrinsic size first; a null drawable clears the right slot, and the
                // other three slots are always cleared.
                bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            }

            titleView.setCompoundDrawables(null, null, bitmapDrawable, null);
        }
    }

    /**
     * 设置底部分割线显隐，默认显示
     * 
     * @param visible
     */
    @Override
    public void setBottomDividerVisible(boolean visible) {
        if (dividerView != null) {
            // GONE rather than INVISIBLE, so a hidden divider takes no space.
            dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTitle(int strId) {
        if (titleView != null) {
            titleView.setText(strId);
        }
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setAvatarVisibility(int visibility) {
        // Only the avatar view for the current type takes the given visibility, and the other is
        // forced to GONE; with AVATAR_HIDE neither branch runs, so both views keep their previous
        // visibility.
        if (avatarType == AVATAR_TYPE_ICONFONT) {
            safeSetVisibility(iconfontAvatarView, visibility);
            safeSetVisibility(imgAvatarView, View.GONE);
        } else if (avatarType == AVATAR_TYPE_IMAGE_VIEW && imgAvatarView != null) {
            safeSetVisibility(iconfontAvatarView, View.GONE);
            safeSetVisibility(imgAvatarView, visibility);
        }
    }

    /**
     * 设置需要添加的头像的类型
     * 
     * @param avatarType
     *            iconfont 图标或头像图片
     */
    public void setAvatarType(@AvatarType int avatarType) {
        // An unchanged type skips both the visibility update and the relayout.
        if (this.avatarType == avatarType) {
            return;
        }
        this.avatarType = avatarType;
        // For AVATAR_HIDE this passes GONE, but setAvatarVisibility ignores that type, so
        // switching back to hidden leaves the previously shown avatar view as it was.
        setAvatarVisibility(avatarType == AVATAR_HIDE ? View.GONE : View.VISIBLE);
        relayoutAvatar();
    }

    /**
     * 设置左侧头像
     * 
     * @param strId
     *            avatar drawable
     */
    public void setImageAvatarDrawable(Drawable strId) {
        if (imgAvatarView != null) {
            imgAvatarView.setImageDrawable(strId);
        }
    }

    /**
     * 设置头像 iconfont
     * 
     * @param strId
     *            string res id
     */
    public void setIconfontAvatar(int strId) {
        if (iconfontAvatarView != null) {
            iconfontAvatarView.setText(strId);
        }
    }

    /**
     * 设置 iconfont 文本颜色
     * 
     * @param resId
     *            color value
     */
    public void setIconfontAvatarColor(int resId) {
        if (iconfontAvatarView != null) {
            iconfontAvatarView.setTextColor(resId);
        }
    }

    /**
     * 设置头像背景
     * 
     * @param strId
     *            background drawable
     */
    public void setAvatarBackgroundDrawable(Drawable strId) {
        // Unlike the other setters, there is no null check here: the avatar view for the current
        // type must already be bound. With AVATAR_HIDE nothing changes.
        if (avatarType == AVATAR_TYPE_ICONFONT) {
            iconfontAvatarView.setBackgroundDrawable(strId);
        } else if (avatarType == AVATAR_TYPE_IMAGE_VIEW) {
            imgAvatarView.setBackgroundDrawable(strId);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The row is enabled first, then each child view, and any child that is unbound is
        // skipped.
        super.setEnabled(enabled);
        safeSetEnable(titleView, enabled);
        safeSetEnable(imgAvatarView, enabled);
        safeSetEnable(iconfontAvatarView, enabled);
    }

    /**
     * Maps the XML size type to a pixel dimension; see the example above.
     */
    public final float getAvatarSize(int sizeType) {
        switch (sizeType) {
            case 1:
                return getResources().getDimension(R.dimen.ui_common_list_avatar_size_small);
            case 2:
                return getResources().getDimension(R.dimen.ui_common_list_avatar_size_normal);
            case 3:
                return getResources().getDimension(R.dimen.ui_common_list_avatar_size_large);
            default:
                return 0;
        }
    }
}
