/*
 * Builds a list row with an optional content area on the left and an optional action area on the
 * right, each chosen by a type code that comes from XML attributes or a later setter. The
 * constructor reads the title, action and avatar attributes into fields, then initViews builds
 * both areas. The common content type inflates a title layout, finds its text and avatar views and
 * applies the stored avatar settings, while each built-in action type builds its own layout and
 * keeps a reference to its control. Title setters store the text as well as setting the view. The
 * content and action containers come from the base class, which also reports selection enable
 * changes that switch the titles between their enabled and dimmed colors.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.bubble.DtAdsViewLayout;
import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常用的 ItemView 实现 ：
 * 具有UI交互状态，可设置右边Action返回一些控件，Action点击识别控制
 */
public class DtCommonListItemView extends AbstractDtBaseListItemView {
    // content
    public static final int CONTENT_TYPE_NONE = 0;
    public static final int CONTENT_TYPE_CUSTOM = 1;
    public static final int CONTENT_TYPE_COMMON = 2;
    /**
     * 设置内容区域类型，无、自定义、通用
     */
    @IntDef({CONTENT_TYPE_NONE, CONTENT_TYPE_CUSTOM, CONTENT_TYPE_COMMON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DTCommonListItemContentType {
    }

    //action
    public  static final int ACTION_TYPE_NONE = 0;
    public  static final int ACTION_TYPE_CUSTOM = 1;
    public  static final int ACTION_TYPE_ARROW = 2;
    public static final int ACTION_TYPE_SWITCH = 3;
    public static final int ACTION_TYPE_ICON = 4;
    public static final int ACTION_TYPE_BUTTON = 5;
    /**
     * 设置右边区域类型，无、自定义、更多箭头、开关按钮、图标、按钮
     */
    @IntDef({ACTION_TYPE_NONE, ACTION_TYPE_CUSTOM, ACTION_TYPE_ARROW, ACTION_TYPE_SWITCH, ACTION_TYPE_ICON, ACTION_TYPE_BUTTON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DTCommonListItemActionType {
    }

    // 头像类型：iconfont， 图片
    public static final int AVATAR_HIDE = 0;//隐藏头像
    public static final int AVATAR_TYPE_ICONFONT = 1;
    public static final int AVATAR_TYPE_IMAGE_VIEW = 2;
    //透明度
    public static final float TEXT_UNABLE_ALPHA = 0.28f;

    //content
    /** 头像类型 **/
    public int mAvatarType = AVATAR_HIDE;
    /**
     * Holds a size code, not pixels: getAvatarSize maps 1, 2 and 3 to the small, normal and large
     * dimensions and any other value to 0, which leaves the avatar's layout size unchanged.
     */
    public int mAvatarSize;
    public Drawable mAvatarDrawable;//头像显示，
    public Drawable mAvatarBgDrawable;
    public String mAvatarIconText;
    public float mAvatarIconSize;//单位为px
    public int mAvatarIconColor;
    /**内容类型**/
    public int mContentType;
    public TextView mTvTitleMain;
    public TextView mTvTitleSub1;
    public TextView mTvTitleSub2;
    public String mTitleMain;
    public String mTitleSub1;
    public String mTitleSub2;
    public DtIconFontTextView mIftAvatarView;
    public ImageView mImgAvatarView;
    //action
    public TextView mTvActionTitle;
    public DtIconFontTextView mRightArrow;
    public DtSwitchView mRightSwitch;
    public DtIconFontTextView mRightIcon;
    public DtButton mRightButton;
    /**
     * Title block found in the common content layout; relayoutAvatar places it to the right of
     * whichever avatar view is in use.
     */
    public View mLayoutTitle;
    public DtRedView mRedBubble;
    public DtAdsViewLayout mAdsViewLayout;
    public String mActionTitle;
    /**
     * Defaults to true when the attribute is absent; it is read only when the arrow action layout
     * is built.
     */
    public boolean mShowActionArrow;
    public int mActionType;

    public DtCommonListItemView(Context context) {
        this(context, null);

    }

    public DtCommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtCommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DtCommonListItemView);
        mContentType = a.getInteger(R.styleable.DtCommonListItemView_contentType, CONTENT_TYPE_NONE);
        mTitleMain = a.getString(R.styleable.DtCommonListItemView_dt_commonList_titleMain);
        mTitleSub1 = a.getString(R.styleable.DtCommonListItemView_dt_commonList_titleSub1);
        mTitleSub2 = a.getString(R.styleable.DtCommonListItemView_dt_commonList_titleSub2);

        //获取ActionView的属性值
        mActionType = a.getInteger(R.styleable.DtCommonListItemView_actionType, ACTION_TYPE_NONE);
        mActionTitle = a.getString(R.styleable.DtCommonListItemView_dt_commonList_actionTitle);
        mShowActionArrow = a.getBoolean(R.styleable.DtCommonListItemView_dt_commonList_actionArrow_visibility, true);
        a.recycle();
        //获取Content里面头像的属性值
        getCommonContentAvatarAttrs(attrs);
        // Must run last: setContentViewType and setActionViewType consume every field read above,
        // and they use the content and action containers set up by the base class constructor.
        initViews();
    }

    private void initViews() {
        //设置content类型
        setContentViewType(mContentType);
        //设置action类型
        setActionViewType(mActionType);
    }

    /**
     * Content 区域
     * 通用，可显示icon
     */
    /**
     * 获取头像属性
     *
     * @param attrs
     */
    public final void getCommonContentAvatarAttrs(AttributeSet attrs) {
        // The avatar type is read first because the image drawable is read only for the image type,
        // while the background and icon-font attributes are read for every type so that a later
        // switch of type can apply them. The method is public and not final, so a subclass can
        // change how the type is resolved.
        onGetAvatarTypeAttrs(attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AbsAvatarListItemView);
        if (typedArray != null) {
            // A missing size attribute gives 0, so no size is forced on the avatar view.
            mAvatarSize = typedArray.getInt(R.styleable.AbsAvatarListItemView_list_avatar_size, 0);
            mAvatarBgDrawable = typedArray.getDrawable(R.styleable.AbsAvatarListItemView_list_avatar_background);
            if (mAvatarType == AVATAR_TYPE_IMAGE_VIEW) {
                mAvatarDrawable = typedArray.getDrawable(R.styleable.AbsAvatarListItemView_list_avatar_image);
            }
            mAvatarIconText = typedArray.getString(R.styleable.AbsAvatarListItemView_list_avatar_iconfont_text);
            // 0 when absent, which makes setContentLayoutAvatar fall back to the avatar size for
            // the icon glyph.
            mAvatarIconSize = typedArray.getDimension(R.styleable.AbsAvatarListItemView_list_avatar_iconfont_size, 0);
            // Without an explicit color the glyph uses the level-1 base color, the same color the
            // main title gets.
            mAvatarIconColor = typedArray.getColor(R.styleable.AbsAvatarListItemView_list_avatar_iconfont_color,
                    ContextUtils.getColor(R.color.ui_common_level1_base_color));
            typedArray.recycle();
        }
    }

    /**
     * 获取头像类型属性
     *
     * @param attrs
     */
    public void onGetAvatarTypeAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AbsAvatarListItemView);
        if (typedArray != null) {
            // Defaults to AVATAR_HIDE, so an item without the attribute shows no avatar.
            mAvatarType = typedArray.getInt(R.styleable.AbsAvatarListItemView_list_avatar_type, AVATAR_HIDE);
            typedArray.recycle();
        }
    }

