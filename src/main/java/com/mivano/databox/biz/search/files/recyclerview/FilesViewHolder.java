/*
 * Renders one file or folder row: a thumbnail or extension icon, the name with every
 * case-insensitive keyword match in bold, the creation date and, for files only, the formatted
 * size. The click handlers are attached once in the constructor and read fileObject and listener
 * at click time, so each bind only swaps those fields, and clicks before the first bind do
 * nothing. Because rows are recycled, each bind step resets all the state it touches.
 */
package com.mivano.databox.biz.search.files.recyclerview;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.FileObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import unnamed.DensityUtil;
import unnamed.FileObjectUtils;
import unnamed.FileTypeUtils;
import unnamed.ResourceUtil;
import unnamed.SizeFormatter;
import unnamed.TimeFormatUtil;

public class FilesViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private TextView nameTextView;

    private TextView createTimeTextView;
    private TextView sizeTextView;
    private View sizeSplitDot;

    private View moreButton;

    private FileObject fileObject;
    private ItemActionListener listener;

    public FilesViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.file_image_view);
        nameTextView = itemView.findViewById(R.id.file_name_text_view);
        createTimeTextView = itemView.findViewById(R.id.tv_file_create_time);
        sizeTextView = itemView.findViewById(R.id.tv_file_size);
        sizeSplitDot = itemView.findViewById(R.id.v_file_size_split_dot);
        moreButton = itemView.findViewById(R.id.file_more);
        itemView.setOnClickListener(view -> onItemClick(view));
        moreButton.setOnClickListener(view -> onMoreClick(view));
    }

    /**
     * Size and its separator dot are hidden with INVISIBLE, which keeps their space, and are set
     * back to VISIBLE for files because a recycled row may last have shown a folder.
     */
    private void bindDetails(FileObject item) {
        if (item.isFolder()) {
            createTimeTextView.setText(formatTime(item.getCreatedAt()));
            sizeSplitDot.setVisibility(View.INVISIBLE);
            sizeTextView.setVisibility(View.INVISIBLE);
        } else {
            createTimeTextView.setText(formatTime(item.getCreatedAt()));
            sizeSplitDot.setVisibility(View.VISIBLE);
            sizeTextView.setVisibility(View.VISIBLE);
            sizeTextView.setText(SizeFormatter.format(item.getSize()));
        }
    }

    private void onItemClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, fileObject);
        }
    }

    private void onMoreClick(View view) {
        if (listener != null) {
            listener.onMoreClick(view, fileObject);
        }
    }

    /**
     * A null or empty thumbnail URL falls back to the extension icon; clearing Glide first cancels
     * any load still pending for this recycled view so it cannot replace the icon later.
     */
    private void loadThumbnail(FileObject item) {
        String thumbnail = FileObjectUtils.getThumbnailUrl(item);
        if (thumbnail == null || TextUtils.isEmpty(thumbnail)) {
            Glide.with(itemView.getContext()).clear(imageView);
            imageView.setImageDrawable(ResourceUtil.getDrawable(
                    FileTypeUtils.getIconRes(item.getFileExtension())));
        } else {
            // Center-crops the image, then rounds its corners by 5dp converted to pixels.
            Glide
                    .with(itemView.getContext())
                    .load(thumbnail)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(itemView.getContext(), 5f)))
                    .into(imageView);
        }
    }

    /**
     * Each slice of the original name is HTML-escaped on its own, so Html.fromHtml reads only the
     * inserted bold tags as markup.
     */
    private void bindName(FileObject item, String keyword) {
        String originName = item.getName();
        String newName = TextUtils.htmlEncode(originName);

        if (!TextUtils.isEmpty(keyword)) {
            StringBuilder builder = new StringBuilder();
            int fromIndex = 0;
            while (true) {
                // Matching lowercases both sides but slices the original name, keeping its case:
                // name Report report.pdf with keyword rep matches at 0 and 7, so Rep and rep are
                // bold while ort and ort.pdf stay plain.
                int index = originName.toLowerCase().indexOf(keyword.toLowerCase(), fromIndex);
                if (index == -1) {
                    break;
                }
                String front = TextUtils.htmlEncode(originName.substring(fromIndex, index));
                String middle = String.format("<b>%s</b>",
                        TextUtils.htmlEncode(originName.substring(index, index + keyword.length())));
                builder.append(front).append(middle);

                // Continue after the matched text
                fromIndex = index + keyword.length();
            }
            String back = TextUtils.htmlEncode(originName.substring(fromIndex));
            newName = builder.append(back).toString();
        }

        nameTextView.setText(Html.fromHtml(newName));
    }

    public String formatTime(long time) {
        return TimeFormatUtil.formatDate(ResourceUtil.getAppContext(), time);
    }

    /**
     * Sets the listener last; the thumbnail, name and details come only from item and
     * searchKeyword.
     */
    public void bind(FileObject item, ItemActionListener listener, String searchKeyword) {
        this.fileObject = item;
        loadThumbnail(item);
        bindName(item, searchKeyword);
        bindDetails(item);
        this.listener = listener;
    }

    /**
     * Receives the clicked view and the item bound to the row at click time.
     */
    public interface ItemActionListener {
        void onMoreClick(View view, FileObject item);
        void onItemClick(View view, FileObject item);
    }
}
