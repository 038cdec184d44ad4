/*
 * Binds a layout that is inflated straight into a caller's container instead of producing its own
 * root. inflate adds the layout's content to parent and then binds parent itself, so getRoot
 * returns the caller's view, typed only as View. bind finds fourteen child views by id and passes
 * them with the root to the constructor, which keeps them in final fields. Before doing their own
 * work, getRoot, inflate and bind pass the call to $surgeonFlag whenever InstrumentAPI reports
 * that method's key as supported.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;
import com.mivano.databox.transferpage.progressview.GradientLinearProgressView;

public final class ItemTransferBackupBinding implements ViewBinding {
    // Patch dispatcher; when it supports a method, the call is routed to it
    private static transient ISurgeon $surgeonFlag;
    /**
     * Holds whatever view was given to bind. After inflate it is the caller's parent, not a view
     * created from this layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView actionImageview;

    @NonNull
    public final TextView actionTextView;

    @NonNull
    public final ImageView backupImage;

    @NonNull
    public final ImageView backupImageShader;

    @NonNull
    public final LinearLayout backupTopAction;

    /**
     * Typed as plain View because the lookup asks for no narrower type. topHeader is handled the
     * same way.
     */
    @NonNull
    public final View bottomHeader;

    @NonNull
    public final TextView bottomMsg;

    @NonNull
    public final TextView bottomSpeedMsg;

    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final ConstraintLayout topDecoration;

    @NonNull
    public final View topHeader;

    @NonNull
    public final ImageView topImg;

    @NonNull
    public final TextView topMsg;

    /**
     * The lookup result is assigned to this custom type. A view with the upload_progress id but of
     * another class fails with ClassCastException in bind.
     */
    @NonNull
    public final GradientLinearProgressView uploadProgress;

    /**
     * Takes fifteen references and stores them without checks. bind is the only shown caller.
     */
    public ItemTransferBackupBinding(@NonNull View rootView, @NonNull ImageView actionImageview,
                                     @NonNull TextView actionTextView, @NonNull ImageView backupImage,
                                     @NonNull ImageView backupImageShader,
                                     @NonNull LinearLayout backupTopAction, @NonNull View bottomHeader,
                                     @NonNull TextView bottomMsg, @NonNull TextView bottomSpeedMsg,
                                     @NonNull ImageView infoImage, @NonNull ConstraintLayout topDecoration,
                                     @NonNull View topHeader, @NonNull ImageView topImg,
                                     @NonNull TextView topMsg,
                                     @NonNull GradientLinearProgressView uploadProgress) {
        this.rootView = rootView;
        this.actionImageview = actionImageview;
        this.actionTextView = actionTextView;
        this.backupImage = backupImage;
        this.backupImageShader = backupImageShader;
        this.backupTopAction = backupTopAction;
        this.bottomHeader = bottomHeader;
        this.bottomMsg = bottomMsg;
        this.bottomSpeedMsg = bottomSpeedMsg;
        this.infoImage = infoImage;
        this.topDecoration = topDecoration;
        this.topHeader = topHeader;
        this.topImg = topImg;
        this.topMsg = topMsg;
        this.uploadProgress = uploadProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // The instance goes to the dispatcher as the only argument when the key is supported.
        if (InstrumentAPI.support(surgeon, "-1325349371")) {
            return (View) surgeon.surgeon$dispatch("-1325349371", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemTransferBackupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1614261258")) {
            return (ItemTransferBackupBinding) surgeon.surgeon$dispatch("1614261258", new Object[]{inflater, parent});
        }
        // Fails early with a message naming the argument, before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, this inflate call adds the content to parent at
        // once. Its return value is not needed, since bind is handed parent directly.
        inflater.inflate(R.layout.item_transfer_backup, parent);
        // Binds parent, so the lookups below search the new children together with any views
        // parent already held.
        return bind(parent);
    }

    @NonNull
    public static ItemTransferBackupBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-884044099")) {
            return (ItemTransferBackupBinding) surgeon.surgeon$dispatch("-884044099", new Object[]{rootView});
        }
        int id;
        // A missing child breaks out here, skipping the constructor call. id keeps the failing id
        // for the message at the end.
        missingId: {
            id = R.id.action_imageview;
            // If rootView is not a ViewGroup it has no descendants to search. This first lookup
            // then fails, and the exception names action_imageview.
            ImageView actionImageview = ViewBindings.findChildViewById(rootView, id);
            if (actionImageview == null) {
                break missingId;
            }

            id = R.id.action_textView;
            TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
            if (actionTextView == null) {
                break missingId;
            }

            id = R.id.backup_image;
            ImageView backupImage = ViewBindings.findChildViewById(rootView, id);
            if (backupImage == null) {
                break missingId;
            }

            id = R.id.backup_image_shader;
            ImageView backupImageShader = ViewBindings.findChildViewById(rootView, id);
            if (backupImageShader == null) {
                break missingId;
            }

            id = R.id.backup_top_action;
            LinearLayout backupTopAction = ViewBindings.findChildViewById(rootView, id);
            if (backupTopAction == null) {
                break missingId;
            }

            id = R.id.bottom_header;
            View bottomHeader = ViewBindings.findChildViewById(rootView, id);
            if (bottomHeader == null) {
                break missingId;
            }

            id = R.id.bottom_msg;
            TextView bottomMsg = ViewBindings.findChildViewById(rootView, id);
            if (bottomMsg == null) {
                break missingId;
            }

            id = R.id.bottom_speed_msg;
            TextView bottomSpeedMsg = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpeedMsg == null) {
                break missingId;
            }

            id = R.id.info_image;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.top_decoration;
            // Found by id like the others; unlike the other bindings, none of this layout's fields
            // comes from casting the root.
            ConstraintLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
            if (topDecoration == null) {
                break missingId;
            }

            id = R.id.top_header;
            View topHeader = ViewBindings.findChildViewById(rootView, id);
            if (topHeader == null) {
                break missingId;
            }

            id = R.id.top_img;
            ImageView topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            id = R.id.top_msg;
            TextView topMsg = ViewBindings.findChildViewById(rootView, id);
            if (topMsg == null) {
                break missingId;
            }

            id = R.id.upload_progress;
            GradientLinearProgressView uploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgress == null) {
                break missingId;
            }

            // Passes rootView unchanged with no cast, so a root of any View type is accepted as
            // long as all fourteen children are found.
            return new ItemTransferBackupBinding(rootView, actionImageview, actionTextView,
                    backupImage, backupImageShader, backupTopAction, bottomHeader, bottomMsg, bottomSpeedMsg,
                    infoImage, topDecoration, topHeader, topImg, topMsg, uploadProgress);
        }
        // For example, if all views up to top_img are found but top_msg is not, id is R.id.top_msg
        // and getResourceName gives its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
