/*
 * Gives typed access to the child views of the layout_document_simple_grid_pdf_item layout. It
 * follows the same flow as LayoutDocumentSimpleGridItemBinding: either inflate overload builds the
 * tree, optionally attaches it, then calls bind. bind looks up each required child in a fixed
 * order and either passes them all to the constructor or throws on the first missing one. Compared
 * with that class, this layout has no ivPlay view; instead it requires an ImageView ivError and a
 * nested RelativeLayout layoutGride, both looked up between item_layout and ll_select. Every
 * public method can be taken over by a handler that InstrumentAPI reports for its key on the
 * static $surgeonFlag.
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
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutDocumentSimpleGridPdfItemBinding implements ViewBinding {
    /**
     * A single static reference checked by all public methods here. A method runs its own body
     * only when InstrumentAPI.support returns false for that method's key; otherwise it returns
     * whatever surgeon$dispatch produces, cast to the declared type.
     */
    private transient static ISurgeon $surgeonFlag;
    /**
     * Filled from the same cast rootView as root, so for objects built by bind the two fields
     * refer to one view.
     */
    @NonNull
    public final RelativeLayout rootView;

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
    public final DocumentCommonIndicator iconSelectAll;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView ivError;

    /**
     * A RelativeLayout found beneath the root, distinct from root itself. bind casts it to
     * RelativeLayout, so the layout must declare it with that class or a subclass.
     */
    @NonNull
    public final RelativeLayout layoutGride;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final FrameLayout maskRepresentingDisabledState;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvFileCreateTime;

    @NonNull
    public final TextView tvFilename;

    public LayoutDocumentSimpleGridPdfItemBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull FrameLayout fileDownloading,
                                                   @NonNull DtIconFontTextView fileDownloadingIcon,
                                                   @NonNull UploadingProgressRing fileDownloadingProgress,
                                                   @NonNull DtIconFontTextView fileItemDownloaded,
                                                   @NonNull LinearLayout fileMore,
                                                   @NonNull DocumentCommonIndicator iconSelectAll,
                                                   @NonNull ImageView img,
                                                   @NonNull LinearLayout itemLayout,
                                                   @NonNull ImageView ivError,
                                                   @NonNull RelativeLayout layoutGride,
                                                   @NonNull LinearLayout llSelect,
                                                   @NonNull FrameLayout maskRepresentingDisabledState,
                                                   @NonNull RelativeLayout root,
                                                   @NonNull TextView tvFileCreateTime,
                                                   @NonNull TextView tvFilename) {
        this.rootView = rootView;
        this.fileDownloading = fileDownloading;
        this.fileDownloadingIcon = fileDownloadingIcon;
        this.fileDownloadingProgress = fileDownloadingProgress;
        this.fileItemDownloaded = fileItemDownloaded;
        this.fileMore = fileMore;
        this.iconSelectAll = iconSelectAll;
        this.img = img;
        this.itemLayout = itemLayout;
        this.ivError = ivError;
        this.layoutGride = layoutGride;
        this.llSelect = llSelect;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFileCreateTime = tvFileCreateTime;
        this.tvFilename = tvFilename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // A handler result that is not a RelativeLayout makes this cast throw ClassCastException.
        if (InstrumentAPI.support($surgeonFlag, "639149675")) {
            return (RelativeLayout)$surgeonFlag.surgeon$dispatch("639149675", new Object[]{this});
        } else {
            return this.rootView;
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "1563900951")) {
            return (LayoutDocumentSimpleGridPdfItemBinding)$surgeonFlag.surgeon$dispatch("1563900951", new Object[]{inflater});
        } else {
            // Delegates with a null parent and no attachment, so the returned root is detached and
            // has no parent-derived LayoutParams.
            return inflate(inflater, (ViewGroup)null, false);
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridPdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-591586592")) {
            return (LayoutDocumentSimpleGridPdfItemBinding)$surgeonFlag.surgeon$dispatch("-591586592", new Object[]{inflater, parent, attachToParent});
        } else {
            // attachToRoot is fixed to false so that inflate returns this layout's own top view;
            // when parent is non-null it is used only to build matching LayoutParams.
            View root = inflater.inflate(R.layout.layout_document_simple_grid_pdf_item, parent, false);
            if (attachToParent) {
                // Needs a non-null parent whenever attachToParent is true, otherwise this call
                // throws NullPointerException. Attaching before bind means a missing child is
                // reported only after the view is already in parent.
                parent.addView(root);
            }

            return bind(root);
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridPdfItemBinding bind(@NonNull View rootView) {
        // rootView must be the top of this layout, because the lookups search beneath it and it is
        // later cast to RelativeLayout.
        if (InstrumentAPI.support($surgeonFlag, "1895400633")) {
            return (LayoutDocumentSimpleGridPdfItemBinding)$surgeonFlag.surgeon$dispatch("1895400633", new Object[]{rootView});
        } else {
            // id is reassigned before each lookup and left unchanged on failure, so the exception
            // below names the first view in this order that is missing. Each cast also assumes the
            // XML class; a view with the right id but a different type throws ClassCastException.
            int id = R.id.file_downloading;
            FrameLayout fileDownloading = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (fileDownloading != null) {
                id = R.id.file_downloading_icon;
                DtIconFontTextView fileDownloadingIcon = (DtIconFontTextView)ViewBindings.findChildViewById(rootView, id);
                if (fileDownloadingIcon != null) {
                    id = R.id.file_downloading_progress;
                    UploadingProgressRing fileDownloadingProgress = (UploadingProgressRing)ViewBindings.findChildViewById(rootView, id);
                    if (fileDownloadingProgress != null) {
                        id = R.id.file_item_downloaded;
                        DtIconFontTextView fileItemDownloaded = (DtIconFontTextView)ViewBindings.findChildViewById(rootView, id);
                        if (fileItemDownloaded != null) {
                            id = R.id.file_more;
                            LinearLayout fileMore = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                            if (fileMore != null) {
                                id = R.id.icon_select_all;
                                DocumentCommonIndicator iconSelectAll = (DocumentCommonIndicator)ViewBindings.findChildViewById(rootView, id);
                                if (iconSelectAll != null) {
                                    id = R.id.img;
                                    ImageView img = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (img != null) {
                                        id = R.id.item_layout;
                                        LinearLayout itemLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (itemLayout != null) {
                                            id = R.id.ivError;
                                            ImageView ivError = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                            if (ivError != null) {
                                                // Must resolve to a RelativeLayout; a missing
                                                // layoutGride stops the chain here, so the later
                                                // ll_select, mask and text views are never looked
                                                // up.
                                                id = R.id.layoutGride;
                                                RelativeLayout layoutGride = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (layoutGride != null) {
                                                    id = R.id.ll_select;
                                                    LinearLayout llSelect = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                    if (llSelect != null) {
                                                        id = R.id.maskRepresentingDisabledState;
                                                        FrameLayout maskRepresentingDisabledState = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                                        if (maskRepresentingDisabledState != null) {
                                                            // Runs only after every earlier lookup has
                                                            // succeeded; a non-RelativeLayout rootView throws
                                                            // ClassCastException here instead of the
                                                            // missing-view NullPointerException.
                                                            RelativeLayout root = (RelativeLayout)rootView;
                                                            id = R.id.tv_file_create_time;
                                                            TextView tvFileCreateTime = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (tvFileCreateTime != null) {
                                                                id = R.id.tv_filename;
                                                                TextView tvFilename = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (tvFilename != null) {
                                                                    // The cast rootView appears twice in this call,
                                                                    // supplying both rootView and root.
                                                                    return new LayoutDocumentSimpleGridPdfItemBinding((RelativeLayout)rootView, fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll, img, itemLayout, ivError, layoutGride, llSelect, maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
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

            // Example: if everything through ivError is found but layoutGride is missing, id
            // equals R.id.layoutGride. The thrown message then ends with the full resource name,
            // of the form package:id/layoutGride.
            String missingId = rootView.getResources().getResourceName(id);
            // bind never returns null; it either returns a fully populated object or throws this
            // exception.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
