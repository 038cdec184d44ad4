/*
 * Wraps one inflated sign-in check screen and holds direct references to its back icon, avatar,
 * fingerprint and pattern sections, pattern locker, action texts and divider. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated root to
 * bind. In both cases bind does the lookups, so it is the one place that checks that every
 * referenced view exists. Each public method first offers the call to the static ISurgeon hook and
 * runs its own body only when the hook declines.
 */
package com.mivano.databox.account.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;
import com.github.ihsg.patternlocker.PatternLockerView;

public final class ActivityLaunchUserAuthBinding implements ViewBinding {
    /**
     * Static hook shared by all instances. Each method copies it into a local before testing it,
     * so the support check and the dispatch see the same reference.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DtIconFontTextView iconBack;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivFingerprintIcon;

    @NonNull
    public final LinearLayout layoutFingerprint;

    @NonNull
    public final RelativeLayout layoutOther;

    @NonNull
    public final LinearLayout layoutPattern;

    @NonNull
    public final PatternLockerView patternLockerView;

    @NonNull
    public final TextView tvFingerprintAction;

    @NonNull
    public final TextView tvPatternMessage;

    @NonNull
    public final TextView tvSaveAction;

    @NonNull
    public final TextView tvSwitchUser;

    @NonNull
    public final View vDivider;

    /**
     * Stores the references exactly as passed and does no null checks of its own. Going through
     * bind is what guarantees that all thirteen are non-null.
     */
    public ActivityLaunchUserAuthBinding(@NonNull LinearLayout rootView,
            @NonNull DtIconFontTextView iconBack, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivFingerprintIcon, @NonNull LinearLayout layoutFingerprint,
            @NonNull RelativeLayout layoutOther, @NonNull LinearLayout layoutPattern,
            @NonNull PatternLockerView patternLockerView, @NonNull TextView tvFingerprintAction,
            @NonNull TextView tvPatternMessage, @NonNull TextView tvSaveAction,
            @NonNull TextView tvSwitchUser, @NonNull View vDivider) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.ivAvatar = ivAvatar;
        this.ivFingerprintIcon = ivFingerprintIcon;
        this.layoutFingerprint = layoutFingerprint;
        this.layoutOther = layoutOther;
        this.layoutPattern = layoutPattern;
        this.patternLockerView = patternLockerView;
        this.tvFingerprintAction = tvFingerprintAction;
        this.tvPatternMessage = tvPatternMessage;
        this.tvSaveAction = tvSaveAction;
        this.tvSwitchUser = tvSwitchUser;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When InstrumentAPI.support accepts the hook for this method's key, the hook's result
        // replaces the normal return value. The Object array carries the method's arguments, here
        // only this.
        if (InstrumentAPI.support(surgeon, "1162200330")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1162200330", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityLaunchUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1646938277")) {
            return (ActivityLaunchUserAuthBinding) surgeon.surgeon$dispatch("1646938277", new Object[]{inflater});
        }
        // Delegates with a null parent and false. With no parent there are no parent layout
        // params, and attachToParent stays false, so the addView call on a null parent is never
        // reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchUserAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1167612236")) {
            return (ActivityLaunchUserAuthBinding) surgeon.surgeon$dispatch("1167612236",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The inflater is always told not to attach. It then returns the inflated root rather than
        // the parent, which is the view bind needs. The parent, when present, still supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_launch_user_auth, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here, so a
            // parent is required whenever attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchUserAuthBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1486623981")) {
            return (ActivityLaunchUserAuthBinding) surgeon.surgeon$dispatch("-1486623981", new Object[]{rootView});
        }

        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every lookup that succeeds falls through to the return. Any break leaves the block with
        // id still holding the id that failed, and that id is what the code after the block
        // reports.
        missingId: {
            id = R.id.iconBack;
            // ViewBindings.findChildViewById searches below rootView, not rootView itself. That is
            // why the root is taken by cast rather than looked up.
            DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivFingerprintIcon;
            ImageView ivFingerprintIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFingerprintIcon == null) {
                break missingId;
            }

            id = R.id.layoutFingerprint;
            LinearLayout layoutFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (layoutFingerprint == null) {
                break missingId;
            }

            id = R.id.layoutOther;
            RelativeLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutOther == null) {
                break missingId;
            }

            id = R.id.layoutPattern;
            LinearLayout layoutPattern = ViewBindings.findChildViewById(rootView, id);
            if (layoutPattern == null) {
                break missingId;
            }

            id = R.id.patternLockerView;
            PatternLockerView patternLockerView = ViewBindings.findChildViewById(rootView, id);
            if (patternLockerView == null) {
                break missingId;
            }

            id = R.id.tvFingerprintAction;
            TextView tvFingerprintAction = ViewBindings.findChildViewById(rootView, id);
            if (tvFingerprintAction == null) {
                break missingId;
            }

            id = R.id.tvPatternMessage;
            TextView tvPatternMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPatternMessage == null) {
                break missingId;
            }

            id = R.id.tvSaveAction;
            TextView tvSaveAction = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveAction == null) {
                break missingId;
            }

            id = R.id.tvSwitchUser;
            TextView tvSwitchUser = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchUser == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast happens only after all twelve lookups succeed. If the root is not a
            // LinearLayout, a ClassCastException is thrown instead of the missing-view error.
            return new ActivityLaunchUserAuthBinding((LinearLayout) rootView, iconBack, ivAvatar,
                    ivFingerprintIcon, layoutFingerprint, layoutOther, layoutPattern,
                    patternLockerView, tvFingerprintAction, tvPatternMessage, tvSaveAction,
                    tvSwitchUser, vDivider);
        }
        // getResourceName gives a name such as package:id/vDivider. If only vDivider is absent,
        // the message ends with that name. Lookups run in field order, so when several views are
        // missing only the first one is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
