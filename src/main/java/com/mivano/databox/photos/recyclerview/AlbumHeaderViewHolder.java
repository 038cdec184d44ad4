/*
 * Date-group header row for a local album grid that shows the group title and, only in
 * multi-select mode, a select-all indicator. bind counts the group's selected children to get a
 * state, and updateSelectAllIcon maps that state to an indicator view type. The click listener
 * reads that view type back to decide whether to select or deselect the whole group. The
 * indicator's current view type is therefore the state shared between binding and clicking.
 */
package com.mivano.databox.photos.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.photos.R;
import com.mivano.databox.photos.design.localalbum.LocalAlbumAdapter;
import com.mivano.databox.photos.recyclerview.model.AlbumHeaderObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;
import com.mivano.databox.uikit.widgets.CommonIndicator;

import java.util.List;

/**
 * Description: 本地相册画册文件时间头ViewHolder类
 */
public class AlbumHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * 全部未选中状态
     */
    public static final int SELECT_STATE_NONE = 0;
    /**
     * 部分选中状态
     */
    public static final int SELECT_STATE_ONE = 1;
    /**
     * 全部选中状态
     */
    public static final int SELECT_STATE_ALL = 2;

    /**
     * 相册页面日期标签TextView
     */
    public final TextView mTvTitle;
    /**
     * 按分组全选/取消全选Icon
     */
    public final CommonIndicator mIconSelectAll;

    public AlbumHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.tv_album_item_header_title);
        mIconSelectAll = itemView.findViewById(R.id.icon_select_all);
    }

    /**
     * 设置相册页面日期标签
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置选择模式时全选或者取消全选Icon
     */
    public void updateSelectAllIcon(int visibility, Integer selectState) {
        mIconSelectAll.setVisibility(visibility);
        // A null state only changes visibility and leaves the indicator's existing view type in
        // place, which is how the hidden case is bound.
        if (selectState == null) {
            return;
        }
        String viewType;
        // Any value other than ONE or ALL falls through to "empty", so unknown ints show the
        // none-selected look.
        switch (selectState) {
            case SELECT_STATE_ONE:
                viewType = "line";
                break;
            case SELECT_STATE_ALL:
                viewType = "tick";
                break;
            case SELECT_STATE_NONE:
            default:
                viewType = "empty";
                break;
        }
        // Calls updateViewType only when the type actually changes, so rebinding with an unchanged
        // state makes no indicator update.
        if (!TextUtils.isEmpty(viewType) && !viewType.equals(mIconSelectAll.getViewType())) {
            mIconSelectAll.updateViewType(viewType);
        }
    }

    /**
     * 获取全选/取消全选Icon ViewType
     */
    public String getSelectAllIconViewType() {
        return mIconSelectAll.getViewType();
    }

    /**
     * 设置全选/取消全选Icon点击事件监听
     */
    public void setIconSelectAllOnClickListener(View.OnClickListener listener) {
        mIconSelectAll.setOnClickListener(listener);
    }

    /**
     * 为ViewHolder注入数据
     *
     * @param item     数据集关联实体
     * @param inSelect 是否为多选模式
     * @param listener 选择状态改变的监听
     */
    public void bind(AlbumHeaderObject item, boolean inSelect, LocalAlbumAdapter.OnAdaptorSelectStateChangeListener listener) {
        // 设置title
        setTitle(item.headerTitle);
        // 设置分组全选Icon显示状态
        if (inSelect) {
            // 逻辑校验，必须在多选模式
            List<AlbumImageGridObject> childList = item.albumImageGridObjects;
            // A null child list counts as zero children.
            int totalCount = (childList == null) ? 0 : childList.size();
            int selectedCount = item.getSelectedCount();
            // Example: with 5 children, 5 selected stays ALL, 2 selected gives ONE, and 0 gives
            // NONE. A group with no children also gives NONE, because the zero check comes first.
            int selectState = SELECT_STATE_ALL;
            if (selectedCount == 0) {
                selectState = SELECT_STATE_NONE;
            } else if (totalCount != selectedCount) {
                selectState = SELECT_STATE_ONE;
            }
            updateSelectAllIcon(View.VISIBLE, selectState);
            // The listener is set again on each bind and captures this bind's item, so a recycled
            // holder acts on the group it currently shows.
            setIconSelectAllOnClickListener(v -> {
                // Only the fully selected "tick" state deselects the group; "line" and "empty"
                // both select all its children. With a null listener, clicks do nothing.
                if (TextUtils.equals(getSelectAllIconViewType(), "tick")) {
                    if (listener != null) {
                        listener.onCancelSelect(item.albumImageGridObjects);
                    }
                } else {
                    if (listener != null) {
                        listener.onSelect(item.albumImageGridObjects);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title layout does not
            // shift when select mode toggles.
            updateSelectAllIcon(View.INVISIBLE, null);
        }
    }
}