    /**
     * 按头像类型设置头像图片、背景、图标文字及大小
     */
    public void setContentLayoutAvatar() {
        // Converts the size code to pixels; for example code 2 gives the normal avatar dimension,
        // while code 0 yields 0 and skips every resize below.
        int avatarSize = (int) getAvatarSize(mAvatarSize);
        if (mAvatarType == AVATAR_TYPE_IMAGE_VIEW) {
            // The avatar views exist only after initCommonContentLayout has found them, so calls
            // made before the common content layout is built do nothing.
            if (mImgAvatarView == null) {
                return;
            }
            setImageAvatarDrawable(mAvatarDrawable);
            mImgAvatarView.setBackgroundDrawable(mAvatarBgDrawable);
            // Width and height are written to the view's existing layout params so the avatar is
            // square.
            if (avatarSize > 0) {
                ViewGroup.LayoutParams layoutParams = mImgAvatarView.getLayoutParams();
                layoutParams.width = avatarSize;
                layoutParams.height = avatarSize;
            }
        } else if (mAvatarType == AVATAR_TYPE_ICONFONT) {
            if (mIftAvatarView == null) {
                return;
            }
            mIftAvatarView.setBackgroundDrawable(mAvatarBgDrawable);
            // A null icon text leaves whatever text the view already has.
            if (mAvatarIconText != null) {
                mIftAvatarView.setText(mAvatarIconText);
            }
            // An explicit icon size wins; otherwise the glyph fills the avatar box, e.g. icon size
            // 0 with size code 1 uses the small avatar dimension as the pixel text size. If both
            // are 0, the text size is left as it was.
            float iconSize = mAvatarIconSize > 0 ? mAvatarIconSize : avatarSize;
            if (iconSize > 0) {
                mIftAvatarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
            }
            mIftAvatarView.setTextColor(mAvatarIconColor);
            if (avatarSize > 0) {
                ViewGroup.LayoutParams layoutParams = mIftAvatarView.getLayoutParams();
                layoutParams.width = avatarSize;
                layoutParams.height = avatarSize;
            }
        }
    }

