/*
 * Binds FileData rows for the move-target list. Each row shows an icon or a thumbnail plus the
 * item name. Folders appear at full opacity in the primary text color, and files appear
 * half-transparent in a muted color. convert runs for every bound row and sets image, alpha and
 * color in both branches, so a recycled row never keeps the look of the item it showed before.
 */
package com.mivano.databox.biz.document.move;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;

import unnamed.FileData;
import unnamed.FileObjectUtils;
import unnamed.ResourceUtil;

public class DocumentMoveAdapter extends BaseQuickAdapter<FileData, BaseViewHolder> {

    public DocumentMoveAdapter() {
        super(R.layout.layout_document_move_list_item);
    }

    private void loadThumbnail(String url, ImageView imageView) {
        Glide.with(imageView)
                .load(url)
                .into(imageView);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FileData item) {
        FileObject data = item.getFileObject();

        ImageView imageView = helper.getView(R.id.img);
        // Cancels any Glide load still pending for this recycled ImageView, so a late thumbnail
        // for the previous item cannot land on this row.
        Glide.with(imageView).clear(imageView);
        if (item.isFolder()) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_folder_list);
            imageView.setAlpha(255);
            helper.setTextColor(R.id.tv_filename, ResourceUtil.getColor(R.color.ui_context_primary));
        } else {
            // files are shown dimmed, since only folders can be chosen as target
            String thumbnailUrl = FileObjectUtils.getThumbnailUrl(data);
            if (TextUtils.isEmpty(thumbnailUrl)) {
                helper.setImageResource(R.id.img, data.getIconResId());
            } else {
                loadThumbnail(thumbnailUrl, imageView);
            }
            // ImageView.setAlpha(int) takes 0–255, so 127 is about half opacity; the folder branch
            // sets 255 back.
            imageView.setAlpha(127);
            helper.setTextColor(R.id.tv_filename, ResourceUtil.getColor(R.color.ui_context_quarternary));
        }

        helper.setText(R.id.tv_filename, item.getName());
    }

}
