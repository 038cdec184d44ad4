/*
 * Binds the base_document_list_backup_root_empty_view layout, rooted at a LinearLayout, to five
 * required child views that are themselves LinearLayouts. Inflation goes through the inflate
 * overloads to bind. bind looks up each ID in turn and either builds the binding or throws an
 * exception naming the first ID it cannot find. Each public method defers to the static
 * instrumentation hook when the hook reports support for that method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class BaseDocumentListBackupRootEmptyViewBinding implements ViewBinding {
    /**
     * Static hook read on entry to each public method.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout createFolder;
    @NonNull
    public final LinearLayout pcBackup;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout uploadFile;
    @NonNull
    public final LinearLayout uploadImageVideo;
    @NonNull
    public final LinearLayout wechatBackup;

    /**
     * Stores the root and the five views without checks. Every argument is a LinearLayout, so
     * passing them in the wrong order still compiles but binds the wrong views.
     */
    public BaseDocumentListBackupRootEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout createFolder, @NonNull LinearLayout pcBackup, @NonNull LinearLayout uploadFile, @NonNull LinearLayout uploadImageVideo, @NonNull LinearLayout wechatBackup) {
        this.rootView = rootView;
        this.createFolder = createFolder;
        this.pcBackup = pcBackup;
        this.uploadFile = uploadFile;
        this.uploadImageVideo = uploadImageVideo;
        this.wechatBackup = wechatBackup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1028948982")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1028948982", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static BaseDocumentListBackupRootEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-874882417")) {
            return (BaseDocumentListBackupRootEmptyViewBinding) surgeon.surgeon$dispatch("-874882417", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDocumentListBackupRootEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-694892960")) {
            return (BaseDocumentListBackupRootEmptyViewBinding) surgeon.surgeon$dispatch("-694892960", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // attachToRoot stays false so the result is the layout root that bind expects. Any
        // attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.base_document_list_backup_root_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDocumentListBackupRootEmptyViewBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "810147513")) {
            return (BaseDocumentListBackupRootEmptyViewBinding) surgeon.surgeon$dispatch("810147513", new Object[]{rootView});
        }
        // The lookups run in the order create_folder, pc_backup, upload_file, upload_image_video,
        // wechat_backup, and id is set before each one. If the first three are found and
        // upload_image_video is absent, the thrown message names upload_image_video.
        int id = R.id.create_folder;
        LinearLayout createFolder = ViewBindings.findChildViewById(rootView, R.id.create_folder);
        if (createFolder != null) {
            id = R.id.pc_backup;
            LinearLayout pcBackup = ViewBindings.findChildViewById(rootView, R.id.pc_backup);
            if (pcBackup != null) {
                id = R.id.upload_file;
                LinearLayout uploadFile = ViewBindings.findChildViewById(rootView, R.id.upload_file);
                if (uploadFile != null) {
                    id = R.id.upload_image_video;
                    LinearLayout uploadImageVideo = ViewBindings.findChildViewById(rootView, R.id.upload_image_video);
                    if (uploadImageVideo != null) {
                        id = R.id.wechat_backup;
                        LinearLayout wechatBackup = ViewBindings.findChildViewById(rootView, R.id.wechat_backup);
                        if (wechatBackup != null) {
                            // Casting rootView to LinearLayout fails with ClassCastException for a
                            // root of any other type.
                            return new BaseDocumentListBackupRootEmptyViewBinding((LinearLayout) rootView, createFolder, pcBackup, uploadFile, uploadImageVideo, wechatBackup);
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this line. The resource name of the recorded ID goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
