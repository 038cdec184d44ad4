/*
 * Gathers the views of the dialog_invite_phone_friend layout into one object: a FrameLayout root
 * with a button, an input field, an icon, an image and two text views. inflate creates the tree
 * from the layout, attaches it if requested, and hands the new root to bind. bind resolves the six
 * children in a fixed order and fails on the first one absent. Each public method can be answered
 * instead by $surgeonFlag's dispatch when InstrumentAPI reports its key as supported.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class DialogInvitePhoneFriendBinding implements ViewBinding {
    /**
     * Shared by every method of the class; none of them assigns it, they only pass it to
     * InstrumentAPI.support.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btAction;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final DtIconFontTextView iconInputClose;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Callers that skip bind must supply views that really belong to the layout, since nothing
     * here checks them.
     */
    public DialogInvitePhoneFriendBinding(@NonNull FrameLayout rootView, @NonNull Button btAction,
                                          @NonNull EditText editInput, @NonNull DtIconFontTextView iconInputClose,
                                          @NonNull ImageView imgClose, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btAction = btAction;
        this.editInput = editInput;
        this.iconInputClose = iconInputClose;
        this.imgClose = imgClose;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // When dispatched, the returned object replaces rootView as the result.
        if (InstrumentAPI.support($surgeonFlag, "-280998100")) {
            return (FrameLayout) $surgeonFlag.surgeon$dispatch("-280998100", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static DialogInvitePhoneFriendBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-597344141")) {
            return (DialogInvitePhoneFriendBinding) $surgeonFlag.surgeon$dispatch("-597344141", new Object[]{inflater});
        }
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInvitePhoneFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "78948768")) {
            return (DialogInvitePhoneFriendBinding) $surgeonFlag.surgeon$dispatch("78948768", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // The third argument stays false so the returned view is the layout root that bind
        // expects. Attachment then happens only through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_invite_phone_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInvitePhoneFriendBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-1396562887")) {
            return (DialogInvitePhoneFriendBinding) $surgeonFlag.surgeon$dispatch("-1396562887", new Object[]{rootView});
        }

        // Stops at the first missing child view and reports its id.
        int id;
        // id always tracks the lookup in progress; e.g. a layout lacking icon_input_close breaks
        // here with id = R.id.icon_input_close, after btAction and edit_input were found.
        missingId:
        {
            id = R.id.btAction;
            Button btAction = ViewBindings.findChildViewById(rootView, id);
            if (btAction == null) {
                break missingId;
            }

            id = R.id.edit_input;
            EditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            id = R.id.icon_input_close;
            // The result is cast to the declared type, so a view with this id of another class
            // throws ClassCastException rather than breaking out.
            DtIconFontTextView iconInputClose = ViewBindings.findChildViewById(rootView, id);
            if (iconInputClose == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the inflated root to be a FrameLayout, else the cast fails.
            return new DialogInvitePhoneFriendBinding((FrameLayout) rootView, btAction, editInput,
                    iconInputClose, imgClose, tvContent, tvTitle);
        }
        // The thrown NullPointerException carries the resource name, not the raw number, of the
        // first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
