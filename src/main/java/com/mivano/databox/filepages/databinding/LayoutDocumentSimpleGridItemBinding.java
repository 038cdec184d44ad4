/*
 * Gives typed access to the child views of the layout_document_simple_grid_item layout, so callers
 * read final fields instead of repeating id lookups. Both inflate overloads build the view tree,
 * optionally attach it to a parent, and then call bind. bind can also be used alone on a tree that
 * is already inflated. bind resolves each required child by id in a fixed order and passes them
 * all to the constructor, or throws on the first one it cannot find. Each public method first asks
 * InstrumentAPI whether a handler is registered for its own key on the static $surgeonFlag; if so,
 * it returns that handler's result instead of running its own body.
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

public final class LayoutDocumentSimpleGridItemBinding implements ViewBinding {
    /**
     * Shared by every instance and by the static factory methods. Each method passes it to
     * InstrumentAPI.support together with that method's own string key, and only on true is the
     * call routed to its surgeon$dispatch. Because the field is transient, Java serialization
     * skips it.
     */
    private transient static ISurgeon $surgeonFlag;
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
    public final ImageView ivPlay;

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

    public LayoutDocumentSimpleGridItemBinding(@NonNull RelativeLayout rootView,
                                                @NonNull FrameLayout fileDownloading,
                                                @NonNull DtIconFontTextView fileDownloadingIcon,
                                                @NonNull UploadingProgressRing fileDownloadingProgress,
                                                @NonNull DtIconFontTextView fileItemDownloaded,
                                                @NonNull LinearLayout fileMore,
                                                @NonNull DocumentCommonIndicator iconSelectAll,
                                                @NonNull ImageView img,
                                                @NonNull LinearLayout itemLayout,
                                                @NonNull ImageView ivPlay,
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
        this.ivPlay = ivPlay;
        this.llSelect = llSelect;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFileCreateTime = tvFileCreateTime;
        this.tvFilename = tvFilename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // When a handler answers for this key, its result is cast to RelativeLayout, so a result
        // of any other type throws ClassCastException here.
        if (InstrumentAPI.support($surgeonFlag, "-373156349")) {
            return (RelativeLayout)$surgeonFlag.surgeon$dispatch("-373156349", new Object[]{this});
        } else {
            return this.rootView;
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-1304362459")) {
            return (LayoutDocumentSimpleGridItemBinding)$surgeonFlag.surgeon$dispatch("-1304362459", new Object[]{inflater});
        } else {
            // Same as inflate(inflater, null, false): the view is attached nowhere, and without a
            // parent the inflater gives the root no LayoutParams.
            return inflate(inflater, (ViewGroup)null, false);
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-468865076")) {
            return (LayoutDocumentSimpleGridItemBinding)$surgeonFlag.surgeon$dispatch("-468865076", new Object[]{inflater, parent, attachToParent});
        } else {
            // The parent is passed only so the inflater can build LayoutParams that match it.
            // Attachment is always false at this point and is done separately below, so root is
            // this layout's own top view and not the parent.
            View root = inflater.inflate(R.layout.layout_document_simple_grid_item, parent, false);
            // If attachToParent is true and parent is null, parent.addView throws
            // NullPointerException, so callers that ask for attachment must supply a parent.
            if (attachToParent) {
                parent.addView(root);
            }

            // Binding runs after attaching, so if a child view is missing the exception is thrown
            // while the view is already added to parent.
            return bind(root);
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridItemBinding bind(@NonNull View rootView) {
        // rootView must be this layout's top view: every lookup searches beneath it, and it is
        // later cast to RelativeLayout.
        if (InstrumentAPI.support($surgeonFlag, "792070803")) {
            return (LayoutDocumentSimpleGridItemBinding)$surgeonFlag.surgeon$dispatch("792070803", new Object[]{rootView});
        } else {
            // id always holds the id currently being looked up. When a lookup returns null, the
            // nesting falls through to the throw below with id still naming that view, so the
            // first missing view in this order is the one reported. Each result is also cast to
            // its field type, so a view that has the right id but a different class throws
            // ClassCastException instead.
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
                                            id = R.id.ivPlay;
                                            ImageView ivPlay = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                            if (ivPlay != null) {
                                                id = R.id.ll_select;
                                                LinearLayout llSelect = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (llSelect != null) {
                                                    id = R.id.maskRepresentingDisabledState;
                                                    FrameLayout maskRepresentingDisabledState = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                                    if (maskRepresentingDisabledState != null) {
                                                        // This cast runs only after the earlier lookups
                                                        // succeed, so a rootView that is not a
                                                        // RelativeLayout fails here with ClassCastException
                                                        // rather than with the missing-view message.
                                                        RelativeLayout root = (RelativeLayout)rootView;
                                                        id = R.id.tv_file_create_time;
                                                        TextView tvFileCreateTime = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (tvFileCreateTime != null) {
                                                            id = R.id.tv_filename;
                                                            TextView tvFilename = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (tvFilename != null) {
                                                                // Reached only when every lookup returned a view;
                                                                // the cast rootView is passed twice, once for
                                                                // rootView and once for root.
                                                                return new LayoutDocumentSimpleGridItemBinding((RelativeLayout)rootView, fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll, img, itemLayout, ivPlay, llSelect, maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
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

            // Example: if file_downloading, file_downloading_icon and file_downloading_progress
            // are found but file_item_downloaded is not, id still equals
            // R.id.file_item_downloaded. The message then ends with that id's full resource name,
            // of the form package:id/file_item_downloaded.
            String missingId = rootView.getResources().getResourceName(id);
            // A failed lookup throws rather than returning null, so every object that bind returns
            // has all its fields set.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
