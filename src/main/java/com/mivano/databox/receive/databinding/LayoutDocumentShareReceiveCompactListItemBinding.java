/*
 * Holds direct references to the views of the compact list item layout for a received shared
 * document, so callers reach each child without repeated lookups. inflate builds the tree from
 * R.layout.layout_document_share_receive_compact_list_item and hands it to bind. bind looks up 19
 * required children by id, casts the passed view itself as the root, and throws on the first child
 * it cannot find; the constructor only stores what bind found. getRoot, both inflate overloads and
 * bind first ask InstrumentAPI.support about their own key, and when it agrees they return
 * whatever $surgeonFlag.surgeon$dispatch returns instead of running their own body. All view
 * fields are final and set once, so a binding always mirrors the single tree it was bound to.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutDocumentShareReceiveCompactListItemBinding implements ViewBinding {
    /**
     * Static, so one value is shared by every instance and every static method here; each method
     * hands it to InstrumentAPI.support together with its own key before doing any work.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The top-level view that getRoot returns; bind passes the same object here and to root, so
     * both fields always point at one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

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
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView ivUpdateTag;

    @NonNull
    public final LinearLayout llFileInfo;

    @NonNull
    public final FrameLayout maskRepresentingDisabledState;

    /**
     * Same reference as rootView, not a separate child lookup, because bind casts the bound view
     * and passes it for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvFileCreateTime;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvFilename;

    @NonNull
    public final View vFileSizeSplitDot;

    public LayoutDocumentShareReceiveCompactListItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout dtFileMore, @NonNull TextView fileDownloadSpeed, @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon, @NonNull LinearLayout fileDownloadingInfo, @NonNull UploadingProgressRing fileDownloadingProgress, @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore, @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img, @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivUpdateTag, @NonNull LinearLayout llFileInfo, @NonNull FrameLayout maskRepresentingDisabledState, @NonNull ConstraintLayout root, @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize, @NonNull TextView tvFilename, @NonNull View vFileSizeSplitDot) {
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
        this.ivUpdateTag = ivUpdateTag;
        this.llFileInfo = llFileInfo;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFileCreateTime = tvFileCreateTime;
        this.tvFileSize = tvFileSize;
        this.tvFilename = tvFilename;
        this.vFileSizeSplitDot = vFileSizeSplitDot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // When support agrees, the dispatched result is cast to ConstraintLayout, so a handler
        // must return that type or the cast throws ClassCastException.
        if (InstrumentAPI.support($surgeonFlag, "40642782")) {
            return (ConstraintLayout) $surgeonFlag.surgeon$dispatch("40642782", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static LayoutDocumentShareReceiveCompactListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        if (InstrumentAPI.support($surgeonFlag, "1396324307")) {
            return (LayoutDocumentShareReceiveCompactListItemBinding) $surgeonFlag.surgeon$dispatch("1396324307", new Object[]{layoutInflater});
        }
        // Passing no parent means the inflater cannot create parent-specific LayoutParams, and
        // with attachToParent false the caller has to add the returned root to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDocumentShareReceiveCompactListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-273664352")) {
            return (LayoutDocumentShareReceiveCompactListItemBinding) $surgeonFlag.surgeon$dispatch("-273664352", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // The parent is still passed with attachToRoot false, so the inflater builds LayoutParams
        // from the layout's root attributes for that parent type; addView below then attaches the
        // view with those params.
        View view = layoutInflater.inflate(R.layout.layout_document_share_receive_compact_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding runs after addView, so when bind throws with attachToParent true, the view has
        // already been added to viewGroup.
        return bind(view);
    }

    @NonNull
    public static LayoutDocumentShareReceiveCompactListItemBinding bind(@NonNull View view) {
        if (InstrumentAPI.support($surgeonFlag, "1098739961")) {
            return (LayoutDocumentShareReceiveCompactListItemBinding) $surgeonFlag.surgeon$dispatch("1098739961", new Object[]{view});
        }
        // id always holds the id of the most recent lookup; each nested block continues only when
        // its view was found, so a null result skips straight to the throw with id naming that
        // first missing view. Example: if file_downloading is absent, the three lookups before it
        // succeed and the message names file_downloading.
        int id = R.id.dt_file_more;
        // findChildViewById searches the children of view rather than view itself; a match of the
        // wrong class fails the cast with ClassCastException instead of reaching the missing-view
        // path.
        FrameLayout dtFileMore = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (dtFileMore != null) {
            id = R.id.file_download_speed;
            TextView fileDownloadSpeed = (TextView) ViewBindings.findChildViewById(view, id);
            if (fileDownloadSpeed != null) {
                id = R.id.file_downloaded_size;
                TextView fileDownloadedSize = (TextView) ViewBindings.findChildViewById(view, id);
                if (fileDownloadedSize != null) {
                    id = R.id.file_downloading;
                    FrameLayout fileDownloading = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (fileDownloading != null) {
                        id = R.id.file_downloading_icon;
                        DtIconFontTextView fileDownloadingIcon = (DtIconFontTextView) ViewBindings.findChildViewById(view, id);
                        if (fileDownloadingIcon != null) {
                            id = R.id.file_downloading_info;
                            LinearLayout fileDownloadingInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (fileDownloadingInfo != null) {
                                id = R.id.file_downloading_progress;
                                UploadingProgressRing fileDownloadingProgress = (UploadingProgressRing) ViewBindings.findChildViewById(view, id);
                                if (fileDownloadingProgress != null) {
                                    id = R.id.file_item_downloaded;
                                    DtIconFontTextView fileItemDownloaded = (DtIconFontTextView) ViewBindings.findChildViewById(view, id);
                                    if (fileItemDownloaded != null) {
                                        id = R.id.file_more;
                                        FrameLayout fileMore = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (fileMore != null) {
                                            id = R.id.icon_select_all;
                                            CommonIndicator iconSelectAll = (CommonIndicator) ViewBindings.findChildViewById(view, id);
                                            if (iconSelectAll != null) {
                                                id = R.id.img;
                                                ImageView img = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (img != null) {
                                                    id = R.id.item_layout;
                                                    ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (itemLayout != null) {
                                                        id = R.id.iv_update_tag;
                                                        ImageView ivUpdateTag = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (ivUpdateTag != null) {
                                                            id = R.id.ll_file_info;
                                                            LinearLayout llFileInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (llFileInfo != null) {
                                                                id = R.id.maskRepresentingDisabledState;
                                                                FrameLayout maskRepresentingDisabledState = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                if (maskRepresentingDisabledState != null) {
                                                                    // The root is taken from the argument instead of
                                                                    // looked up, so bind needs the passed view itself to
                                                                    // be a ConstraintLayout; id is not changed here, so
                                                                    // this step can never be the one the exception
                                                                    // names.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    id = R.id.tv_file_create_time;
                                                                    TextView tvFileCreateTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvFileCreateTime != null) {
                                                                        id = R.id.tv_file_size;
                                                                        TextView tvFileSize = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvFileSize != null) {
                                                                            id = R.id.tv_filename;
                                                                            TextView tvFilename = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvFilename != null) {
                                                                                id = R.id.v_file_size_split_dot;
                                                                                // Kept as a plain View with no cast, so any view
                                                                                // class with this id is accepted.
                                                                                View vFileSizeSplitDot = ViewBindings.findChildViewById(view, id);
                                                                                if (vFileSizeSplitDot != null) {
                                                                                    // root appears twice, filling both the rootView and
                                                                                    // root parameters.
                                                                                    return new LayoutDocumentShareReceiveCompactListItemBinding(root, dtFileMore, fileDownloadSpeed, fileDownloadedSize, fileDownloading, fileDownloadingIcon, fileDownloadingInfo, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll, img, itemLayout, ivUpdateTag, llFileInfo, maskRepresentingDisabledState, root, tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName returns the fully qualified
        // form package:type/entry for id, such as the package prefix followed by id/tv_file_size.
        String resourceName = view.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException carrying the resource name, so
        // callers that want to recover must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
