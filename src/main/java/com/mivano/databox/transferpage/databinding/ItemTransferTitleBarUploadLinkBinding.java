/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root and three
 * TextViews found under it. Callers get an instance by calling inflate, which inflates the layout
 * and hands its root to bind, or by calling bind directly on a view inflated elsewhere. bind looks
 * each child up by id and throws if one is missing, so a returned instance has every field filled.
 * Each public method first offers its call to the static dispatcher.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class ItemTransferTitleBarUploadLinkBinding implements ViewBinding {
    /**
     * Static dispatcher read at the top of every public method; when InstrumentAPI.support accepts
     * the method's key, the method returns the dispatcher's result, cast to its own return type,
     * and skips the body below.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView workListTitle;

    @NonNull
    public final TextView workingAllCancel;

    @NonNull
    public final TextView workingFileCount;

    /**
     * Same object as rootView: bind passes the root for both arguments instead of looking this
     * view up by id.
     */
    @NonNull
    public final RelativeLayout workingTitleBar;

    /**
     * Stores the views with no checks; only bind guarantees that each one is non-null.
     */
    public ItemTransferTitleBarUploadLinkBinding(@NonNull RelativeLayout rootView, @NonNull TextView workListTitle,
            @NonNull TextView workingAllCancel, @NonNull TextView workingFileCount,
            @NonNull RelativeLayout workingTitleBar) {
        this.rootView = rootView;
        this.workListTitle = workListTitle;
        this.workingAllCancel = workingAllCancel;
        this.workingFileCount = workingFileCount;
        this.workingTitleBar = workingTitleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1092716289")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-1092716289", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemTransferTitleBarUploadLinkBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2078084365")) {
            return (ItemTransferTitleBarUploadLinkBinding) surgeon.surgeon$dispatch("-2078084365",
                    new Object[]{inflater});
        }
        // With a null parent and no attaching, the inflated root gets no layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferTitleBarUploadLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-673617116")) {
            return (ItemTransferTitleBarUploadLinkBinding) surgeon.surgeon$dispatch("-673617116",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates with attachToRoot false even when attaching, so that the inflater returns the
        // layout's own root rather than the parent; a non-null parent still supplies layout params
        // for the root.
        View root = inflater.inflate(R.layout.item_transfer_title_bar_upload_link, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferTitleBarUploadLinkBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1168249277")) {
            return (ItemTransferTitleBarUploadLinkBinding) surgeon.surgeon$dispatch("1168249277",
                    new Object[]{rootView});
        }
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first failure: if working_all_cancel and
            // working_file_count are both absent, the error names working_all_cancel, because id
            // still holds that value when the block is left.
            id = R.id.work_list_title;
            TextView workListTitle = ViewBindings.findChildViewById(rootView, id);
            if (workListTitle == null) {
                break missingId;
            }

            id = R.id.working_all_cancel;
            TextView workingAllCancel = ViewBindings.findChildViewById(rootView, id);
            if (workingAllCancel == null) {
                break missingId;
            }

            id = R.id.working_file_count;
            TextView workingFileCount = ViewBindings.findChildViewById(rootView, id);
            if (workingFileCount == null) {
                break missingId;
            }

            // The root is the title bar itself; a root that is not a RelativeLayout fails here
            // with ClassCastException.
            RelativeLayout workingTitleBar = (RelativeLayout) rootView;

            return new ItemTransferTitleBarUploadLinkBinding((RelativeLayout) rootView, workListTitle,
                    workingAllCancel, workingFileCount, workingTitleBar);
        }
        // Reached only by a break; getResourceName turns the int id into its full name,
        // package:id/entry, for example one ending in id/working_file_count, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
