/*
 * List row for folders. The icon always comes from the file object's type, and no size is shown
 * outside the recycle bin. mDisableSelectMode lets a caller keep folder rows out of the selection
 * controls while selection mode is active.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

public class ListFolderViewHolder extends ListBaseViewHolder {

    public boolean mDisableSelectMode = false;

    public ListFolderViewHolder() {
        this(null);
    }

    public ListFolderViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

    @Override
    public void refreshIcon(@NonNull BaseViewHolder holder, @NonNull DocumentItem fileInfo, ImageView imageShow) {
        // Folders never load a thumbnail, so imageShow is ignored.
        holder.setImageResource(R.id.img, fileInfo.getFileObject().getIconResId());
    }

    @Override
    public void refreshFileSize(@NonNull BaseViewHolder holder, @NonNull DocumentItem fileInfo) {
        if (isRecycleBin) {
            super.refreshFileSize(holder, fileInfo);
        } else {
            // Outside the recycle bin a folder has no size, so both the value and its separator
            // dot are removed.
            holder.setGone(R.id.v_file_size_split_dot, false);
            holder.setGone(R.id.tv_file_size, false);
        }
    }

    @Override
    public void refreshSelectedModeView(BaseViewHolder mHolder, DocumentItem fileInfo, Boolean isOffline) {
        // With selection disabled, the superclass is skipped entirely, and a null isOffline leaves
        // the downloaded marker untouched.
        if (mDisableSelectMode) {
            mHolder.setVisible(R.id.ll_file_info, true);
            if (isOffline != null) {
                mHolder.setGone(R.id.file_item_downloaded, isOffline);
            }
            mHolder.setGone(R.id.file_downloading_info, false);
            mHolder.setGone(R.id.file_downloading, false);
            mHolder.setVisible(R.id.dt_file_more, false);
            mHolder.setVisible(R.id.icon_select_all, false);
        } else {
            super.refreshSelectedModeView(mHolder, fileInfo, isOffline);
        }
    }
}
