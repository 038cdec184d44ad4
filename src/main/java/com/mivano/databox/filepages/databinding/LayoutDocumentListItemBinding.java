/*
 * Binds the views of the layout_document_list_item layout to typed fields: a RelativeLayout root
 * and eighteen required descendants of mixed types, including custom CommonIndicator,
 * UploadingProgressRing and DtIconFontTextView views. inflate inflates the layout and forwards its
 * root to bind. bind finds every descendant by ID, stops at the first one that is absent and
 * throws an exception naming it, and otherwise builds the binding through the constructor. Each
 * method first yields to the static surgeon hook when InstrumentAPI.support accepts it for that
 * method's key, returning the dispatch result instead.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutDocumentListItemBinding implements ViewBinding {

    /**
     * Static hook checked at the start of every method; an accepted key replaces the method's
     * normal result with the dispatch result.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Same object as root once built through bind, since bind passes the cast rootView in both
     * positions.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout dtFileMore;

    @NonNull
    public final TextView fileDownloadSpeed;

    @NonNull
    public final TextView fileDownloadedSize;

    @NonNull
    public final FrameLayout fileDownloading;

    @NonNull
    public final DtIconFontTextView fileDownloadingIcon;

    @NonNull
    public final LinearLayout fileDownloadingInfo;

    @NonNull
    public final UploadingProgressRing fileDownloadingProgress;

    @NonNull
    public final DtIconFontTextView fileItemDownloaded;

    @NonNull
    public final FrameLayout fileMore;

    @NonNull
    public final CommonIndicator iconSelectAll;

    @NonNull
    public final ImageView img;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final LinearLayout llFileInfo;

    @NonNull
    public final FrameLayout maskRepresentingDisabledState;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvFileCreateTime;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvFilename;

    /**
     * Declared as plain View, so any view class carrying v_file_size_split_dot satisfies bind.
     */
    @NonNull
    public final View vFileSizeSplitDot;

    /**
     * Parameter order must match the call in bind. Several parameters share a type, such as the
     * four FrameLayout and four TextView ones, so a swapped argument still compiles but points a
     * field at the wrong view.
     */
    public LayoutDocumentListItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout dtFileMore,
        @NonNull TextView fileDownloadSpeed, @NonNull TextView fileDownloadedSize,
        @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon,
        @NonNull LinearLayout fileDownloadingInfo, @NonNull UploadingProgressRing fileDownloadingProgress,
        @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore,
        @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img, @NonNull RelativeLayout itemLayout,
        @NonNull LinearLayout llFileInfo, @NonNull FrameLayout maskRepresentingDisabledState,
        @NonNull RelativeLayout root, @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize,
        @NonNull TextView tvFilename, @NonNull View vFileSizeSplitDot) {
        this.rootView = rootView;
        this.dtFileMore = dtFileMore;
        this.fileDownloadSpeed = fileDownloadSpeed;
        this.fileDownloadedSize = fileDownloadedSize;
        this.fileDownloading = fileDownloading;
        this.fileDownloadingIcon = fileDownloadingIcon;
        this.fileDownloadingInfo = fileDownloadingInfo;
        this.fileDownloadingProgress = fileDownloadingProgress;
        this.fileItemDownloaded = fileItemDownloaded;
        this.fileMore = fileMore;
        this.iconSelectAll = iconSelectAll;
        this.img = img;
        this.itemLayout = itemLayout;
        this.llFileInfo = llFileInfo;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFileCreateTime = tvFileCreateTime;
        this.tvFileSize = tvFileSize;
        this.tvFilename = tvFilename;
        this.vFileSizeSplitDot = vFileSizeSplitDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-924249731")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-924249731", new Object[] {this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-541295067")) {
            return (LayoutDocumentListItemBinding) surgeon.surgeon$dispatch("-541295067", new Object[] {inflater});
        }
        // With no parent, the layout root gets no parent-derived LayoutParams and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDocumentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1189138264")) {
            return (LayoutDocumentListItemBinding) surgeon.surgeon$dispatch("1189138264",
                new Object[] {inflater, parent, attachToParent});
        }
        // attachToRoot is false so that inflate returns the layout root rather than parent;
        // attaching, when requested, happens on the next lines instead.
        View root = inflater.inflate(R.layout.layout_document_list_item, parent, false);
        // Precondition: attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDocumentListItemBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "813887455")) {
            return (LayoutDocumentListItemBinding) surgeon.surgeon$dispatch("813887455", new Object[] {rootView});
        }
        int id;
        // Every lookup assigns id before searching, so a break leaves id naming the first missing
        // view; lookups after it are never run.
        missingId: {
            id = R.id.dt_file_more;
            // findChildViewById searches only the descendants of rootView, so rootView's own ID
            // never matches. If rootView is not a ViewGroup, this first lookup already returns
            // null and dt_file_more is reported missing. Each result is cast to the declared type
            // on assignment, so a view of another class under the same ID throws
            // ClassCastException rather than being reported missing.
            FrameLayout dtFileMore = ViewBindings.findChildViewById(rootView, id);
            if (dtFileMore == null) {
                break missingId;
            }

            id = R.id.file_download_speed;
            TextView fileDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadSpeed == null) {
                break missingId;
            }

            id = R.id.file_downloaded_size;
            TextView fileDownloadedSize = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadedSize == null) {
                break missingId;
            }

            id = R.id.file_downloading;
            FrameLayout fileDownloading = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloading == null) {
                break missingId;
            }

            id = R.id.file_downloading_icon;
            DtIconFontTextView fileDownloadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadingIcon == null) {
                break missingId;
            }

            id = R.id.file_downloading_info;
            LinearLayout fileDownloadingInfo = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadingInfo == null) {
                break missingId;
            }

            id = R.id.file_downloading_progress;
            UploadingProgressRing fileDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadingProgress == null) {
                break missingId;
            }

            id = R.id.file_item_downloaded;
            DtIconFontTextView fileItemDownloaded = ViewBindings.findChildViewById(rootView, id);
            if (fileItemDownloaded == null) {
                break missingId;
            }

            id = R.id.file_more;
            FrameLayout fileMore = ViewBindings.findChildViewById(rootView, id);
            if (fileMore == null) {
                break missingId;
            }

            id = R.id.icon_select_all;
            // CommonIndicator is a custom class, so the layout must declare exactly this class (or
            // a subclass) for icon_select_all, or the assignment cast fails.
            CommonIndicator iconSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (iconSelectAll == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.item_layout;
            RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.ll_file_info;
            LinearLayout llFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (llFileInfo == null) {
                break missingId;
            }

            id = R.id.maskRepresentingDisabledState;
            FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
            if (maskRepresentingDisabledState == null) {
                break missingId;
            }

            // Reached only after thirteen lookups have succeeded, which already implies rootView
            // is a ViewGroup. A ViewGroup that is not a RelativeLayout gets this far and then
            // throws ClassCastException here.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_file_create_time;
            TextView tvFileCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.tv_filename;
            TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
            if (tvFilename == null) {
                break missingId;
            }

            id = R.id.v_file_size_split_dot;
            View vFileSizeSplitDot = ViewBindings.findChildViewById(rootView, id);
            if (vFileSizeSplitDot == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; rootView is cast and passed first and also
            // passed again as root.
            return new LayoutDocumentListItemBinding((RelativeLayout) rootView, dtFileMore, fileDownloadSpeed,
                fileDownloadedSize, fileDownloading, fileDownloadingIcon, fileDownloadingInfo, fileDownloadingProgress,
                fileItemDownloaded, fileMore, iconSelectAll, img, itemLayout, llFileInfo, maskRepresentingDisabledState,
                root, tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
        }
        // Example: if every lookup through tv_file_size succeeds but tv_filename is absent, id
        // holds R.id.tv_filename, v_file_size_split_dot is never searched, and the message ends
        // with the resource name of tv_filename in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
