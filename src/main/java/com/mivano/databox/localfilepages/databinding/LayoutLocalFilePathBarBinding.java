/*
 * Binds the views of the layout_local_file_path_bar layout to final fields for direct access.
 * Callers inflate through inflate, which passes the new root to bind; bind looks up five children
 * by id, throws naming the first id it cannot find, and otherwise builds the binding. Unlike the
 * other bindings, no field is taken from the root itself, and the root is cast only when the
 * binding is built. Each public method yields to $surgeonFlag when InstrumentAPI accepts its key.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

/**
 * View binding class for androidx view binding
 */
public final class LayoutLocalFilePathBarBinding implements ViewBinding {

    /**
     * Static and shared; checked first by every method, which runs its own body only when the key
     * is not supported.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivRootFileArrow;

    @NonNull
    public final LinearLayout llFilePath;

    @NonNull
    public final LinearLayout llRootFile;

    /**
     * Only located by id here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvFilePath;

    @NonNull
    public final TextView tvRootFile;

    /**
     * Assigns the views as given; bind is what ensures each one was found.
     */
    public LayoutLocalFilePathBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRootFileArrow, @NonNull LinearLayout llFilePath, @NonNull LinearLayout llRootFile, @NonNull RecyclerView rvFilePath, @NonNull TextView tvRootFile) {
        this.rootView = rootView;
        this.ivRootFileArrow = ivRootFileArrow;
        this.llFilePath = llFilePath;
        this.llRootFile = llRootFile;
        this.rvFilePath = rvFilePath;
        this.tvRootFile = tvRootFile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // A hook result must be a LinearLayout, since it is cast before being returned in place of
        // rootView.
        if (InstrumentAPI.support($surgeonFlag, "-1341213044")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("-1341213044", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutLocalFilePathBarBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-1241047769")) {
            return (LayoutLocalFilePathBarBinding) $surgeonFlag.surgeon$dispatch("-1241047769", new Object[]{inflater});
        }
        // No parent and no attaching, so the view lacks parent layout params until the caller adds
        // it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLocalFilePathBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "183459812")) {
            return (LayoutLocalFilePathBarBinding) $surgeonFlag.surgeon$dispatch("183459812", new Object[]{inflater, parent, attachToParent});
        }
        // Parent is used only for layout params; attaching happens next, and only with a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_local_file_path_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLocalFilePathBarBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-2119867971")) {
            return (LayoutLocalFilePathBarBinding) $surgeonFlag.surgeon$dispatch("-2119867971", new Object[]{rootView});
        }
        // Set before each lookup so that after a failure it still names the view being searched
        // for.
        int id;
        // A break skips the constructor call and falls through to the throw; with ll_root_file and
        // tv_root_file both absent the message names ll_root_file, the earlier lookup.
        missingId: {
            id = R.id.iv_root_file_arrow;
            ImageView ivRootFileArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRootFileArrow == null) {
                break missingId;
            }

            id = R.id.ll_file_path;
            LinearLayout llFilePath = ViewBindings.findChildViewById(rootView, id);
            if (llFilePath == null) {
                break missingId;
            }

            id = R.id.ll_root_file;
            LinearLayout llRootFile = ViewBindings.findChildViewById(rootView, id);
            if (llRootFile == null) {
                break missingId;
            }

            id = R.id.rv_file_path;
            RecyclerView rvFilePath = ViewBindings.findChildViewById(rootView, id);
            if (rvFilePath == null) {
                break missingId;
            }

            id = R.id.tv_root_file;
            TextView tvRootFile = ViewBindings.findChildViewById(rootView, id);
            if (tvRootFile == null) {
                break missingId;
            }

            // The root is cast only here, after all five lookups, so a root that is not a
            // LinearLayout throws ClassCastException only once every child was found.
            return new LayoutLocalFilePathBarBinding((LinearLayout) rootView, ivRootFileArrow, llFilePath, llRootFile,
                    rvFilePath, tvRootFile);
        }
        // getResourceName gives the id's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
