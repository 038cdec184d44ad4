/*
 * Binds the recovery-confirm dialog layout: a LinearLayout root with a title, two TextViews for
 * the recovery folder and root, and negative and positive buttons. inflate creates the view tree
 * and hands its root to bind. bind looks up the five children in order and either builds the
 * binding or throws naming the first absent ID. Each static method and getRoot may route through
 * the shared static $surgeonFlag instead of running locally, based on what InstrumentAPI reports
 * for that method's key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class DialogFileRecoveryConfirmBinding implements ViewBinding {
    /**
     * One flag per class shared by every instance; read once per call.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView buttonNegative;

    @NonNull
    public final TextView buttonPositive;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView fileRecoveryFolder;

    @NonNull
    public final TextView fileRecoveryRoot;

    /**
     * Plain field assignment with no validation; only bind guarantees the views are present.
     */
    public DialogFileRecoveryConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonNegative,
            @NonNull TextView buttonPositive, @NonNull TextView dialogTitle, @NonNull TextView fileRecoveryFolder,
            @NonNull TextView fileRecoveryRoot) {
        this.rootView = rootView;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
        this.dialogTitle = dialogTitle;
        this.fileRecoveryFolder = fileRecoveryFolder;
        this.fileRecoveryRoot = fileRecoveryRoot;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // A supported key sends this instance to surgeon$dispatch and returns its result cast to
        // LinearLayout.
        if (InstrumentAPI.support(surgeon, "536127193")) {
            return (LinearLayout) surgeon.surgeon$dispatch("536127193", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static DialogFileRecoveryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1519144513")) {
            return (DialogFileRecoveryConfirmBinding) surgeon.surgeon$dispatch("1519144513", new Object[]{inflater});
        }
        // Delegates with parent null and attachToParent false, so the view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileRecoveryConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-138433174")) {
            return (DialogFileRecoveryConfirmBinding) surgeon.surgeon$dispatch("-138433174",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with attach false keeps the returned view as the layout root, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.dialog_file_recovery_confirm, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileRecoveryConfirmBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "813572785")) {
            return (DialogFileRecoveryConfirmBinding) surgeon.surgeon$dispatch("813572785", new Object[]{rootView});
        }
        // Look up each required child; the first missing one is reported by its resource ID.
        int id;
        // The five lookups run in a fixed order; a break on any of them skips the remaining ones
        // and jumps to the throw below.
        missingId: {
            id = R.id.button_negative;
            TextView buttonNegative = ViewBindings.findChildViewById(rootView, id);
            if (buttonNegative == null) {
                break missingId;
            }

            id = R.id.button_positive;
            TextView buttonPositive = ViewBindings.findChildViewById(rootView, id);
            if (buttonPositive == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.file_recovery_folder;
            TextView fileRecoveryFolder = ViewBindings.findChildViewById(rootView, id);
            if (fileRecoveryFolder == null) {
                break missingId;
            }

            // Last required child; if only this one is absent, the error names file_recovery_root
            // after the other four were found.
            id = R.id.file_recovery_root;
            TextView fileRecoveryRoot = ViewBindings.findChildViewById(rootView, id);
            if (fileRecoveryRoot == null) {
                break missingId;
            }

            // Runs only if no lookup broke out; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new DialogFileRecoveryConfirmBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
                    dialogTitle, fileRecoveryFolder, fileRecoveryRoot);
        }
        // Turns the numeric ID left in id into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
