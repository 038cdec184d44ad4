/*
 * Gives typed fields for the views of the fragment_backup_setting_entry layout. It follows the
 * same flow as the other bindings: inflate inflates the layout and hands the root to bind, and
 * bind looks up eleven child ids in a fixed order. bind throws a NullPointerException naming the
 * first id it cannot find; otherwise it builds the binding with the root cast to ConstraintLayout.
 * getRoot, both inflate overloads and bind each first offer the call to the $surgeonFlag hook
 * through InstrumentAPI and return the hook's result when it supports the key.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class FragmentBackupSettingEntryBinding implements ViewBinding {
    /**
     * A static hook read by every instrumented method, each of which copies it into a local before
     * checking support.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DtIconFontTextView buttonBack;

    @NonNull
    public final View buttonLayout;

    /**
     * Typed as plain View, like the next field. Each of the two pairs with one icon, one name and
     * one status field below, giving two parallel entries made of the same four kinds of view.
     */
    @NonNull
    public final View buttonQQ;

    @NonNull
    public final View buttonWeiXin;

    @NonNull
    public final ImageView iconQQ;

    @NonNull
    public final ImageView iconWeiXin;

    @NonNull
    public final TextView nameQQ;

    @NonNull
    public final TextView nameWeiXin;

    @NonNull
    public final TextView statusQQ;

    @NonNull
    public final TextView statusWeiXin;

    @NonNull
    public final View topBackground;

    /**
     * Assigns the references without checks. bind is the path that ensures none of them is null.
     */
    public FragmentBackupSettingEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull DtIconFontTextView buttonBack, @NonNull View buttonLayout,
            @NonNull View buttonQQ, @NonNull View buttonWeiXin, @NonNull ImageView iconQQ,
            @NonNull ImageView iconWeiXin, @NonNull TextView nameQQ, @NonNull TextView nameWeiXin,
            @NonNull TextView statusQQ, @NonNull TextView statusWeiXin,
            @NonNull View topBackground) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonLayout = buttonLayout;
        this.buttonQQ = buttonQQ;
        this.buttonWeiXin = buttonWeiXin;
        this.iconQQ = iconQQ;
        this.iconWeiXin = iconWeiXin;
        this.nameQQ = nameQQ;
        this.nameWeiXin = nameWeiXin;
        this.statusQQ = statusQQ;
        this.statusWeiXin = statusWeiXin;
        this.topBackground = topBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "24654992")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("24654992", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentBackupSettingEntryBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook supports this key, it receives the inflater and its result replaces the
        // call below.
        if (InstrumentAPI.support(surgeon, "-372681869")) {
            return (FragmentBackupSettingEntryBinding) surgeon.surgeon$dispatch("-372681869",
                    new Object[]{inflater});
        }
        // Passing no parent means the root gets no layout params from a container, and the caller
        // must add it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupSettingEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "604778532")) {
            return (FragmentBackupSettingEntryBinding) surgeon.surgeon$dispatch("604778532",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates without attaching so the returned view is the layout root that bind expects.
        // When attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_backup_setting_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackupSettingEntryBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1603302595")) {
            return (FragmentBackupSettingEntryBinding) surgeon.surgeon$dispatch("-1603302595",
                    new Object[]{rootView});
        }
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view.
        missingId: {
            // A missing view makes findChildViewById return null and triggers the break. A view of
            // another class under this id instead throws ClassCastException at this assignment.
            id = R.id.buttonBack;
            DtIconFontTextView buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            View buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.buttonQQ;
            View buttonQQ = ViewBindings.findChildViewById(rootView, id);
            if (buttonQQ == null) {
                break missingId;
            }

            id = R.id.buttonWeiXin;
            View buttonWeiXin = ViewBindings.findChildViewById(rootView, id);
            if (buttonWeiXin == null) {
                break missingId;
            }

            id = R.id.iconQQ;
            ImageView iconQQ = ViewBindings.findChildViewById(rootView, id);
            if (iconQQ == null) {
                break missingId;
            }

            id = R.id.iconWeiXin;
            ImageView iconWeiXin = ViewBindings.findChildViewById(rootView, id);
            if (iconWeiXin == null) {
                break missingId;
            }

            id = R.id.nameQQ;
            TextView nameQQ = ViewBindings.findChildViewById(rootView, id);
            if (nameQQ == null) {
                break missingId;
            }

            id = R.id.nameWeiXin;
            TextView nameWeiXin = ViewBindings.findChildViewById(rootView, id);
            if (nameWeiXin == null) {
                break missingId;
            }

            id = R.id.statusQQ;
            TextView statusQQ = ViewBindings.findChildViewById(rootView, id);
            if (statusQQ == null) {
                break missingId;
            }

            id = R.id.statusWeiXin;
            TextView statusWeiXin = ViewBindings.findChildViewById(rootView, id);
            if (statusWeiXin == null) {
                break missingId;
            }

            id = R.id.topBackground;
            View topBackground = ViewBindings.findChildViewById(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new FragmentBackupSettingEntryBinding((ConstraintLayout) rootView, buttonBack,
                    buttonLayout, buttonQQ, buttonWeiXin, iconQQ, iconWeiXin, nameQQ, nameWeiXin,
                    statusQQ, statusWeiXin, topBackground);
        }
        // Example: if nameQQ is absent, id still holds R.id.nameQQ. getResourceName turns it into
        // a name of the form package:id/nameQQ, which is appended to the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
