/*
 * Binds the layout_document_simple_grid_folder_item layout the same way as the common-item
 * binding. It has one more field, imgFolderContent, giving fifteen constructor parameters and
 * thirteen lookups. inflate either inflates the layout and passes the root to bind, or bind is
 * called on a root the caller already has. bind fetches each child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Each public method first checks,
 * through InstrumentAPI and the value held in $surgeonFlag, whether its string key is handled
 * elsewhere. If it is, the method returns the surgeon$dispatch result instead of doing its own
 * work.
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

public final class LayoutDocumentSimpleGridFolderItemBinding implements ViewBinding {
    /**
     * Shared by every instance and read once into a local at the top of each method.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Same object that bind passes as root; getRoot returns this field.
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
    public final ImageView imgFolderContent;

    @NonNull
    public final LinearLayout itemLayout;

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

    /**
     * Keeps each view reference exactly as passed. Within this class, only bind constructs a
     * binding, and only after all thirteen lookups have returned non-null views.
     */
    public LayoutDocumentSimpleGridFolderItemBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon,
            @NonNull UploadingProgressRing fileDownloadingProgress,
            @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
            @NonNull DocumentCommonIndicator iconSelectAll, @NonNull ImageView img,
            @NonNull ImageView imgFolderContent, @NonNull LinearLayout itemLayout,
            @NonNull LinearLayout llSelect, @NonNull FrameLayout maskRepresentingDisabledState,
            @NonNull RelativeLayout root, @NonNull TextView tvFileCreateTime,
            @NonNull TextView tvFilename) {
        this.rootView = rootView;
        this.fileDownloading = fileDownloading;
        this.fileDownloadingIcon = fileDownloadingIcon;
        this.fileDownloadingProgress = fileDownloadingProgress;
        this.fileItemDownloaded = fileItemDownloaded;
        this.fileMore = fileMore;
        this.iconSelectAll = iconSelectAll;
        this.img = img;
        this.imgFolderContent = imgFolderContent;
        this.itemLayout = itemLayout;
        this.llSelect = llSelect;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFileCreateTime = tvFileCreateTime;
        this.tvFilename = tvFilename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // When the key is supported, the dispatched value is cast to RelativeLayout and returned;
        // otherwise the stored rootView is returned.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2028843019")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-2028843019", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutDocumentSimpleGridFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-150252123")) {
            return (LayoutDocumentSimpleGridFolderItemBinding) surgeon.surgeon$dispatch("-150252123",
                    new Object[]{inflater});
        }
        // Delegates with no parent and attach false, so the root's layout_* attributes are dropped
        // and the caller must set layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDocumentSimpleGridFolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2118351768")) {
            return (LayoutDocumentSimpleGridFolderItemBinding) surgeon.surgeon$dispatch("-2118351768",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Always inflates with attachToRoot false, so this returns the item's own root rather than
        // parent. A non-null parent is still used to generate layout params for that root.
        View root = inflater.inflate(R.layout.layout_document_simple_grid_folder_item, parent, false);
        // A true flag with a null parent fails on addView, so the two arguments must be
        // consistent. Adding happens before bind, so the view stays in parent even if bind then
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDocumentSimpleGridFolderItemBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1399535727")) {
            return (LayoutDocumentSimpleGridFolderItemBinding) surgeon.surgeon$dispatch("1399535727",
                    new Object[]{rootView});
        }
        // On the first missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookup order sets which id is reported. For example, if file_more and tv_filename
            // are both absent, the error names file_more and tv_filename is never searched.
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
            LinearLayout fileMore = ViewBindings.findChildViewById(rootView, id);
            if (fileMore == null) {
                break missingId;
            }

            id = R.id.icon_select_all;
            DocumentCommonIndicator iconSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (iconSelectAll == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // Checked right after img and before item_layout. A layout missing both
            // img_folder_content and item_layout therefore reports img_folder_content.
            id = R.id.img_folder_content;
            ImageView imgFolderContent = ViewBindings.findChildViewById(rootView, id);
            if (imgFolderContent == null) {
                break missingId;
            }

            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.ll_select;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.maskRepresentingDisabledState;
            FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
            if (maskRepresentingDisabledState == null) {
                break missingId;
            }

            // Taken from rootView by a cast, not a lookup. A root that is not a RelativeLayout
            // throws ClassCastException here rather than the missing-view error, even when the ids
            // before it were all found.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_file_create_time;
            TextView tvFileCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_filename;
            TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
            if (tvFilename == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups have succeeded; the cast rootView is passed
            // as the first argument and again through root.
            return new LayoutDocumentSimpleGridFolderItemBinding((RelativeLayout) rootView,
                    fileDownloading, fileDownloadingIcon, fileDownloadingProgress,
                    fileItemDownloaded, fileMore, iconSelectAll, img, imgFolderContent, itemLayout,
                    llSelect, maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
        }
        // Only a break reaches this point, leaving id set to the first id whose lookup returned
        // null. getResourceName expands it to its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means inflate and bind never return a binding with a null field. Callers
        // see the failure at bind time instead of later, when a view is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
