/*
 * Binds the album_backup_popup_window layout, rooted at a ConstraintLayout, to its five required
 * child views. The inflate overloads inflate the layout and hand the root to bind. bind finds each
 * view by ID and either constructs the binding or throws an exception naming the first view
 * missing. Every public method first lets the static instrumentation hook take the call when the
 * hook reports support for that method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivano.databox.filepages.R;

public final class AlbumBackupPopupWindowBinding implements ViewBinding {
    /**
     * Static hook checked on entry to each public method.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final ImageView arrowBottomCenter;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView ivCloseTips;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvOpenBackup;
    @NonNull
    public final TextView tvTips;

    /**
     * Keeps the five views and the ConstraintLayout root as given. bind calls it only after all
     * lookups have returned non-null views.
     */
    public AlbumBackupPopupWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowBottomCenter, @NonNull LinearLayout container, @NonNull ImageView ivCloseTips, @NonNull TextView tvOpenBackup, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.arrowBottomCenter = arrowBottomCenter;
        this.container = container;
        this.ivCloseTips = ivCloseTips;
        this.tvOpenBackup = tvOpenBackup;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-744142439")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-744142439", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static AlbumBackupPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1366026555")) {
            return (AlbumBackupPopupWindowBinding) surgeon.surgeon$dispatch("-1366026555", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against parent but never attached by the inflater, so the returned view
     * is the layout root. parent must be non-null whenever attachToParent is true, since addView
     * is then called on it.
     */
    @NonNull
    public static AlbumBackupPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1954757054")) {
            return (AlbumBackupPopupWindowBinding) surgeon.surgeon$dispatch("-1954757054", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        View root = inflater.inflate(R.layout.album_backup_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumBackupPopupWindowBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-261710199")) {
            return (AlbumBackupPopupWindowBinding) surgeon.surgeon$dispatch("-261710199", new Object[]{rootView});
        }
        // id is updated before each lookup, so a null result leaves it on the missing view. If
        // arrow_bottom_center is present but container is not, the message names container.
        int id = R.id.arrow_bottom_center;
        ImageView arrowBottomCenter = ViewBindings.findChildViewById(rootView, R.id.arrow_bottom_center);
        if (arrowBottomCenter != null) {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.iv_close_tips;
                ImageView ivCloseTips = ViewBindings.findChildViewById(rootView, R.id.iv_close_tips);
                if (ivCloseTips != null) {
                    id = R.id.tv_open_backup;
                    TextView tvOpenBackup = ViewBindings.findChildViewById(rootView, R.id.tv_open_backup);
                    if (tvOpenBackup != null) {
                        id = R.id.tv_tips;
                        TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
                        if (tvTips != null) {
                            // The cast requires the inflated root to be a ConstraintLayout.
                            return new AlbumBackupPopupWindowBinding((ConstraintLayout) rootView, arrowBottomCenter, container, ivCloseTips, tvOpenBackup, tvTips);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup has failed. The ID's resource name makes the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
