/*
 * Caches the views of the item_common_local_file_upload_list layout in final fields so list code
 * can reach them without searching. The inflate overloads create that layout and pass its root to
 * bind, which looks up ten children by id, raises an exception naming the first one absent, and
 * otherwise calls the constructor. Every public method can be taken over by $surgeonFlag: when
 * InstrumentAPI reports support for the method's key, the hook's result is returned and the local
 * body is skipped.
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
import com.mivano.databox.uikit.widgets.CommonIndicator;

/**
 * View binding class for androidx view binding
 */
public final class ItemCommonLocalFileUploadListBinding implements ViewBinding {

    /**
     * One static hook for every instance; each method checks it first and runs its own code only
     * when the check fails.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as CommonIndicator, so the layout's view with this id must be that class or a subclass
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final CommonIndicator iconSelect;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout layoutFileInfo;

    /**
     * Filled by bind from the root view itself, so it is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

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
     * Takes the views as given; only bind checks that each one was found.
     */
    public ItemCommonLocalFileUploadListBinding(@NonNull RelativeLayout rootView, @NonNull CommonIndicator iconSelect, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutFileInfo, @NonNull RelativeLayout layoutRoot, @NonNull TextView tvCreateTime, @NonNull TextView tvFileNameLine1, @NonNull TextView tvFileNameLine2, @NonNull TextView tvFileSize, @NonNull TextView tvFileUploaded, @NonNull View vSplitDot, @NonNull View vSplitDot1) {
        this.rootView = rootView;
        this.iconSelect = iconSelect;
        this.ivLogo = ivLogo;
        this.layoutFileInfo = layoutFileInfo;
        this.layoutRoot = layoutRoot;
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
        // A hook result is cast to RelativeLayout, so the hook must return one or this line throws
        // ClassCastException.
        if (InstrumentAPI.support($surgeonFlag, "-103969688")) {
            return (RelativeLayout) $surgeonFlag.surgeon$dispatch("-103969688", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemCommonLocalFileUploadListBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-708273279")) {
            return (ItemCommonLocalFileUploadListBinding) $surgeonFlag.surgeon$dispatch("-708273279", new Object[]{inflater});
        }
        // Null parent and no attaching: the view is created without parent layout params and is
        // left for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonLocalFileUploadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "1373657022")) {
            return (ItemCommonLocalFileUploadListBinding) $surgeonFlag.surgeon$dispatch("1373657022", new Object[]{inflater, parent, attachToParent});
        }
        // Inflating against parent without attaching gives the root layout params suited to parent
        // and returns the new view rather than parent itself.
        View root = inflater.inflate(R.layout.item_common_local_file_upload_list, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, since addView is called on parent
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonLocalFileUploadListBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "820417925")) {
            return (ItemCommonLocalFileUploadListBinding) $surgeonFlag.surgeon$dispatch("820417925", new Object[]{rootView});
        }
        // Updated before every lookup, so when a lookup fails it still holds that view's id for
        // the error message.
        int id;
        // A break jumps out of this block to the throw below; lookups go in field order, so with
        // tvCreateTime and vSplitDot1 both absent the message names tvCreateTime.
        missingId: {
            id = R.id.iconSelect;
            CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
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

            // The root is used as layoutRoot without a lookup; if rootView is not a RelativeLayout
            // this cast throws ClassCastException before the later lookups run.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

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

            // Reached only after all ten lookups found their views.
            return new ItemCommonLocalFileUploadListBinding((RelativeLayout) rootView, iconSelect, ivLogo,
                    layoutFileInfo, layoutRoot, tvCreateTime, tvFileNameLine1, tvFileNameLine2, tvFileSize,
                    tvFileUploaded, vSplitDot, vSplitDot1);
        }
        // Converts the id to its package:type/entry resource name so the exception says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
