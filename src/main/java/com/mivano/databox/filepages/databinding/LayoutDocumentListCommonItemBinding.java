/*
 * Builds a typed holder for the views of the layout_document_list_common_item layout. inflate
 * creates the view tree from that layout, optionally adds it to a parent, and hands it to bind.
 * bind looks up each required child by id and passes them all, with the root, to the constructor,
 * so callers read views from final fields instead of searching by id. bind fails fast with a
 * NullPointerException naming the first id it cannot find. Every method shown first asks
 * InstrumentAPI whether $surgeonFlag takes the call for that method's key string; if so, it
 * returns the dispatched result instead of running its own body.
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

/**
 * bind is the path that checks that every view is present; the public constructor only assigns, so
 * a caller that uses it directly must supply all twenty non-null views itself.
 */
public final class LayoutDocumentListCommonItemBinding implements ViewBinding {

    /**
     * Static, so every binding of this class and every static factory consults the same flag; each
     * method passes it with its own key string to InstrumentAPI.support before doing anything
     * else.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns this field.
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

    /**
     * Same object as rootView: bind fills both from its one argument, so any change made through
     * either field affects the same view.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvFileCreateTime;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvFilename;

    @NonNull
    public final View vFileSizeSplitDot;

    public LayoutDocumentListCommonItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout dtFileMore, @NonNull TextView fileDownloadSpeed, @NonNull TextView fileDownloadedSize, @NonNull FrameLayout fileDownloading, @NonNull DtIconFontTextView fileDownloadingIcon, @NonNull LinearLayout fileDownloadingInfo, @NonNull UploadingProgressRing fileDownloadingProgress, @NonNull DtIconFontTextView fileItemDownloaded, @NonNull FrameLayout fileMore, @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img, @NonNull RelativeLayout itemLayout, @NonNull LinearLayout llFileInfo, @NonNull FrameLayout maskRepresentingDisabledState, @NonNull RelativeLayout root, @NonNull TextView tvFileCreateTime, @NonNull TextView tvFileSize, @NonNull TextView tvFilename, @NonNull View vFileSizeSplitDot) {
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

    /**
     * Satisfies ViewBinding, so code that only knows the interface can still reach the top-level
     * view of this layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // When support accepts the flag for this key, the dispatched result is cast and returned
        // and the field read below is skipped; the instance travels as the only element of the
        // argument array.
        if (InstrumentAPI.support($surgeonFlag, "381824658")) {
             return (RelativeLayout) $surgeonFlag.surgeon$dispatch("381824658", new Object[]{this});
        }
        
        return this.rootView;
    }

    @NonNull
    public static LayoutDocumentListCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is the only dispatched argument here; when dispatch does not apply, the
        // call continues with the three-argument overload.
        if (InstrumentAPI.support($surgeonFlag, "-317834491")) {
             return (LayoutDocumentListCommonItemBinding) $surgeonFlag.surgeon$dispatch("-317834491", new Object[]{inflater});
        }
        // Delegates with no parent and no attachment, so the returned root has no parent and gets
        // no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static LayoutDocumentListCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-470820114")) {
             return (LayoutDocumentListCommonItemBinding) $surgeonFlag.surgeon$dispatch("-470820114", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        
        // Inflates with attachToRoot false even when attaching: a non-null parent is still used to
        // build fitting layout params for the root, and the explicit addView below does the
        // attaching. This way the inflated View is always the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.layout_document_list_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the root of this layout, a RelativeLayout with every listed id
     * somewhere beneath it. It can also be called on a view inflated elsewhere, for example a
     * recycled list item.
     */
    @NonNull
    public static LayoutDocumentListCommonItemBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1615247989")) {
             return (LayoutDocumentListCommonItemBinding) $surgeonFlag.surgeon$dispatch("1615247989", new Object[]{rootView});
        }
        
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // Any failed lookup breaks out past the return below, so only a fully resolved set of
        // views ever reaches the constructor.
        missingId: {
            id = R.id.dt_file_more;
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

            // The root itself is not looked up but cast from the argument; a rootView that is not
            // a RelativeLayout throws ClassCastException here, after the first fourteen lookups
            // have succeeded.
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

            // rootView is cast again for the first argument and root supplies the same view, so
            // both fields end up pointing at one object.
            return new LayoutDocumentListCommonItemBinding((RelativeLayout) rootView, dtFileMore, fileDownloadSpeed,
                    fileDownloadedSize, fileDownloading, fileDownloadingIcon, fileDownloadingInfo,
                    fileDownloadingProgress, fileItemDownloaded, fileMore, iconSelectAll, img, itemLayout, llFileInfo,
                    maskRepresentingDisabledState, root, tvFileCreateTime, tvFileSize, tvFilename, vFileSizeSplitDot);
        }
        // Reached only through a break, with id still holding the failing lookup. Lookups run in a
        // fixed order, so if img and tv_filename are both absent, the block stops at img and only
        // img is named. getResourceName gives a name in Android's package:type/entry form, ending
        // in id/img in that case.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned: the caller gets this exception and no instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