    /**
     * 设置头像是否可见
     *
     * @param visibility
     */
    public void setAvatarVisibility(int visibility) {
        // At most one avatar view is shown: the one matching the type gets the requested
        // visibility and the other is forced to GONE. An unknown type changes neither view.
        if (mAvatarType == AVATAR_TYPE_ICONFONT) {
            DtUIUtils.safeSetVisibility(mIftAvatarView, visibility);
            DtUIUtils.safeSetVisibility(mImgAvatarView, View.GONE);
        } else if (mAvatarType == AVATAR_TYPE_IMAGE_VIEW) {
            DtUIUtils.safeSetVisibility(mIftAvatarView, View.GONE);
            DtUIUtils.safeSetVisibility(mImgAvatarView, visibility);
        } else if (mAvatarType == AVATAR_HIDE) {
            DtUIUtils.safeSetVisibility(mImgAvatarView, View.GONE);
            DtUIUtils.safeSetVisibility(mIftAvatarView, View.GONE);
        }
    }

    public final DtCommonListItemView setAvatarType(int avatarType) {
        // Returns early for an unchanged type, so visibility and layout are not recomputed; the
        // drawable, size and colors are applied only by setContentLayoutAvatar.
        if (mAvatarType == avatarType) {
            return this;
        }
        mAvatarType = avatarType;
        setContentLayoutAvatarType();
        return this;
    }

    /**
     * 设置头像 类型、是否可见、位置
     */
    public final void setContentLayoutAvatarType() {
        // Any non-hidden type asks for VISIBLE, which setAvatarVisibility passes only to the
        // matching view.
        setAvatarVisibility(mAvatarType != AVATAR_HIDE ? View.VISIBLE : View.GONE);
        relayoutAvatar();
    }

