/*
 * Builds one drop-menu row. The FrameLayout inflates a layout that holds a text view and a
 * DtAdsViewLayout, then adds to that layout a 24dp icon text view created in code. The icon is
 * drawn as the left compound drawable of that text view, taken either from a drawable resource or
 * from an icon-font drawable. setRedCount toggles the ads layout's red view. initViews runs from
 * the three-argument constructor, so every field is assigned before any setter can be called.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.bubble.DtAdsViewLayout;
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.text.font.DtActionTextView;

public class DtDropMenuItemView extends FrameLayout {

    public TextView mText;
    
    public DtAdsViewLayout mAdsViewLayout;
    
    public TextView mIcon;
    
    public Context mContext;
    
    public DtDropMenuItemView(@NonNull Context context) {
        this(context, null);
    }

    public DtDropMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtDropMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before initViews, and setIcon later uses it to load drawables.
        mContext = context;
        initViews();
    }
    
    /**init views*/
    public void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout._ui_private_drop_menu_item, this);
        mText = findViewById(R.id.item_text);
        mAdsViewLayout = findViewById(R.id.ads_view_layout);
    
        // The icon view is created here instead of in the layout. getDimension returns a float,
        // which the cast truncates to whole pixels.
        mIcon = new DtActionTextView(getContext());
        mIcon.setWidth((int)getContext().getResources().getDimension(R.dimen.dp24));
        mIcon.setHeight((int)getContext().getResources().getDimension(R.dimen.dp24));
        mIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_common_action_icon_color));
        mAdsViewLayout.addContentView(mIcon);
        mAdsViewLayout.getRedView().setTextType(0);
    }

    /**设置文本*/
    public void setText(@StringRes int resId) {
        mText.setText(resId);
    }

    /**设置文本*/
    public void setText(String text) {
        mText.setText(text);
    }

    /**设置icon图标*/
    public void setIcon(@DrawableRes int iconResId) {
        // Only a positive resource id loads a drawable. 0 or a negative id clears the icon, which
        // is how the adapter blanks a row.
        if (iconResId > 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, iconResId);
            // Intrinsic bounds let the drawable draw at its own size next to the empty text.
            mIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    
    public void setIconFont(String text) {
        // A null or empty string clears the icon instead of building an empty font drawable.
        if (!TextUtils.isEmpty(text)) {
            DtIconFontDrawable drawable = new DtIconFontDrawable(text, ContextUtils.getColor(R.color.ui_common_action_icon_color));
            // The intrinsic size is fixed at 24dp so that setCompoundDrawablesWithIntrinsicBounds
            // gives the font icon the same size as the view.
            drawable.setIntrinsicWidth(ContextUtils.getDimensionPixelOffset(R.dimen.dp24));
            drawable.setIntrinsicHeight(ContextUtils.getDimensionPixelOffset(R.dimen.dp24));
            mIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    
    /**设置角标*/
    public void setRedCount(int count) {
        // Only exactly 0 hides the dot; any other value, negative included, shows it. The count
        // itself is never passed to the red view.
        if (count == 0) {
            mAdsViewLayout.hideRedView();
        } else {
            mAdsViewLayout.showRedView();
        }
    }
}
