/*
 * Holds direct references to the views of the item_common_local_file_browse_list layout, so
 * callers avoid repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. Bind finds each required child by id, stops at the first id it cannot find and names it in
 * an exception, and otherwise builds the binding through the constructor. Each public method first
 * offers the call to $surgeonFlag and returns that result instead when InstrumentAPI reports
 * support for the method's key. Instances hold only final fields, set once in the constructor.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator;

/**
 * View binding class for androidx view binding
 */
public final class ItemCommonLocalFileBrowseListBinding implements ViewBinding {

    /**
     * Static, so one value is shared by all instances and consulted at the top of every method;
     * when InstrumentAPI.support rejects a method's key, that method runs its own body below.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final DocumentCommonIndicator iconSelect;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout layoutFileInfo;

    /**
     * Set by bind to the very same RelativeLayout as rootView, so both fields refer to one view
     * object.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvFileNameLine1;

    @NonNull
    public final TextView tvFileNameLine2;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvFileUploaded;

    @NonNull
    public final View vSplitDot;

    @NonNull
    public final View vSplitDot1;

    /**
     * Stores the given views without checks; bind is the path that ensures every view was found
     * under one root.
     */
    public ItemCommonLocalFileBrowseListBinding(@NonNull RelativeLayout rootView, @NonNull DocumentCommonIndicator iconSelect, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutFileInfo, @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout llSelect, @NonNull TextView tvCreateTime, @NonNull TextView tvFileNameLine1, @NonNull TextView tvFileNameLine2, @NonNull TextView tvFileSize, @NonNull TextView tvFileUploaded, @NonNull View vSplitDot, @NonNull View vSplitDot1) {
        this.rootView = rootView;
        this.iconSelect = iconSelect;
        this.ivLogo = ivLogo;
        this.layoutFileInfo = layoutFileInfo;
        this.layoutRoot = layoutRoot;
        this.llSelect = llSelect;
        this.tvCreateTime = tvCreateTime;
        this.tvFileNameLine1 = tvFileNameLine1;
        this.tvFileNameLine2 = tvFileNameLine2;
        this.tvFileSize = tvFileSize;
        this.tvFileUploaded = tvFileUploaded;
        this.vSplitDot = vSplitDot;
        this.vSplitDot1 = vSplitDot1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // When the hook accepts this key, its return value is cast to RelativeLayout and returned
        // in place of rootView; a value of any other type would throw ClassCastException here.
        if (InstrumentAPI.support($surgeonFlag, "1386329983")) {
            return (RelativeLayout) $surgeonFlag.surgeon$dispatch("1386329983", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemCommonLocalFileBrowseListBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "1735077921")) {
            return (ItemCommonLocalFileBrowseListBinding) $surgeonFlag.surgeon$dispatch("1735077921", new Object[]{inflater});
        }
        // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
        // params and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonLocalFileBrowseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1486286576")) {
            return (ItemCommonLocalFileBrowseListBinding) $surgeonFlag.surgeon$dispatch("-1486286576", new Object[]{inflater, parent, attachToParent});
        }
        // Passing parent with attachToRoot false lets the inflater build layout params for
        // parent's type without adding the view, and the inflated view itself, not parent, is
        // returned; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_common_local_file_browse_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonLocalFileBrowseListBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "819355031")) {
            return (ItemCommonLocalFileBrowseListBinding) $surgeonFlag.surgeon$dispatch("819355031", new Object[]{rootView});
        }
        // Always holds the last id tried, so after a break it identifies the view that could not
        // be found.
        int id;
        // Any break leaves this labeled block and skips the return, falling through to the
        // exception below; lookups run in field order, so if both ivLogo and tvFileSize are absent
        // the message names ivLogo.
        missingId: {
            id = R.id.iconSelect;
            DocumentCommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
            if (iconSelect == null) {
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

            // Not looked up: the root itself becomes layoutRoot, and this cast throws
            // ClassCastException before the remaining lookups if rootView is not a RelativeLayout.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.llSelect;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.tvCreateTime;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tvFileNameLine1;
            TextView tvFileNameLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNameLine1 == null) {
                break missingId;
            }

            id = R.id.tvFileNameLine2;
            TextView tvFileNameLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNameLine2 == null) {
                break missingId;
            }

            id = R.id.tvFileSize;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.tvFileUploaded;
            TextView tvFileUploaded = ViewBindings.findChildViewById(rootView, id);
            if (tvFileUploaded == null) {
                break missingId;
            }

            id = R.id.vSplitDot;
            View vSplitDot = ViewBindings.findChildViewById(rootView, id);
            if (vSplitDot == null) {
                break missingId;
            }

            id = R.id.vSplitDot1;
            View vSplitDot1 = ViewBindings.findChildViewById(rootView, id);
            if (vSplitDot1 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view.
            return new ItemCommonLocalFileBrowseListBinding((RelativeLayout) rootView, iconSelect, ivLogo,
                    layoutFileInfo, layoutRoot, llSelect, tvCreateTime, tvFileNameLine1, tvFileNameLine2, tvFileSize,
                    tvFileUploaded, vSplitDot, vSplitDot1);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form,
        // which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means a layout missing any required view fails
        // at bind time rather than at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
