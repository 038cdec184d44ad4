/*
 * Gives typed fields for the views of the fragment_backup_setting_detail layout. A caller gets an
 * instance from inflate, which inflates the layout and passes its root to bind, or from bind
 * directly on a view that is already inflated. bind looks up twenty-two child ids and passes them
 * to the constructor, together with the root cast to ConstraintLayout. If any id has no matching
 * descendant, bind throws a NullPointerException that names that id, so it never returns a partial
 * binding. getRoot, both inflate overloads and bind each first ask InstrumentAPI whether the hook
 * in $surgeonFlag supports that call's key; if it does, they return the hook's result instead of
 * running their own body.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class FragmentBackupSettingDetailBinding implements ViewBinding {
    /**
     * A static hook shared by all instances and read at the start of every instrumented method.
     * Each method copies it into a local first, so the support check and the dispatch use the same
     * object even if the field changes between them.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The exact view passed to bind. getRoot returns it unless the hook takes over the call.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, which holds no children of its own. Setting its visibility changes
     * the visibility of the widgets it references in the layout.
     */
    @NonNull
    public final Group allBackupInfo;

    @NonNull
    public final DtIconFontTextView buttonBack;

    /**
     * Typed only as View, like the other plain View fields here, so only View methods such as
     * click listeners and visibility are available without a cast.
     */
    @NonNull
    public final View buttonSwitchAuto;

    @NonNull
    public final TextView hintSwitchAuto;

    @NonNull
    public final View layoutBackupInfo;

    @NonNull
    public final View layoutSwitchAuto;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * An android.widget.Switch, so its checked state can be read or set through this field.
     */
    @NonNull
    public final Switch switchAuto;

    @NonNull
    public final TextView textBackupInfoCheckFile;

    @NonNull
    public final TextView textBackupInfoCountBackup;

    @NonNull
    public final TextView textBackupInfoCountUnBackup;

    @NonNull
    public final TextView textBackupInfoStatus;

    @NonNull
    public final TextView textBackupInfoTime;

    @NonNull
    public final TextView textSwitchAuto;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View topBackground;

    @NonNull
    public final TextView valueBackupCountBackup;

    @NonNull
    public final TextView valueBackupCountUnBackup;

    @NonNull
    public final TextView valueBackupInfoStatus;

    @NonNull
    public final TextView valueBackupTime;

    /**
     * Stores each reference as given and checks nothing. Only bind verifies that every view was
     * found, so calling this directly skips that check.
     */
    public FragmentBackupSettingDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group allBackupInfo, @NonNull DtIconFontTextView buttonBack,
            @NonNull View buttonSwitchAuto, @NonNull TextView hintSwitchAuto,
            @NonNull View layoutBackupInfo, @NonNull View layoutSwitchAuto, @NonNull View line1,
            @NonNull View line2, @NonNull View line3, @NonNull Switch switchAuto,
            @NonNull TextView textBackupInfoCheckFile, @NonNull TextView textBackupInfoCountBackup,
            @NonNull TextView textBackupInfoCountUnBackup, @NonNull TextView textBackupInfoStatus,
            @NonNull TextView textBackupInfoTime, @NonNull TextView textSwitchAuto,
            @NonNull TextView textTitle, @NonNull View topBackground,
            @NonNull TextView valueBackupCountBackup, @NonNull TextView valueBackupCountUnBackup,
            @NonNull TextView valueBackupInfoStatus, @NonNull TextView valueBackupTime) {
        this.rootView = rootView;
        this.allBackupInfo = allBackupInfo;
        this.buttonBack = buttonBack;
        this.buttonSwitchAuto = buttonSwitchAuto;
        this.hintSwitchAuto = hintSwitchAuto;
        this.layoutBackupInfo = layoutBackupInfo;
        this.layoutSwitchAuto = layoutSwitchAuto;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.switchAuto = switchAuto;
        this.textBackupInfoCheckFile = textBackupInfoCheckFile;
        this.textBackupInfoCountBackup = textBackupInfoCountBackup;
        this.textBackupInfoCountUnBackup = textBackupInfoCountUnBackup;
        this.textBackupInfoStatus = textBackupInfoStatus;
        this.textBackupInfoTime = textBackupInfoTime;
        this.textSwitchAuto = textSwitchAuto;
        this.textTitle = textTitle;
        this.topBackground = topBackground;
        this.valueBackupCountBackup = valueBackupCountBackup;
        this.valueBackupCountUnBackup = valueBackupCountUnBackup;
        this.valueBackupInfoStatus = valueBackupInfoStatus;
        this.valueBackupTime = valueBackupTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook supports this key, it receives the arguments packed in an Object array and
        // its result is cast back to the return type. The code below is then skipped.
        if (InstrumentAPI.support(surgeon, "372584949")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("372584949", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater cannot build layout
     * params for the root, so the caller must add the root to a container itself.
     */
    @NonNull
    public static FragmentBackupSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "773458049")) {
            return (FragmentBackupSettingDetailBinding) surgeon.surgeon$dispatch("773458049",
                    new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1448518202")) {
            return (FragmentBackupSettingDetailBinding) surgeon.surgeon$dispatch("-1448518202",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Always passes false for attaching, even when attachToParent is true. With true, inflate
        // would return parent rather than the layout root, and bind would then search the wrong
        // view. Passing parent still lets the inflater build layout params for the root.
        View root = inflater.inflate(R.layout.fragment_backup_setting_detail, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order and stops at the first one it
     * cannot find.
     */
    @NonNull
    public static FragmentBackupSettingDetailBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-467256819")) {
            return (FragmentBackupSettingDetailBinding) surgeon.surgeon$dispatch("-467256819",
                    new Object[]{rootView});
        }
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Breaking out of this block is the only way to reach the error below. If every lookup
        // succeeds, the method returns from inside the block.
        missingId: {
            id = R.id.allBackupInfo;
            // findChildViewById returns null when no descendant has the id, which leads to the
            // break. Its result type is inferred from the variable, so a view of another class
            // under this id fails with ClassCastException rather than null.
            Group allBackupInfo = ViewBindings.findChildViewById(rootView, id);
            if (allBackupInfo == null) {
                break missingId;
            }

            id = R.id.buttonBack;
            DtIconFontTextView buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.buttonSwitchAuto;
            View buttonSwitchAuto = ViewBindings.findChildViewById(rootView, id);
            if (buttonSwitchAuto == null) {
                break missingId;
            }

            id = R.id.hintSwitchAuto;
            TextView hintSwitchAuto = ViewBindings.findChildViewById(rootView, id);
            if (hintSwitchAuto == null) {
                break missingId;
            }

            id = R.id.layoutBackupInfo;
            View layoutBackupInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackupInfo == null) {
                break missingId;
            }

            id = R.id.layoutSwitchAuto;
            View layoutSwitchAuto = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitchAuto == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.switchAuto;
            Switch switchAuto = ViewBindings.findChildViewById(rootView, id);
            if (switchAuto == null) {
                break missingId;
            }

            id = R.id.textBackupInfoCheckFile;
            TextView textBackupInfoCheckFile = ViewBindings.findChildViewById(rootView, id);
            if (textBackupInfoCheckFile == null) {
                break missingId;
            }

            id = R.id.textBackupInfoCountBackup;
            TextView textBackupInfoCountBackup = ViewBindings.findChildViewById(rootView, id);
            if (textBackupInfoCountBackup == null) {
                break missingId;
            }

            id = R.id.textBackupInfoCountUnBackup;
            TextView textBackupInfoCountUnBackup = ViewBindings.findChildViewById(rootView, id);
            if (textBackupInfoCountUnBackup == null) {
                break missingId;
            }

            id = R.id.textBackupInfoStatus;
            TextView textBackupInfoStatus = ViewBindings.findChildViewById(rootView, id);
            if (textBackupInfoStatus == null) {
                break missingId;
            }

            id = R.id.textBackupInfoTime;
            TextView textBackupInfoTime = ViewBindings.findChildViewById(rootView, id);
            if (textBackupInfoTime == null) {
                break missingId;
            }

            id = R.id.textSwitchAuto;
            TextView textSwitchAuto = ViewBindings.findChildViewById(rootView, id);
            if (textSwitchAuto == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.topBackground;
            View topBackground = ViewBindings.findChildViewById(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            id = R.id.valueBackupCountBackup;
            TextView valueBackupCountBackup = ViewBindings.findChildViewById(rootView, id);
            if (valueBackupCountBackup == null) {
                break missingId;
            }

            id = R.id.valueBackupCountUnBackup;
            TextView valueBackupCountUnBackup = ViewBindings.findChildViewById(rootView, id);
            if (valueBackupCountUnBackup == null) {
                break missingId;
            }

            id = R.id.valueBackupInfoStatus;
            TextView valueBackupInfoStatus = ViewBindings.findChildViewById(rootView, id);
            if (valueBackupInfoStatus == null) {
                break missingId;
            }

            id = R.id.valueBackupTime;
            TextView valueBackupTime = ViewBindings.findChildViewById(rootView, id);
            if (valueBackupTime == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new FragmentBackupSettingDetailBinding((ConstraintLayout) rootView,
                    allBackupInfo, buttonBack, buttonSwitchAuto, hintSwitchAuto, layoutBackupInfo,
                    layoutSwitchAuto, line1, line2, line3, switchAuto, textBackupInfoCheckFile,
                    textBackupInfoCountBackup, textBackupInfoCountUnBackup, textBackupInfoStatus,
                    textBackupInfoTime, textSwitchAuto, textTitle, topBackground,
                    valueBackupCountBackup, valueBackupCountUnBackup, valueBackupInfoStatus,
                    valueBackupTime);
        }
        // Example: every lookup succeeds up to textTitle, but topBackground is missing. id still
        // holds R.id.topBackground, getResourceName returns a name of the form
        // package:id/topBackground, and the message becomes the prefix below followed by that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // A mismatch between layout and code therefore fails at bind time, not later at the first
        // use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
