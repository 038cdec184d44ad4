/*
 * A checkable toolbar item view that inflates its own layout into itself and finds two children in
 * it: an icon and a selection marker. Checking the item shows the marker in mSplitColor, but only
 * when mIsItemSplit is set. Unchecking always hides the marker. In both cases the checked state is
 * mirrored into the view's selected state. A red badge can be attached to the icon on demand and
 * is created once, then reused.
 */
package io.alicloud.databox.note.toolbar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.ui.widget.BadgeView;

public class HorizontalToolBarItemView  extends LinearLayout implements Checkable {
    /**
     * 包含选中标志的整体 View
     */
    public View mItemView;

    /**
     * 选中标志View
     */
    public View mItemSplitView;

    /**
     * 图标
     */
    public ImageView mIconFontTv;

    public BadgeView mBadge;

    public boolean mIsItemSplit;

    public boolean mIsChecked;

    /**
     * This is the default marker colour. The initializer runs after the LinearLayout constructor,
     * so getContext() is already available here. A colour set later through setItemSplitColor is
     * used only on the next setChecked(true).
     */
    public int mSplitColor = ContextCompat.getColor(getContext(), R.color.ui_haze_primary);

    public HorizontalToolBarItemView(Context context) {
        this(context, null);
    }

    public HorizontalToolBarItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化 View
     */
    public final void initView() {
        // Because a non-null root is passed, the layout's views are attached to this item and
        // inflate returns this view, so mItemView is the item itself.
        mItemView = LayoutInflater.from(getContext()).inflate(R.layout.floating_toolbar_item_layout, this);
        mItemSplitView = mItemView.findViewById(R.id.floating_bar_item_split);
        mIconFontTv = mItemView.findViewById(R.id.floating_bar_icon);
    }

    /**
     * This only stores the flag and does not redraw; the marker reflects it on the next
     * setChecked(true).
     */
    public void setItemSplit(boolean itemSplit) {
        mIsItemSplit = itemSplit;
    }

    public void setItemSplitColor(int splitColor){
        mSplitColor = splitColor;
    }

    public ImageView getIconFontTextView() {
        return mIconFontTv;
    }

    /**
     * If the icon view was not found, this returns without doing anything. A single BadgeView is
     * created lazily and then restyled and rebound to the icon on every call, so repeated calls
     * reuse the same badge.
     */
    public void showBadgeView(){
        if(mIconFontTv == null){
            return;
        }
        if(mBadge == null){
            mBadge = new BadgeView(getContext());
        }
        mBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.ui_red_primary));
        mBadge.stroke(ContextCompat.getColor(getContext(), R.color.ui_white_60_opacity), 0.5f, true);
        mBadge.bindTarget(mIconFontTv);
        mBadge.setBadgeText("");
    }

    /**
     * If no badge was ever shown, this does nothing. The badge object is kept so that a later
     * showBadgeView reuses it.
     */
    public void hideBadgeView(){
        if(mBadge == null){
            return;
        }
        mBadge.hide();
    }

    @Override
    public void setChecked(boolean checked) {
        mIsChecked = checked;
        if(checked){
            if(mIsItemSplit) {
                mItemSplitView.setVisibility(View.VISIBLE);
                mItemSplitView.setBackgroundColor(mSplitColor);
            }

            int colorId = R.color.ui_haze_primary;
            int textColorId = ContextCompat.getColor(getContext(), colorId);
        }else{
            // INVISIBLE, not GONE, keeps the marker's space so the item does not change size when
            // it is toggled. This runs even when split mode is off.
            mItemSplitView.setVisibility(View.INVISIBLE);
        }

        // Mirroring the checked state into the selected state lets selector-based drawables in the
        // item follow the check.
        super.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mIsChecked);
    }

}
