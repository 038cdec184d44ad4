/*
 * Keeps direct references to the views of one files-and-folders row layout, so callers don't
 * repeat view lookups. A binding comes from inflate, which inflates the layout and then calls
 * bind, or from bind on a root that is already inflated. bind looks up each child by id and throws
 * at once if any is absent. The fields are final and set once in the constructor, and each method
 * first offers its call to the hook.
 */
package com.mivano.databox.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.search.R;

/**
 * A ViewBinding for layout {@code item_search_files_folders.xml}.
 */
public final class ItemSearchFilesFoldersBinding implements ViewBinding {
    // Hotpatch dispatch hook
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView fileImageView;

    @NonNull
    public final DtIconFontTextView fileMore;

    @NonNull
    public final TextView fileNameTextView;

    @NonNull
    public final LinearLayout llFileInfo;

    @NonNull
    public final TextView tvFileCreateTime;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final View vFileSizeSplitDot;

    /**
     * bind is the usual caller. Views passed here directly are not checked against the layout.
     */
    public ItemSearchFilesFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fileImageView, @NonNull DtIconFontTextView fileMore,
      @NonNull TextView fileNameTextView, @NonNull LinearLayout llFileInfo,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize,
      @NonNull View vFileSizeSplitDot) {
        this.rootView = rootView;
        this.fileImageView = fileImageView;
        this.fileMore = fileMore;
        this.fileNameTextView = fileNameTextView;
        this.llFileInfo = llFileInfo;
        this.tvFileCreateTime = tvFileCreateTime;
        this.tvFileSize = tvFileSize;
        this.vFileSizeSplitDot = vFileSizeSplitDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1703460440")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("1703460440", new Object[]{this});
        }
        // The root is the RelativeLayout the binding was built from.
        return rootView;
    }

    @NonNull
    public static ItemSearchFilesFoldersBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-677723647")) {
            return (ItemSearchFilesFoldersBinding) surgeon.surgeon$dispatch("-677723647", new Object[]{inflater});
        }
        // No parent is given, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchFilesFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "594632004")) {
            return (ItemSearchFilesFoldersBinding) surgeon.surgeon$dispatch("594632004",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; it is added below only when asked.
        View root = inflater.inflate(R.layout.item_search_files_folders, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchFilesFoldersBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-965796259")) {
            return (ItemSearchFilesFoldersBinding) surgeon.surgeon$dispatch("-965796259", new Object[]{rootView});
        }
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores id before its lookup. On the first missing view, the break leaves id
        // holding that view's id for the error. Views are checked in the listed order, so only the
        // first gap is reported.
        missingId: {
            id = R.id.file_image_view;
            ImageView fileImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fileImageView == null) {
                break missingId;
            }

            id = R.id.file_more;
            DtIconFontTextView fileMore = (DtIconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (fileMore == null) {
                break missingId;
            }

            id = R.id.file_name_text_view;
            TextView fileNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileNameTextView == null) {
                break missingId;
            }

            id = R.id.ll_file_info;
            LinearLayout llFileInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFileInfo == null) {
                break missingId;
            }

            id = R.id.tv_file_create_time;
            TextView tvFileCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFileCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.v_file_size_split_dot;
            View vFileSizeSplitDot = ViewBindings.findChildViewById(rootView, id);
            if (vFileSizeSplitDot == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root throws
            // ClassCastException.
            return new ItemSearchFilesFoldersBinding((RelativeLayout) rootView, fileImageView,
                fileMore, fileNameTextView, llFileInfo, tvFileCreateTime, tvFileSize,
                vFileSizeSplitDot);
        }
        // getResourceName turns the numeric id into a readable name of the form package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
