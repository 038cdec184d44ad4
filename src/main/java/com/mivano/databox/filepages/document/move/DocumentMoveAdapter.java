/*
 * Binds document items into rows of a pick or move list, each showing name, update time, size for
 * files only, and a type icon or thumbnail. Whether a file row looks active depends on the select
 * mode and on MoveHelper.checkFileSelectable, given the white list, black list and shared check
 * fixed at construction. bindMoreIcon then chooses the trailing view for each row from the same
 * check and from selectFileIdSet. That set is replaced through setNewData or updateSelectFileSet
 * and read again on every bind, so it must be in place before rows are refreshed.
 */
package com.mivano.databox.filepages.document.move;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.filepages.R;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DocumentMoveAdapter extends BaseQuickAdapter<DocumentItem, BaseViewHolder> {

    /**
     * Passed unchanged to MoveHelper.checkFileSelectable and may be null.
     */
    @Nullable
    public final List<String> mTypeWhiteList;
    @Nullable
    public final List<String> mTypeBlackList;
    /**
     * Only multiple mode shows selection indicators in bindMoreIcon; single mode only affects how
     * file rows are dimmed in convert.
     */
    public final boolean isSelectMultipleMode;
    public final boolean isSelectSingleMode;
    public final boolean checkShared;
    /**
     * Ids of ticked files; starts empty, so no row is selected until a set is supplied, and it is
     * replaced rather than changed by the setters below.
     */
    public Set<String> selectFileIdSet = Collections.emptySet();

    public DocumentMoveAdapter(@Nullable List<String> typeWhiteList,
                               @Nullable List<String> typeBlackList,
                               boolean isSelectSingleMode,
                               boolean isSelectMultipleMode,
                               boolean checkShared) {
        super(R.layout.layout_document_move_list_item);
        this.isSelectSingleMode = isSelectSingleMode;
        this.isSelectMultipleMode = isSelectMultipleMode;
        this.checkShared = checkShared;
        this.mTypeWhiteList = typeWhiteList;
        this.mTypeBlackList = typeBlackList;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DocumentItem documentItem) {
        // 1、数据初始化
        int rootViewId = R.id.root;
        int indicatorId = R.id.indicator;
        // Both the whole row and the indicator register click handling, so a caller can react to
        // either view by its id.
        baseViewHolder.addOnClickListener(rootViewId, indicatorId);

        FileObject fileObject = documentItem.getFileObject();

        ImageView ivThumbnail = baseViewHolder.getView(R.id.ivThumbnail);
        TextView tvFileName = baseViewHolder.getView(R.id.tvFileName);
        TextView tvCreateTime = baseViewHolder.getView(R.id.tvCreateTime); //这也是文件更新时间
        View vSplitDot = baseViewHolder.getView(R.id.vSplitDot);
        TextView tvFileSize = baseViewHolder.getView(R.id.tvFileSize);
        ImageView ivMore = baseViewHolder.getView(R.id.ivMore);
        CommonIndicator indicator = baseViewHolder.getView(indicatorId);
        View rootView = baseViewHolder.getView(rootViewId);

        Context context = baseViewHolder.itemView.getContext();
        // A pending thumbnail load is cancelled, so it cannot land on this row once it is reused.
        GlideRequests clearRequest = GlideExt.buildGlideRequest(context);
        if (clearRequest != null) {
            clearRequest.clear(ivThumbnail);
        }

        // 2、设置数据
        tvFileName.setText(documentItem.getName());
        // The update time is formatted through DateUtil with the application context, not the
        // row's context.
        CharSequence dateString = DateUtil.formatWithTime(ContextUtils.getContext(), documentItem.getUpdatedAt());
        tvCreateTime.setText(dateString);
        // Rows are reused, so files must set the separator dot and size visible again after a
        // folder row hid them.
        if (documentItem.isFolder()) {
            vSplitDot.setVisibility(View.GONE);
            tvFileSize.setVisibility(View.GONE);
        } else {
            vSplitDot.setVisibility(View.VISIBLE);
            tvFileSize.setVisibility(View.VISIBLE);
            tvFileSize.setText(SizeUtil.getFormatSize(documentItem.getSize()));
        }

        // 3、alpha显示逻辑
        int iconResId = fileObject.getIconResId();
        // Folders are always drawn at full opacity in the primary colour with their type icon,
        // whatever the select mode, and never load a thumbnail.
        if (documentItem.isFolder()) {
            ivThumbnail.setImageResource(iconResId);
            ivThumbnail.setImageAlpha(255);
            tvFileName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary));
            bindMoreIcon(context, documentItem, ivMore, indicator, rootView);
        } else {
            // A file is active only when a select mode is on and MoveHelper accepts it. Example:
            // single mode on and the check passes gives alpha 255 and the primary colour; the same
            // file with both modes off gets alpha 127, about half, and the quaternary colour.
            if ((isSelectSingleMode || isSelectMultipleMode)
                    && MoveHelper.checkFileSelectable(mTypeBlackList, mTypeWhiteList, fileObject, checkShared)) {
                // 文件可被勾选/可被选择
                ivThumbnail.setImageAlpha(255); // 1.0f
                tvFileName.setTextColor(
                        ContextCompat.getColor(context, R.color.ui_context_primary)
                );
                // 文件名称颜色
                baseViewHolder.setTextColor(
                        R.id.tv_filename,
                        ContextCompat.getColor(context, R.color.ui_context_primary)
                );
            } else {
                // 不可被勾选和被选择的文件
                ivThumbnail.setImageAlpha(127); // 0.5f
                tvFileName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_quarternary));
            }
            bindMoreIcon(context, documentItem, ivMore, indicator, rootView);
            String thumbnailUrl = FileObjectExKt.getThumbnailUrlByType(fileObject);
            // An empty or null URL shows the type icon; otherwise Glide loads the URL with rounded
            // corners and falls back to the icon on error.
            if (TextUtils.isEmpty(thumbnailUrl)) {
                ivThumbnail.setImageResource(iconResId);
            } else {
                GlideRequests glideRequest = GlideExt.buildGlideRequest(context);
                if (glideRequest != null) {
                    glideRequest.load(thumbnailUrl).error(iconResId)
                            .transform(new RoundedCorners(DeviceUtilKt.dp2px(context, 4.0F)))
                            .into(ivThumbnail);
                }
            }
        }
    }

    /**
     * Sets the row's trailing views and its selected state for one item, taking the same checks
     * convert uses.
     */
    public final void bindMoreIcon(Context context,
                                   DocumentItem documentItem,
                                   ImageView ivMore,
                                   CommonIndicator indicator,
                                   View rootView) {
        // Called for every bind, so each branch sets the indicator, the chevron and the row's
        // selected state to undo whatever a reused row left behind.
        if (!isSelectMultipleMode) {
            indicator.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            rootView.setSelected(false);
            return;
        }
        boolean fileSelectable = MoveHelper.checkFileSelectable(mTypeBlackList, mTypeWhiteList, documentItem.getFileObject(), checkShared);
        if (fileSelectable) {
            indicator.setVisibility(View.VISIBLE);
            // Example: with the set holding "a", an item whose file id is "a" gets the tick
            // indicator and a selected row; any other id gets the empty indicator.
            boolean isSelected = selectFileIdSet.contains(documentItem.getFileId());
            indicator.updateViewType(isSelected ? "tick" : "empty");
            rootView.setSelected(isSelected);
            ivMore.setVisibility(View.GONE);
            return;
        }
        // An unselectable folder shows a tertiary-tinted chevron instead of an indicator.
        if (documentItem.isFolder()) {
            ivMore.setImageResource(R.drawable.ic_chevron_right_s);
            ivMore.setImageTintList(ContextCompat.getColorStateList(context, R.color.ui_context_tertiary));
            ivMore.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
            rootView.setSelected(false);
        } else {
            // An unselectable file keeps a visible indicator, drawn as a shadowed empty mark, and
            // is never shown selected.
            indicator.setVisibility(View.VISIBLE);
            indicator.updateViewType("bright_empty_with_shadow");
            ivMore.setVisibility(View.GONE);
            rootView.setSelected(false);
        }
    }

    /**
     * The set is stored before the superclass call so any refresh that call triggers binds rows
     * against the new selection.
     */
    public void setNewData(@Nullable List<DocumentItem> data, @NotNull Set<String> newSelectFileIdSet) {
        this.selectFileIdSet = newSelectFileIdSet;
        super.setNewData(data);
    }

    /**
     * Swaps in the new set by reference and redraws rows; changes made to that set later only show
     * after another refresh.
     */
    public void updateSelectFileSet(@NotNull Set<String> newSelectFileIdSet) {
        this.selectFileIdSet = newSelectFileIdSet;
        tryNotifyDataSetChanged();
    }
}
