/*
 * Binds a list of DtActionSheetItemBuilder objects to recycled list rows. getView inflates a row
 * once and caches its views in a holder stored as the row's tag. On every bind it applies the
 * item's style, text and visibility, greys the row out when the item is disabled, and hides the
 * divider on the last row. Whether a row can be tapped is reported per position through isEnabled,
 * which reads each builder's clickable flag.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import java.util.List;

/**
 * 用于绘制DtActionSheetItem
 */
public class DtActionSheetAdapter extends BaseAdapter {

    public static final String TAG = "DtActionSheetAdapter";

    /**
     * Used to inflate rows and to resolve color and dimension resources; the holder's style
     * methods do nothing when it is null.
     */
    public Context mContext;
    //用于Adapter映射渲染
    public List<DtActionSheetItemBuilder> mItemBuilders;

    /**
     * 缓存ViewHolder, 也可称之为"替身", 不用每次都findViewById...
     */
    public class DtActionSheetItemViewHolder {

        public FrameLayout mRoot;
        //IconFont图标
        public DtIconFontTextView mIcon;
        public TextView mContent;
        public TextView mFootnote;
        public View mDivider;

        private DtActionSheetItemViewHolder() {
        }

        //常用的禁用Item的代码
        public void disable() {
            // Overrides the colors that setStyle just set with the level-6 color, so it must run
            // after build, as getView does, or build would bring the style colors back.
            if (mContext != null) {
                Resources resources = mContext.getResources();
                mIcon.setTextColor(resources.getColor(R.color.ui_common_level6_base_color));
                mContent.setTextColor(resources.getColor(R.color.ui_common_level6_base_color));
                mFootnote.setTextColor(resources.getColor(R.color.ui_common_level6_base_color));
            }

        }

        /**
         * 设置单个ActionSheetItem的样式
         * @param dtActionSheetItemStyle 样式
         */
        public void setStyle(DtActionSheetItemStyleInterface dtActionSheetItemStyle) {
            if (mContext != null) {
                // Each style getter returns a resource id, which is resolved here against the
                // adapter's context.
                Resources resources = mContext.getResources();
                //如果重写了方法, 则会走重写的结果.否则走默认结果
                mIcon.setTextColor(resources.getColor(dtActionSheetItemStyle.getIconFontColorRes()));
                mContent.setTextColor(resources.getColor(dtActionSheetItemStyle.getContentTextColorRes()));
                // Sizes are passed in pixels because getDimensionPixelSize has already converted
                // the dimension, so no further scaling is applied.
                mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(dtActionSheetItemStyle.getContentTextSizeRes()));
                mFootnote.setTextColor(resources.getColor(dtActionSheetItemStyle.getFootnoteTextColorRes()));
                mFootnote.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(dtActionSheetItemStyle.getFootnoteTextSizeRes()));
            }

        }

        public void build(DtActionSheetItemBuilder dtActionSheetItemBuilder) {
            // The style is applied on every bind, so a recycled row that was disabled before gets
            // its normal colors back.
            setStyle(dtActionSheetItemBuilder.getStyle());
            mContent.setText(dtActionSheetItemBuilder.getContentText());
            //visibility仅在VISIBLE和GONE之间切换
            if (dtActionSheetItemBuilder.isFootnoteVisible()) {
                mFootnote.setText(dtActionSheetItemBuilder.getFootnoteText());
                mFootnote.setVisibility(View.VISIBLE);
            } else {
                // The old text stays in place but hidden until a later bind shows the footnote
                // again.
                mFootnote.setVisibility(View.GONE);
            }

            if (dtActionSheetItemBuilder.isIconVisible()) {
                mIcon.setText(dtActionSheetItemBuilder.getIconFontText());
                mIcon.setVisibility(View.VISIBLE);
            } else {
                mIcon.setVisibility(View.GONE);
            }
        }

    }

    public DtActionSheetAdapter(@NonNull Context context, @NonNull List<DtActionSheetItemBuilder> itemBuilders) {
        this.mContext = context;
        // The list is kept by reference and read on every call, so changes to it need a
        // data-set-changed notification to be redrawn.
        this.mItemBuilders = itemBuilders;
    }

    @Override
    public int getCount() {

        return mItemBuilders.size();
    }

    @Override
    public Object getItem(int position) {

        return mItemBuilders.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    /**
     * 返回false, 由isEnabled逐个判定Item是否可点击
     */
    @Override
    public boolean areAllItemsEnabled() {

        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        DtActionSheetItemBuilder actionSheetItemBuilder = mItemBuilders.get(position);
        if (actionSheetItemBuilder != null) {
            // Uses the clickable flag; the builder turns it off when an item is disabled, so a
            // disabled item cannot be tapped unless setClickable(true) is called afterwards.
            return actionSheetItemBuilder.isClickable();
        }

        // A null entry counts as enabled.
        return true;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        DtActionSheetItemViewHolder holder = null;
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, because the list
            // attaches the returned row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout._ui_private_action_sheet_item_layout, parent, false);
            holder = new DtActionSheetItemViewHolder();

            holder.mRoot = (FrameLayout) convertView.findViewById(R.id.fl_item_root);
            holder.mIcon = (DtIconFontTextView) convertView.findViewById(R.id.if_icon);
            holder.mContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.mFootnote = (TextView) convertView.findViewById(R.id.tv_footnote);
            holder.mDivider = convertView.findViewById(R.id.v_divider);
            // Storing the holder as the tag lets the else branch reuse it without calling
            // findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (DtActionSheetItemViewHolder) convertView.getTag();
        }

        DtActionSheetItemBuilder actionSheetItemBuilder = mItemBuilders.get(position);
        if (actionSheetItemBuilder != null) {
            holder.build(actionSheetItemBuilder);

            //holder to disable the item
            if (!actionSheetItemBuilder.isEnabled()) {
                holder.disable();
            }
        }

        // to disable the last divider
        if (position == mItemBuilders.size() - 1) {
            // Both branches are needed because a recycled last row can become a middle row, which
            // must show its divider again.
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
