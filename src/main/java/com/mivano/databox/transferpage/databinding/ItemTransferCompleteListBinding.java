/*
 * Turns the item_transfer_complete_list layout into a typed object with a RelativeLayout root.
 * inflate creates the tree, optionally adds it to a parent, and then calls bind. bind collects
 * seven child views by id, checks each for null in turn, and hands them with the cast root to the
 * constructor. getRoot, both inflate overloads and bind first defer to $surgeonFlag when
 * InstrumentAPI reports their method key as supported. All fields are final and set once.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class ItemTransferCompleteListBinding implements ViewBinding {
    // Patch dispatcher; when it supports a method, the call is routed to it
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView localPath;

    /**
     * The lookup result is assigned to DtIconFontTextView. A view with this id but of another
     * class would throw ClassCastException during bind.
     */
    @NonNull
    public final DtIconFontTextView tvUploadItemRemoveButton;

    @NonNull
    public final TextView uploadedItemCompletedSize;

    @NonNull
    public final TextView uploadedItemDirName;

    @NonNull
    public final TextView uploadedItemFileName;

    @NonNull
    public final ImageView uploadedItemIcon;

    @NonNull
    public final TextView uploadedItemInfoDivider;

    /**
     * Keeps the references exactly as given. bind supplies them only after every lookup has
     * returned non-null.
     */
    public ItemTransferCompleteListBinding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView localPath,
                                           @NonNull DtIconFontTextView tvUploadItemRemoveButton,
                                           @NonNull TextView uploadedItemCompletedSize,
                                           @NonNull TextView uploadedItemDirName,
                                           @NonNull TextView uploadedItemFileName,
                                           @NonNull ImageView uploadedItemIcon,
                                           @NonNull TextView uploadedItemInfoDivider) {
        this.rootView = rootView;
        this.localPath = localPath;
        this.tvUploadItemRemoveButton = tvUploadItemRemoveButton;
        this.uploadedItemCompletedSize = uploadedItemCompletedSize;
        this.uploadedItemDirName = uploadedItemDirName;
        this.uploadedItemFileName = uploadedItemFileName;
        this.uploadedItemIcon = uploadedItemIcon;
        this.uploadedItemInfoDivider = uploadedItemInfoDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When supported, the call is routed with the instance as its only argument and rootView
        // is not read.
        if (InstrumentAPI.support(surgeon, "-1081802306")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-1081802306", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemTransferCompleteListBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1251203147")) {
            return (ItemTransferCompleteListBinding) surgeon.surgeon$dispatch("-1251203147", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferCompleteListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-521927548")) {
            return (ItemTransferCompleteListBinding) surgeon.surgeon$dispatch("-521927548", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot stays false so the returned view is the item root. parent, if given, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.item_transfer_complete_list, parent, false);
        // Attaching requires a non-null parent; a null parent with true here throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferCompleteListBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "318986525")) {
            return (ItemTransferCompleteListBinding) surgeon.surgeon$dispatch("318986525", new Object[]{rootView});
        }
        int id;
        // Each break leaves this block with id set to the lookup that failed. Order therefore
        // decides which missing view is reported when several are absent.
        missingId: {
            id = R.id.local_path;
            // Searches the root's descendants only, so the root's own id is not matched.
            TextView localPath = ViewBindings.findChildViewById(rootView, id);
            if (localPath == null) {
                break missingId;
            }

            id = R.id.tv_upload_item_remove_button;
            DtIconFontTextView tvUploadItemRemoveButton = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadItemRemoveButton == null) {
                break missingId;
            }

            id = R.id.uploaded_item_completed_size;
            TextView uploadedItemCompletedSize = ViewBindings.findChildViewById(rootView, id);
            if (uploadedItemCompletedSize == null) {
                break missingId;
            }

            id = R.id.uploaded_item_dir_name;
            TextView uploadedItemDirName = ViewBindings.findChildViewById(rootView, id);
            if (uploadedItemDirName == null) {
                break missingId;
            }

            id = R.id.uploaded_item_file_name;
            TextView uploadedItemFileName = ViewBindings.findChildViewById(rootView, id);
            if (uploadedItemFileName == null) {
                break missingId;
            }

            id = R.id.uploaded_item_icon;
            ImageView uploadedItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (uploadedItemIcon == null) {
                break missingId;
            }

            id = R.id.uploaded_item_info_divider;
            TextView uploadedItemInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (uploadedItemInfoDivider == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed. A non-RelativeLayout root
            // therefore gets past every null check and throws ClassCastException here.
            return new ItemTransferCompleteListBinding((RelativeLayout) rootView, localPath,
                    tvUploadItemRemoveButton, uploadedItemCompletedSize, uploadedItemDirName,
                    uploadedItemFileName, uploadedItemIcon, uploadedItemInfoDivider);
        }
        // Reached only through a break. For example, a row lacking uploaded_item_icon leaves id at
        // R.id.uploaded_item_icon, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