    /**
     * title根据avatar头像展示规则放置位置
     */
    public void relayoutAvatar() {
        // mLayoutTitle is set only by initCommonContentLayout, so this is a no-op until the common
        // content exists.
        if (mLayoutTitle == null) {
            return;
        }
        if (mAvatarType == AVATAR_TYPE_ICONFONT) {
            // The cast requires the title block to sit directly in a RelativeLayout, which the
            // RIGHT_OF rule depends on; for AVATAR_HIDE no rule is added.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutTitle.getLayoutParams();
            // RelativeLayout position
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iconfont_avatar);
            mLayoutTitle.setLayoutParams(layoutParams);
        } else if (mAvatarType == AVATAR_TYPE_IMAGE_VIEW) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutTitle.getLayoutParams();
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_avatar);
            mLayoutTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置Content区域类型（无、三种文字，自定义view）
     *
     * @param contentType
     */
    private void setContentViewType(@DTCommonListItemContentType int contentType) {
        switch (contentType) {
            // NONE hides the whole content container; CUSTOM only shows it and waits for
            // addContentView to supply a child.
            case CONTENT_TYPE_NONE:
                mContentView.setVisibility(View.GONE);
                break;
            case CONTENT_TYPE_CUSTOM:
                mContentView.setVisibility(View.VISIBLE);
                break;
            case CONTENT_TYPE_COMMON:
                mContentView.setVisibility(View.VISIBLE);
                // Order matters: the layout must be created before its views can be found, and the
                // avatar views must be found before their visibility and settings are applied.
                onCreateContentLayoutCommonType();
                initCommonContentLayout();
                //设置头像属性
                setContentLayoutAvatarType();
                setContentLayoutAvatar();
                break;
            default:
                break;
        }
    }

    public final void setTextColorList(TextView textView, @ColorInt int targetColor) {
        // The enabled state uses targetColor, and the disabled state uses the color
        // ColorUtils.transFormColorAlpha derives from it with TEXT_UNABLE_ALPHA (0.28), so
        // disabling an item dims its titles instead of hiding them.
        ColorStateList colorStateList = createColorStateList(targetColor, ColorUtils.transFormColorAlpha(targetColor, TEXT_UNABLE_ALPHA));
        if (textView != null && colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    public final ColorStateList createColorStateList(@ColorInt int normal, @ColorInt int disable) {
        // The enabled entry comes first because ColorStateList uses the first state set that
        // matches; the negated state_enabled entry catches every disabled view.
        final int[] colors = new int[]{normal, disable};
        final int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_enabled};
        return new ColorStateList(states, colors);
    }

    /**
     * 初始化region_title布局显示
     */
    public final void initCommonContentLayout() {
        // The main title gets the level-1 color and both subtitles get the level-3 color, each
        // dimmed when disabled.
        mTvTitleMain = findViewById(R.id.text_title_main);
        DtUIUtils.safeSetText(mTvTitleMain, mTitleMain);
        setTextColorList(mTvTitleMain, ContextUtils.getColor(R.color.ui_common_level1_base_color));
        mTvTitleSub1 = findViewById(R.id.text_title_sub1);
        DtUIUtils.safeSetText(mTvTitleSub1, mTitleSub1);
        setTextColorList(mTvTitleSub1, ContextUtils.getColor(R.color.ui_common_level3_base_color));
        mTvTitleSub2 = findViewById(R.id.text_title_sub2);
        DtUIUtils.safeSetText(mTvTitleSub2, mTitleSub2);
        setTextColorList(mTvTitleSub2, ContextUtils.getColor(R.color.ui_common_level3_base_color));
        mLayoutTitle = findViewById(R.id.layout_title);
        mImgAvatarView = findViewById(R.id.img_avatar);
        mIftAvatarView = (DtIconFontTextView) findViewById(R.id.iconfont_avatar);
        // Syncs the new text views with the base class's current selection-enabled flag, since
        // they may be created after that flag was set.
        setTextEnable(mSelectEnable);
    }

    @Override
    public void onItemSelectEnable() {
        // Called by the base class when selection is enabled or disabled; toggling setEnabled
        // switches the title colors between the two states set by setTextColorList.
        setTextEnable(true);
    }

    @Override
    public void onItemSelectDisable() {
        setTextEnable(false);
    }

    private void setTextEnable(boolean enable) {
        // Each view is null-checked because the titles exist only in the common content type.
        if (mTvTitleMain != null) {
            mTvTitleMain.setEnabled(enable);
        }
        if (mTvTitleSub1 != null) {
            mTvTitleSub1.setEnabled(enable);
        }
        if (mTvTitleSub2 != null) {
            mTvTitleSub2.setEnabled(enable);
        }
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemUnSelected() {

    }

    public void onCreateContentLayoutCommonType() {
        // A subclass can supply another common layout here; it needs the ids looked up in
        // initCommonContentLayout, or those fields stay null.
        createContentView(R.layout._ui_private_list_content);
    }

    public void addContentView(View contentView) {
        // Ignored unless the content type is CUSTOM; any previous child is removed so the
        // container holds only the new view.
        if (mContentType != CONTENT_TYPE_CUSTOM || contentView == null) {
            return;
        }
        mContentView.removeAllViews();
        mContentView.addView(contentView);
    }

    /**
     * 获取对应头像类型大小
     *
     * @param avatarSizeType
     * @return
     */
    public float getAvatarSize(int avatarSizeType) {
        // Codes 1 to 3 map to dimension resources in pixels; any other code returns 0, which
        // callers treat as keeping the current size.
        switch (avatarSizeType) {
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

    private void setImageAvatarDrawable(Drawable drawable) {
        if (mImgAvatarView != null) {
            mImgAvatarView.setImageDrawable(drawable);
        }
    }

    public DtCommonListItemView setTitleMain(String titleMain) {
        // The text is also kept in the field so that initCommonContentLayout applies it when the
        // title views are created later.
        mTitleMain = titleMain;
        DtUIUtils.safeSetText(mTvTitleMain, mTitleMain);
        return this;
    }

    public DtCommonListItemView setTitleSub1(String titleSub1) {
        mTitleSub1 = titleSub1;
        DtUIUtils.safeSetText(mTvTitleSub1, mTitleSub1);
        return this;
    }

    public DtCommonListItemView setTitleSub2(String titleSub2) {
        mTitleSub2 = titleSub2;
        DtUIUtils.safeSetText(mTvTitleSub2, mTitleSub2);
        return this;
    }

    public DtCommonListItemView setContentType(int contentType) {
        // Re-runs the content setup; switching to COMMON builds the common layout again and finds
        // its views again.
        mContentType = contentType;
        setContentViewType(mContentType);
        return this;
    }

    /**
     * 设置头像类型,隐藏、iconfont、图片
     *
     * @param avatarType
     * @return
     */
    public DtCommonListItemView setAvatarViewType(int avatarType) {
        // Acts only once the image avatar view has been found, i.e. after the common content
        // layout is built; the new type is then applied to visibility, title position and avatar
        // contents.
        if (mImgAvatarView != null) {
            setAvatarType(avatarType);
            setContentLayoutAvatar();
        }
        return this;
    }

    public DtCommonListItemView setImageAvatarSize(int avatarSize) {
        if (mImgAvatarView != null) {
            // Takes a size code (1 small, 2 normal, 3 large), not pixels.
            mAvatarSize = avatarSize;
            setContentLayoutAvatar();
        }
        return this;
    }

    /**
     * 设置头像图标
     *
     * @param drawable
     * @return
     */
    @Deprecated
    public DtCommonListItemView setAvatarDrawable(Drawable drawable) {
        if (mImgAvatarView != null) {
            mAvatarDrawable = drawable;
            setContentLayoutAvatar();
        }
        return this;
    }

    public DtCommonListItemView setImgAvatarDrawable(Drawable drawable) {
        if (mImgAvatarView != null) {
            // The drawable is stored for the image type only; setContentLayoutAvatar shows it when
            // mAvatarType is AVATAR_TYPE_IMAGE_VIEW.
            mAvatarDrawable = drawable;
            setContentLayoutAvatar();
        }
        return this;
    }

    public DtIconFontTextView getIftAvatarView() {
        return mIftAvatarView;
    }

    public ImageView getImgAvatarView() {
        return mImgAvatarView;
    }

    public TextView getTitleMain() {
        return mTvTitleMain;
    }

    public TextView getTitleSub1() {
        return mTvTitleSub1;
    }

    public TextView getTitleSub2() {
        return mTvTitleSub2;
    }

    public ImageView getCommonImageView() {
        return mImgAvatarView;
    }

    /**
     * ACTION 区域
     */
    public final void initArrowActionLayout() {
        // Looks up views from the arrow layout, applies the stored action title and shows the
        // arrow unless mShowActionArrow is false.
        mTvActionTitle = findViewById(R.id.text_righttext);
        DtUIUtils.safeSetText(mTvActionTitle, mActionTitle);
        mRightArrow = (DtIconFontTextView) findViewById(R.id.ic_action);
        DtUIUtils.safeSetVisibility(mRightArrow, mShowActionArrow ? View.VISIBLE : View.GONE);
    }

    public DtSwitchView getSwitch() {
        return mRightSwitch;
    }

    public DtIconFontTextView getRightIcon() {
        return mRightIcon;
    }

    public DtRedView getRedBubble() {
        return mRedBubble;
    }

    public DtIconFontTextView getRightArrow() {
        return mRightArrow;
    }

    public DtAdsViewLayout getAdsViewLayout() {
        return mAdsViewLayout;
    }

    private void setActionViewType(@DTCommonListItemActionType int actionType) {
        // Each built-in type builds its own action layout and keeps a reference to its control;
        // the other control fields keep whatever they held before. CUSTOM only shows the container
        // for addActionCustomView.
        switch (actionType) {
            case ACTION_TYPE_NONE:
                mActionView.setVisibility(View.GONE);
                break;
            case ACTION_TYPE_CUSTOM:
                mActionView.setVisibility(View.VISIBLE);
                break;
            case ACTION_TYPE_ARROW:
                mActionView.setVisibility(View.VISIBLE);
                onCreateActionLayoutArrowType();
                initArrowActionLayout();
                break;
            case ACTION_TYPE_SWITCH:
                mActionView.setVisibility(View.VISIBLE);
                createActionView(R.layout._ui_private_list_action_switcher);
                mRightSwitch = (DtSwitchView) findViewById(R.id.sv_switch);
                break;
            case ACTION_TYPE_ICON:
                mActionView.setVisibility(View.VISIBLE);
                createActionView(R.layout._ui_private_list_action_icon);
                mRightIcon = (DtIconFontTextView) findViewById(R.id.right_icon);
                break;
            case ACTION_TYPE_BUTTON:
                mActionView.setVisibility(View.VISIBLE);
                createActionView(R.layout._ui_private_list_action_button);
                mRightButton = (DtButton) findViewById(R.id.right_btn);
                break;
            default:
                break;
        }
    }

    public DtButton getRightButton() {
        return mRightButton;
    }

    public void onCreateActionLayoutArrowType() {
        createActionView(R.layout._ui_private_list_action_arrow);
        // The red dot and ads views belong to the arrow layout, so they stay null unless the arrow
        // action type has been built.
        mRedBubble = (DtRedView) findViewById(R.id.iv_red_dot);
        mAdsViewLayout = (DtAdsViewLayout) findViewById(R.id.ads_view_layout);
    }

    public void addActionCustomView(View actionView) {
        // Ignored unless the action type is CUSTOM; any earlier action children are replaced.
        if (actionView != null && mActionType == ACTION_TYPE_CUSTOM) {
            mActionView.removeAllViews();
            mActionView.addView(actionView);
        }
    }

    public void setActionType(@DTCommonListItemActionType int actionType) {
        mActionType = actionType;
        // Rebuilds the action area for the new type.
        setActionViewType(actionType);
    }

    public void setActionTitle(String title) {
        // Only the text view changes; mActionTitle, which initArrowActionLayout applies when the
        // arrow layout is built, keeps its old value.
        DtUIUtils.safeSetText(mTvActionTitle, title);
    }

    public TextView getActionTitle() {
        return mTvActionTitle;
    }

    public void setRightIconText(String text) {
        if (mRightIcon != null) {
            mRightIcon.setText(text);
        }
    }

   /**
    * Tells DtGroupListView where a header-aligned divider starts: the content container when the
    * item has content, else the action container, else 0 when the item has neither.
    */
   @Override
    public int getAlignHeaderViewId() {
        //title view
        if (mContentType != CONTENT_TYPE_NONE) {
            return R.id.content_container;
        } else if (mActionType != ACTION_TYPE_NONE){
            return R.id.action_container;
        }else {
            return 0;
        }
    }

    /**
     * Content-aligned dividers line up with the main title when content exists; without content
     * they fall back to the action container, and to 0 when the item has neither.
     */
    @Override
    public int getAlignContentViewId() {
        //content view
        if (mContentType != CONTENT_TYPE_NONE) {
            return R.id.text_title_main;
        } else if (mActionType != ACTION_TYPE_NONE){
            return R.id.action_container;
        }else {
            return 0;
        }
    }
}
