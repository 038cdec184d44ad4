/*
 * Binds the views of the layout_bottom_action_upload layout to final fields. Inflation goes
 * through inflate, which hands the new root to bind; bind looks up five children by id and uses
 * the root itself as layoutAction, then calls the constructor or throws naming the first absent
 * id. Each public method first lets $surgeonFlag handle the call when InstrumentAPI accepts that
 * method's key.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

/**
 * View binding class for androidx view binding
 */
public final class LayoutBottomActionUploadBinding implements ViewBinding {

    /**
     * Static hook shared by every instance; methods fall back to their own body when it does not
     * support their key.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivSaveToFolder;

    /**
     * Taken from the root view in bind, so it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout layoutAction;

    @NonNull
    public final LinearLayout llSaveTo;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSaveToFolder;

    @NonNull
    public final TextView tvSaveToTitle;

    public LayoutBottomActionUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSaveToFolder, @NonNull LinearLayout layoutAction, @NonNull LinearLayout llSaveTo, @NonNull TextView tvSave, @NonNull TextView tvSaveToFolder, @NonNull TextView tvSaveToTitle) {
        this.rootView = rootView;
        this.ivSaveToFolder = ivSaveToFolder;
        this.layoutAction = layoutAction;
        this.llSaveTo = llSaveTo;
        this.tvSave = tvSave;
        this.tvSaveToFolder = tvSaveToFolder;
        this.tvSaveToTitle = tvSaveToTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // When the hook handles this call, its result replaces rootView and must be a LinearLayout
        // or the cast throws.
        if (InstrumentAPI.support($surgeonFlag, "1403955569")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("1403955569", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutBottomActionUploadBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-482952995")) {
            return (LayoutBottomActionUploadBinding) $surgeonFlag.surgeon$dispatch("-482952995", new Object[]{inflater});
        }
        // Creates the layout with no parent, so it has no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomActionUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1489706684")) {
            return (LayoutBottomActionUploadBinding) $surgeonFlag.surgeon$dispatch("-1489706684", new Object[]{inflater, parent, attachToParent});
        }
        // Parent only supplies layout params here; the view is attached below when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bottom_action_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomActionUploadBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1523336349")) {
            return (LayoutBottomActionUploadBinding) $surgeonFlag.surgeon$dispatch("1523336349", new Object[]{rootView});
        }
        // Holds the id of the lookup in progress so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.ivSaveToFolder;
            ImageView ivSaveToFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivSaveToFolder == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, before
            // llSaveTo and the later lookups run.
            LinearLayout layoutAction = (LinearLayout) rootView;

            id = R.id.llSaveTo;
            LinearLayout llSaveTo = ViewBindings.findChildViewById(rootView, id);
            if (llSaveTo == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvSaveToFolder;
            TextView tvSaveToFolder = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveToFolder == null) {
                break missingId;
            }

            id = R.id.tvSaveToTitle;
            TextView tvSaveToTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveToTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new LayoutBottomActionUploadBinding((LinearLayout) rootView, ivSaveToFolder, layoutAction,
                    llSaveTo, tvSave, tvSaveToFolder, tvSaveToTitle);
        }
        // For a failed lookup, getResourceName yields the full package:type/entry name used in the
        // message; any break above lands here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
