/*
 * Turns the item_file_transfer layout, a single file row, into a typed object. bind collects eight
 * child views by id plus the root itself and gives them to the constructor. Each inflate overload
 * ends in bind. Before doing their own work, getRoot, both inflate overloads and bind pass the
 * call to $surgeonFlag whenever InstrumentAPI reports that method's key as supported. Fields are
 * final and set only in the constructor.
 */
package com.mivano.databox.transferpage.databinding;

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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class ItemFileTransferBinding implements ViewBinding {
    // Patch dispatcher; when it supports a method, the call is routed to it
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView drive;

    @NonNull
    public final FrameLayout fileMore;

    @NonNull
    public final ImageView icNew;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout layoutFileInfo;

    /**
     * Holds the same object as rootView: bind assigns it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextView path;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShareTime;

    /**
     * Stores references without checks. bind is the path that guarantees each one is non-null.
     */
    public ItemFileTransferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView drive,
                                   @NonNull FrameLayout fileMore, @NonNull ImageView icNew, @NonNull ImageView ivLogo,
                                   @NonNull LinearLayout layoutFileInfo,
                                   @NonNull ConstraintLayout layoutRoot, @NonNull TextView path,
                                   @NonNull TextView tvName, @NonNull TextView tvShareTime) {
        this.rootView = rootView;
        this.drive = drive;
        this.fileMore = fileMore;
        this.icNew = icNew;
        this.ivLogo = ivLogo;
        this.layoutFileInfo = layoutFileInfo;
        this.layoutRoot = layoutRoot;
        this.path = path;
        this.tvName = tvName;
        this.tvShareTime = tvShareTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the key is supported, the instance goes to the dispatcher and the binding's own
        // field is not read.
        if (InstrumentAPI.support(surgeon, "269661546")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("269661546", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "851711487")) {
            return (ItemFileTransferBinding) surgeon.surgeon$dispatch("851711487", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1939791332")) {
            return (ItemFileTransferBinding) surgeon.surgeon$dispatch("1939791332", new Object[]{inflater, parent, attachToParent});
        }
        // Passes parent with attachToRoot false so it can supply layout params. The inflated row
        // is still returned on its own, and the addView below decides whether it is attached.
        View root = inflater.inflate(R.layout.item_file_transfer, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileTransferBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1226487875")) {
            return (ItemFileTransferBinding) surgeon.surgeon$dispatch("-1226487875", new Object[]{rootView});
        }
        int id;
        // Every missing child jumps past the return to the throw at the end, with id still naming
        // the view that failed.
        missingId: {
            id = R.id.drive;
            // findChildViewById looks only among the root's descendants, which is why the root is
            // bound by a cast further down.
            TextView drive = ViewBindings.findChildViewById(rootView, id);
            if (drive == null) {
                break missingId;
            }

            id = R.id.fileMore;
            FrameLayout fileMore = ViewBindings.findChildViewById(rootView, id);
            if (fileMore == null) {
                break missingId;
            }

            id = R.id.icNew;
            ImageView icNew = ViewBindings.findChildViewById(rootView, id);
            if (icNew == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.layoutFileInfo;
            LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileInfo == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a ConstraintLayout passes the
            // checks for drive through layoutFileInfo and then throws ClassCastException before
            // path is searched.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.path;
            TextView path = ViewBindings.findChildViewById(rootView, id);
            if (path == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvShareTime;
            TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTime == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so rootView and layoutRoot hold the
            // same view.
            return new ItemFileTransferBinding((ConstraintLayout) rootView, drive, fileMore, icNew, ivLogo,
                    layoutFileInfo, layoutRoot, path, tvName, tvShareTime);
        }
        // id is the last id tried, e.g. R.id.tvName if every earlier view was found.
        // getResourceName turns it into the full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
