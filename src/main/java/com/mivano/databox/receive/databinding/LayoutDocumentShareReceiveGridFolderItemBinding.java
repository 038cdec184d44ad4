/*
 * Holds direct references to the views of the grid folder item layout for a received shared
 * document. inflate builds the tree from R.layout.layout_document_share_receive_grid_folder_item
 * and passes it to bind. bind resolves 14 required children by id, casts the argument itself as
 * the RelativeLayout root, and throws naming the first child it cannot find. getRoot, both inflate
 * overloads and bind check InstrumentAPI.support for their own key and return the
 * $surgeonFlag.surgeon$dispatch result in its place when it agrees.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutDocumentShareReceiveGridFolderItemBinding implements ViewBinding {
    /**
     * Shared by all instances and all static methods here, and passed to InstrumentAPI.support
     * with each method's own key before that method does anything else.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Returned by getRoot; bind passes one object as both rootView and root, so the two fields
     * never differ.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed LinearLayout here, so code written against the compact item binding, where the view
     * with the same id is a FrameLayout, cannot share this field's type; the same holds for
     * fileMore.
     */
    @NonNull
    public final LinearLayout dtFileMore;

    @NonNull
    public final FrameLayout fileDownloading;

    @NonNull
    public final DtIconFontTextView fileDownloadingIcon;

    @NonNull
    public final UploadingProgressRing fileDownloadingProgress;

    @NonNull
    public final DtIconFontTextView fileItemDownloaded;

    @NonNull
    public final LinearLayout fileMore;

    @NonNull
    public final CommonIndicator iconSelectAll;

    @NonNull
    public final ImageView img;

    /**
     * Only this layout binds img_folder_content; bind fails if it is absent.
     */
    @NonNull
    public final ImageView imgFolderContent;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView ivUpdateTag;

    @NonNull
    public final FrameLayout maskRepresentingDisabledState;

    /**
     * The same object as rootView, taken from the bound view rather than from a child lookup.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvFileCreateTime;

    @NonNull
    public final TextView tvFilename;

    public LayoutDocumentShareReceiveGridFolderItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dtFileMore, @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon, @NonNull UploadingProgressRing fileDownloadingProgress, @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore, @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img, @NonNull ImageView imgFolderContent, @NonNull LinearLayout itemLayout, @NonNull ImageView ivUpdateTag, @NonNull FrameLayout maskRepresentingDisabledState, @NonNull RelativeLayout root, @NonNull TextView tvFileCreateTime, @NonNull TextView tvFilename) {
        this.rootView = rootView;
        this.dtFileMore = dtFileMore;
        this.fileDownloading = fileDownloading;
        this.fileDownloadingIcon = fileDownloadingIcon;
        this.fileDownloadingProgress = fileDownloadingProgress;
        this.fileItemDownloaded = fileItemDownloaded;
        this.fileMore = fileMore;
        this.iconSelectAll = iconSelectAll;
        this.img = img;
        this.imgFolderContent = imgFolderContent;
        this.itemLayout = itemLayout;
        this.ivUpdateTag = ivUpdateTag;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFileCreateTime = tvFileCreateTime;
        this.tvFilename = tvFilename;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // A dispatched result must be a RelativeLayout, or this cast throws ClassCastException.
        if (InstrumentAPI.support($surgeonFlag, "964455998")) {
            return (RelativeLayout) $surgeonFlag.surgeon$dispatch("964455998", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static LayoutDocumentShareReceiveGridFolderItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        if (InstrumentAPI.support($surgeonFlag, "-47609979")) {
            return (LayoutDocumentShareReceiveGridFolderItemBinding) $surgeonFlag.surgeon$dispatch("-47609979", new Object[]{layoutInflater});
        }
        // No parent is given, so the root gets no parent-generated LayoutParams and the caller
        // must attach it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDocumentShareReceiveGridFolderItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1223419306")) {
            return (LayoutDocumentShareReceiveGridFolderItemBinding) $surgeonFlag.surgeon$dispatch("-1223419306", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // The parent is passed with attachToRoot false so the inflater can build LayoutParams for
        // it, and attaching is left to the explicit addView below.
        View view = layoutInflater.inflate(R.layout.layout_document_share_receive_grid_folder_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after addView, so a failure with attachToParent true leaves the inflated view
        // inside viewGroup.
        return bind(view);
    }

    @NonNull
    public static LayoutDocumentShareReceiveGridFolderItemBinding bind(@NonNull View view) {
        if (InstrumentAPI.support($surgeonFlag, "1416805405")) {
            return (LayoutDocumentShareReceiveGridFolderItemBinding) $surgeonFlag.surgeon$dispatch("1416805405", new Object[]{view});
        }
        // Each lookup overwrites id before it runs, and each nested block continues only on a
        // non-null view, so on a miss id still names the failed view. Example: if
        // img_folder_content is missing, the eight lookups before it succeed and the exception
        // names img_folder_content.
        int id = R.id.dt_file_more;
        LinearLayout dtFileMore = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (dtFileMore != null) {
            id = R.id.file_downloading;
            FrameLayout fileDownloading = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (fileDownloading != null) {
                id = R.id.file_downloading_icon;
                DtIconFontTextView fileDownloadingIcon = (DtIconFontTextView) ViewBindings.findChildViewById(view, id);
                if (fileDownloadingIcon != null) {
                    id = R.id.file_downloading_progress;
                    UploadingProgressRing fileDownloadingProgress = (UploadingProgressRing) ViewBindings.findChildViewById(view, id);
                    if (fileDownloadingProgress != null) {
                        id = R.id.file_item_downloaded;
                        DtIconFontTextView fileItemDownloaded = (DtIconFontTextView) ViewBindings.findChildViewById(view, id);
                        if (fileItemDownloaded != null) {
                            id = R.id.file_more;
                            LinearLayout fileMore = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (fileMore != null) {
                                id = R.id.icon_select_all;
                                CommonIndicator iconSelectAll = (CommonIndicator) ViewBindings.findChildViewById(view, id);
                                if (iconSelectAll != null) {
                                    id = R.id.img;
                                    ImageView img = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (img != null) {
                                        id = R.id.img_folder_content;
                                        ImageView imgFolderContent = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imgFolderContent != null) {
                                            id = R.id.item_layout;
                                            LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (itemLayout != null) {
                                                id = R.id.iv_update_tag;
                                                ImageView ivUpdateTag = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (ivUpdateTag != null) {
                                                    id = R.id.maskRepresentingDisabledState;
                                                    FrameLayout maskRepresentingDisabledState = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (maskRepresentingDisabledState != null) {
                                                        // The argument itself must be a RelativeLayout or
                                                        // this cast throws ClassCastException; id is left
                                                        // untouched, so the missing-view message never names
                                                        // the root.
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        id = R.id.tv_file_create_time;
                                                        TextView tvFileCreateTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvFileCreateTime != null) {
                                                            id = R.id.tv_filename;
                                                            TextView tvFilename = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvFilename != null) {
                                                                // root fills both the rootView and root parameters.
                                                                return new LayoutDocumentShareReceiveGridFolderItemBinding(root, dtFileMore, fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll, img, imgFolderContent, itemLayout, ivUpdateTag, maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the package:type/entry form of
        // the last id tried.
        String resourceName = view.getResources().getResourceName(id);
        // Reports a missing child as a NullPointerException whose message ends with that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
