/*
 * Binds the verification screen by holding its back icon, title bar, protocols check box, confirm
 * text and three verify text views. The inflate overloads create the layout and always route
 * through bind, which looks up each child beneath the root in field order and throws, naming the
 * first id it cannot find. Every public method first checks the static ISurgeon hook and, when
 * InstrumentAPI.support accepts that method's key, returns the hook's dispatched result instead.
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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;
import com.mivano.databox.account.widgets.LoginProtocolsCheckBox;

public final class ActivityRpVerifyBinding implements ViewBinding {
    /**
     * One hook shared by the class. Each method copies it to a local so the check and the dispatch
     * use the same reference.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final LoginProtocolsCheckBox protocolsCheckbox;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVerifyDesc;

    @NonNull
    public final TextView tvVerifyTitle;

    @NonNull
    public final TextView tvVerifyTitleSub;

    /**
     * Keeps the references as given. Only bind verifies that they exist before calling this.
     */
    public ActivityRpVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RelativeLayout layoutTitle, @NonNull LoginProtocolsCheckBox protocolsCheckbox,
            @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull TextView tvVerifyDesc,
            @NonNull TextView tvVerifyTitle, @NonNull TextView tvVerifyTitleSub) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutTitle = layoutTitle;
        this.protocolsCheckbox = protocolsCheckbox;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.tvVerifyDesc = tvVerifyDesc;
        this.tvVerifyTitle = tvVerifyTitle;
        this.tvVerifyTitleSub = tvVerifyTitleSub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-645921287")) {
            // A hook that accepts this key decides the root returned here. Otherwise the stored
            // LinearLayout is returned.
            return (LinearLayout) surgeon.surgeon$dispatch("-645921287", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityRpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2016236293")) {
            return (ActivityRpVerifyBinding) surgeon.surgeon$dispatch("2016236293", new Object[]{inflater});
        }
        // Null parent and false: no parent layout params, and addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRpVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1662221678")) {
            return (ActivityRpVerifyBinding) surgeon.surgeon$dispatch("1662221678",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The inflater does not attach, so it returns the inflated root for bind. A non-null
        // parent is needed only when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_rp_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRpVerifyBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1119810251")) {
            return (ActivityRpVerifyBinding) surgeon.surgeon$dispatch("-1119810251", new Object[]{rootView});
        }

        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A successful run falls through to the return. A break exits with id holding the lookup
        // that failed, which the code after the block turns into a name.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.protocolsCheckbox;
            // The variable's type drives the lookup's cast. A view with this id that is not a
            // LoginProtocolsCheckBox causes a ClassCastException, not the missing-view error.
            LoginProtocolsCheckBox protocolsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (protocolsCheckbox == null) {
                break missingId;
            }

            // The resource id here is tv_ok while the field is tvOk. A missing view is reported
            // under the resource name, for example package:id/tv_ok.
            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVerifyDesc;
            TextView tvVerifyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyDesc == null) {
                break missingId;
            }

            id = R.id.tvVerifyTitle;
            TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyTitle == null) {
                break missingId;
            }

            id = R.id.tvVerifyTitleSub;
            TextView tvVerifyTitleSub = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyTitleSub == null) {
                break missingId;
            }

            // Reached only after all eight children are found. A root that is not a LinearLayout
            // fails here with a ClassCastException.
            return new ActivityRpVerifyBinding((LinearLayout) rootView, ivBack, layoutTitle,
                    protocolsCheckbox, tvOk, tvTitle, tvVerifyDesc, tvVerifyTitle, tvVerifyTitleSub);
        }
        // If several views are missing, only the first in lookup order is named, because the first
        // null ends the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
