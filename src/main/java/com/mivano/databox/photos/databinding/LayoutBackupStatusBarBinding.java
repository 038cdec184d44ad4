/*
 * Binds the status-icon ImageView and status-name TextView of layout_backup_status_bar, which is
 * inflated straight into a caller-supplied parent. Unlike an inflate that returns a new root,
 * inflate here requires a parent and binds that parent, so the parent itself becomes rootView.
 * bind finds the two children by id in order and throws, naming the id, on the first one absent.
 * Each method defers to the static ISurgeon hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutBackupStatusBarBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Typed only as View, because it is whatever container the layout was inflated into or bound
     * from.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivStatusIcon;

    @NonNull
    public final TextView tvStatusName;

    public LayoutBackupStatusBarBinding(@NonNull View rootView, @NonNull ImageView ivStatusIcon,
            @NonNull TextView tvStatusName) {
        this.rootView = rootView;
        this.ivStatusIcon = ivStatusIcon;
        this.tvStatusName = tvStatusName;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1594880951")) {
            return (View) surgeon.surgeon$dispatch("-1594880951", new Object[]{this});
        }
        return rootView;
    }

    /**
     * No overload without a parent exists, because this layout is always added to an existing
     * container.
     */
    @NonNull
    public static LayoutBackupStatusBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull
            final ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-373951934")) {
            return (LayoutBackupStatusBarBinding) surgeon.surgeon$dispatch("-373951934", new Object[]{inflater, parent});
        }
        // Despite the @NonNull annotation, a null parent is rejected at runtime with the message
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the layout's views to parent,
        // and the returned View is discarded.
        inflater.inflate(R.layout.layout_backup_status_bar, parent);
        // The lookups search parent's children. If parent already holds views with these ids, for
        // example from an earlier inflate into the same parent, the first match in child order is
        // the one bound.
        return bind(parent);
    }

    @NonNull
    public static LayoutBackupStatusBarBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1478773401")) {
            return (LayoutBackupStatusBarBinding) surgeon.surgeon$dispatch("-1478773401", new Object[]{rootView});
        }
        int id;
        // On break, id still names the view that was not found: ivStatusIcon is searched first,
        // then tvStatusName.
        missingId:
        {
            id = R.id.ivStatusIcon;
            ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusIcon == null) {
                break missingId;
            }
            id = R.id.tvStatusName;
            TextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusName == null) {
                break missingId;
            }
            // rootView is stored as given, with no cast, so any View with both children can be
            // bound.
            return new LayoutBackupStatusBarBinding(rootView, ivStatusIcon, tvStatusName);
        }
        // The error reads, for example, Missing required view with ID:
        // com.mivano.databox.photos:id/tvStatusName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
