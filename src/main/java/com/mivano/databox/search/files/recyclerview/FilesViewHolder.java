/*
 * Binds one file or folder search result into a row: a thumbnail or an extension icon, the name
 * with matches of the search term in bold, the creation time and, for files only, the size. The
 * click listeners are attached once in the constructor and read the listener and FileObject fields
 * only when clicked. Each call to update can therefore rebind a recycled holder to a new item
 * without registering the listeners again.
 */
package com.mivano.databox.search.files.recyclerview;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.MimeUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.search.R;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class FilesViewHolder extends RecyclerView.ViewHolder {

    public final ImageView mFileIcon;
    public final TextView mName;
    public final TextView mFileDate;
    public final TextView mFileSize;
    public final View mSeparatorDot;
    public final View mMoreBtn;

    public interface OnItemClickListener {
        void onItemClick(View view, FileObject fileObject);

        void onMoreOptionsClick(View view, FileObject fileObject);
    }

    /**
     * This field and mFileObject stay null until the first update, so clicks before then are
     * ignored.
     */
    public OnItemClickListener mOnItemClickListener;

    public FileObject mFileObject;

    public FilesViewHolder(@NonNull View itemView) {
        super(itemView);

        // init views
        mFileIcon = itemView.findViewById(R.id.file_image_view);
        mName = itemView.findViewById(R.id.file_name_text_view);
        mFileDate = itemView.findViewById(R.id.tv_file_create_time);
        mFileSize = itemView.findViewById(R.id.tv_file_size);
        mSeparatorDot = itemView.findViewById(R.id.v_file_size_split_dot);
        mMoreBtn = itemView.findViewById(R.id.file_more);

        // set click listeners
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mFileObject);
            }
        });
        mMoreBtn.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onMoreOptionsClick(v, mFileObject);
            }
        });
    }

    public void update(FileObject fileObject, OnItemClickListener itemClickListener, String highlightedText) {

        // The item is stored first, so any later click on the row or the more button reports this
        // FileObject.
        mFileObject = fileObject;
        setFileIcon(fileObject);
        setFileName(fileObject, highlightedText);
        initFileDateAndSize(fileObject);

        mOnItemClickListener = itemClickListener;
    }

    public final void setFileName(FileObject fileObject, String highlightedText) {
        String originName = fileObject.getName();
        // Every piece is HTML-escaped because Html.fromHtml parses the result. Characters such as
        // < or & in the name then show as text, and only the inserted <b> tags take effect.
        String fileName = TextUtils.htmlEncode(originName);

        // A null or empty term skips highlighting. An empty term would also match at every index
        // without advancing, so the loop below would never end.
        if (!TextUtils.isEmpty(highlightedText)) {
            StringBuilder builder = new StringBuilder();
            int fromFirstIndexOf = 0;

            int firstIndexOf;
            do {

                // Matching is case-insensitive on lowercase copies, but the pieces are cut from
                // originName, so the shown text keeps its case. Example: the name
                // "Report_report.pdf" with the term "rep" matches at 0 and then at 7. That gives
                // "<b>Rep</b>ort_<b>rep</b>ort.pdf", where the tail after index 10 is appended
                // once the loop ends.
                firstIndexOf = originName.toLowerCase().indexOf(highlightedText.toLowerCase(), fromFirstIndexOf);
                if (firstIndexOf == -1) {
                    break;
                }

                // start
                String start = TextUtils.htmlEncode(originName.substring(fromFirstIndexOf, firstIndexOf));
                // highlight
                String highlight = TextUtils.htmlEncode(originName.substring(firstIndexOf, firstIndexOf + highlightedText.length()));
                String highlightBold = String.format("<b>%s</b>", highlight);

                builder.append(start).append(highlightBold);
                // The search resumes after the matched text, so the bolded text is not matched
                // again.
                fromFirstIndexOf = firstIndexOf + highlightedText.length();
            } while (true);
            // end
            fileName = builder.append(TextUtils.htmlEncode(originName.substring(fromFirstIndexOf))).toString();
        }

        mName.setText(Html.fromHtml(fileName));
    }

    public final void setFileIcon(FileObject fileObject) {
        String thumbnailUrl = FileObjectExKt.getThumbnailUrlByType(fileObject);
        // A non-empty thumbnail URL is loaded through Glide, center-cropped, with corners rounded
        // by 5 dp converted to pixels. If buildGlideRequest returns null, nothing is loaded.
        if (thumbnailUrl != null && !TextUtils.isEmpty(thumbnailUrl)) {
            final GlideRequests glideRequest = GlideExt.buildGlideRequest(itemView);
            if (glideRequest != null) {
                glideRequest
                        .load(thumbnailUrl)
                        .transform(new CenterCrop(), new RoundedCorners(DeviceUtilKt.dp2px(itemView.getContext(), 5)))
                        .into(mFileIcon);
            }
        } else {
            final GlideRequests glideRequest = GlideExt.buildGlideRequest(itemView);
            if (glideRequest != null) {
                // Clearing cancels any Glide load still pending on this recycled view, so that
                // load cannot later replace the extension icon set below.
                glideRequest.clear(mFileIcon);
            }
            mFileIcon.setImageDrawable(ContextUtils.getDrawable(MimeUtil.getResIdByExtension(fileObject.getFileExtension())));
        }

    }

    public final void initFileDateAndSize(FileObject fileObject) {
        // Both branches set the visibility of the dot and the size, because a recycled holder may
        // last have shown the other kind of item. INVISIBLE keeps their layout space for folders.
        if (fileObject.isFolder()) {
            mFileDate.setText(formatFileCreateTime(fileObject.getCreatedAt()));
            mSeparatorDot.setVisibility(View.INVISIBLE);
            mFileSize.setVisibility(View.INVISIBLE);
        } else {
            mFileDate.setText(formatFileCreateTime(fileObject.getCreatedAt()));
            mSeparatorDot.setVisibility(View.VISIBLE);
            mFileSize.setVisibility(View.VISIBLE);
            mFileSize.setText(SizeUtil.getFormatSize(fileObject.getSize()));
        }
    }

    public String formatFileCreateTime(long createTime) {
        return DateUtil.formatWithTime(ContextUtils.getContext(), createTime);
    }
}
