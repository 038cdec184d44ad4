/*
 * Binds the registration screen's inflated view tree to typed final fields, so callers reach each
 * widget without repeated lookups. The inflate overloads inflate the activity_sdk_custom_register
 * layout, attach it to a parent if asked, and pass the root to bind. bind looks up 24 child views
 * by id in a fixed order, then either builds the binding or throws an error that names the first
 * id it could not find. Each public method first asks InstrumentAPI whether the shared static
 * $surgeonFlag supports that method's key string. If it does, the call goes to surgeon$dispatch
 * with the method's arguments, and that result is returned instead of running the body below.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ali.user.mobile.ui.widget.CountDownButton;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;
import com.mivano.databox.account.widgets.LoginProtocolsCheckBox;

/**
 * Holds one final reference per widget, so a binding always points at the tree it was built from;
 * a new tree needs a new inflate or bind.
 */
public final class ActivitySdkCustomRegisterBinding implements ViewBinding {
    /**
     * Static, so one hook serves every instance and the static factories alike; transient, so Java
     * serialization skips it. Each method copies it into a local first, so the support check and
     * the dispatch use the same object even if the field changes in between.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Top-level view of the layout. bind casts the view it receives to RelativeLayout, so a root
     * of another type fails with ClassCastException before any missing-view error could be
     * reported.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView aliuserLoginMobileClearIv;
    @NonNull
    public final CheckBox aliuserProtocolCheckbox;
    @NonNull
    public final ScrollView aliuserRegScroll;
    @NonNull
    public final TextView aliuserRegionTv;
    @NonNull
    public final EditText aliuserRegisterEmailEt;
    @NonNull
    public final EditText aliuserRegisterMobileEt;
    @NonNull
    public final EditText aliuserRegisterPasswordEt;
    @NonNull
    public final TextView aliuserRegisterPasswordTip;
    @NonNull
    public final Button aliuserRegisterRegBtn;
    @NonNull
    public final LinearLayout aliuserRegisterRegBtnLl;
    /**
     * bind assigns the found view to CountDownButton, so the layout element with this id must be
     * that class or a subclass, or the assignment throws ClassCastException at runtime; the same
     * holds for every typed field here.
     */
    @NonNull
    public final CountDownButton aliuserRegisterSendSmscodeBtn;
    @NonNull
    public final TextView aliuserRegisterSendVoicecodeTv;
    @NonNull
    public final EditText aliuserRegisterSmsCodeEt;
    @NonNull
    public final TextView aliuserRegisterVoiceCodeTv;
    @NonNull
    public final LinearLayout aliuserRegisterVoiceRr;
    @NonNull
    public final TextView aliuserSendSmsSuccessTip;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final DtIconFontTextView iconArrow;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout llAreaCode;
    /**
     * Like the other custom-typed fields, this type is fixed by the layout element carrying the
     * protocols_checkbox id, not by anything checked in this class.
     */
    @NonNull
    public final LoginProtocolsCheckBox protocolsCheckbox;
    @NonNull
    public final RelativeLayout rlActionBar;
    @NonNull
    public final TextView tvActionProblem;

    public ActivitySdkCustomRegisterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView aliuserLoginMobileClearIv, @NonNull CheckBox aliuserProtocolCheckbox,
            @NonNull ScrollView aliuserRegScroll, @NonNull TextView aliuserRegionTv,
            @NonNull EditText aliuserRegisterEmailEt, @NonNull EditText aliuserRegisterMobileEt,
            @NonNull EditText aliuserRegisterPasswordEt, @NonNull TextView aliuserRegisterPasswordTip,
            @NonNull Button aliuserRegisterRegBtn, @NonNull LinearLayout aliuserRegisterRegBtnLl,
            @NonNull CountDownButton aliuserRegisterSendSmscodeBtn, @NonNull TextView aliuserRegisterSendVoicecodeTv,
            @NonNull EditText aliuserRegisterSmsCodeEt, @NonNull TextView aliuserRegisterVoiceCodeTv,
            @NonNull LinearLayout aliuserRegisterVoiceRr, @NonNull TextView aliuserSendSmsSuccessTip,
            @NonNull FrameLayout bottomContainer, @NonNull DtIconFontTextView iconArrow, @NonNull ImageView ivClose,
            @NonNull LinearLayout layoutLeft, @NonNull LinearLayout llAreaCode,
            @NonNull LoginProtocolsCheckBox protocolsCheckbox, @NonNull RelativeLayout rlActionBar,
            @NonNull TextView tvActionProblem) {
        this.rootView = rootView;
        this.aliuserLoginMobileClearIv = aliuserLoginMobileClearIv;
        this.aliuserProtocolCheckbox = aliuserProtocolCheckbox;
        this.aliuserRegScroll = aliuserRegScroll;
        this.aliuserRegionTv = aliuserRegionTv;
        this.aliuserRegisterEmailEt = aliuserRegisterEmailEt;
        this.aliuserRegisterMobileEt = aliuserRegisterMobileEt;
        this.aliuserRegisterPasswordEt = aliuserRegisterPasswordEt;
        this.aliuserRegisterPasswordTip = aliuserRegisterPasswordTip;
        this.aliuserRegisterRegBtn = aliuserRegisterRegBtn;
        this.aliuserRegisterRegBtnLl = aliuserRegisterRegBtnLl;
        this.aliuserRegisterSendSmscodeBtn = aliuserRegisterSendSmscodeBtn;
        this.aliuserRegisterSendVoicecodeTv = aliuserRegisterSendVoicecodeTv;
        this.aliuserRegisterSmsCodeEt = aliuserRegisterSmsCodeEt;
        this.aliuserRegisterVoiceCodeTv = aliuserRegisterVoiceCodeTv;
        this.aliuserRegisterVoiceRr = aliuserRegisterVoiceRr;
        this.aliuserSendSmsSuccessTip = aliuserSendSmsSuccessTip;
        this.bottomContainer = bottomContainer;
        this.iconArrow = iconArrow;
        this.ivClose = ivClose;
        this.layoutLeft = layoutLeft;
        this.llAreaCode = llAreaCode;
        this.protocolsCheckbox = protocolsCheckbox;
        this.rlActionBar = rlActionBar;
        this.tvActionProblem = tvActionProblem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // The key string is compared against the hook only; when support is false the method falls
        // through to its normal body, and when true the dispatch result is cast to RelativeLayout,
        // so it must be one.
        if (InstrumentAPI.support(surgeon, "2123081807")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("2123081807", new Object[]{this});
        }
        // Returns the same stored root every time; no lookup happens after construction.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must place getRoot() in a window or view group itself.
     */
    @NonNull
    public static ActivitySdkCustomRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "602782159")) {
            return (ActivitySdkCustomRegisterBinding) surgeon.surgeon$dispatch("602782159", new Object[]{inflater});
        }
        // Delegates to the three-argument overload, so the hook check there also runs unless this
        // method's own key was already handled.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1017109472")) {
            return (ActivitySdkCustomRegisterBinding) surgeon.surgeon$dispatch("1017109472",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // supplies layout params for the root; attaching is then done once, below, only when
        // requested.
        View root = inflater.inflate(R.layout.activity_sdk_custom_register, parent, false);
        // Precondition: attachToParent true needs a non-null parent, since parent.addView would
        // otherwise throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing an id still throws even though its root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomRegisterBinding bind(@NonNull View rootView) {
        // Same hook check as the other methods; when it handles the call, none of the lookups
        // below run.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "534657465")) {
            return (ActivitySdkCustomRegisterBinding) surgeon.surgeon$dispatch("534657465", new Object[]{rootView});
        }
        // id holds the last looked-up view id so the error can name the missing view.
        int id;
        // Labeled block: each failed lookup leaves through break, which skips the return at the
        // end. Control only reaches the throw after the block when some view is missing; a full
        // pass returns from inside.
        missingId: {
            // Lookups run in field order and stop at the first null. For example, if ivClose is
            // absent, the first 18 lookups succeed, id is set to R.id.ivClose at the 19th, the
            // break fires, and the error names ivClose even if later ids are missing too.
            id = R.id.aliuser_login_mobile_clear_iv;
            ImageView aliuserLoginMobileClearIv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginMobileClearIv == null) {
                break missingId;
            }

            id = R.id.aliuser_protocol_checkbox;
            CheckBox aliuserProtocolCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (aliuserProtocolCheckbox == null) {
                break missingId;
            }

            id = R.id.aliuser_reg_scroll;
            ScrollView aliuserRegScroll = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegScroll == null) {
                break missingId;
            }

            id = R.id.aliuser_region_tv;
            TextView aliuserRegionTv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegionTv == null) {
                break missingId;
            }

            id = R.id.aliuser_register_email_et;
            EditText aliuserRegisterEmailEt = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterEmailEt == null) {
                break missingId;
            }

            id = R.id.aliuser_register_mobile_et;
            EditText aliuserRegisterMobileEt = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterMobileEt == null) {
                break missingId;
            }

            id = R.id.aliuser_register_password_et;
            EditText aliuserRegisterPasswordEt = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterPasswordEt == null) {
                break missingId;
            }

            id = R.id.aliuser_register_password_tip;
            TextView aliuserRegisterPasswordTip = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterPasswordTip == null) {
                break missingId;
            }

            id = R.id.aliuser_register_reg_btn;
            Button aliuserRegisterRegBtn = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterRegBtn == null) {
                break missingId;
            }

            id = R.id.aliuser_register_reg_btn_ll;
            LinearLayout aliuserRegisterRegBtnLl = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterRegBtnLl == null) {
                break missingId;
            }

            id = R.id.aliuser_register_send_smscode_btn;
            CountDownButton aliuserRegisterSendSmscodeBtn = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterSendSmscodeBtn == null) {
                break missingId;
            }

            id = R.id.aliuser_register_send_voicecode_tv;
            TextView aliuserRegisterSendVoicecodeTv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterSendVoicecodeTv == null) {
                break missingId;
            }

            id = R.id.aliuser_register_sms_code_et;
            EditText aliuserRegisterSmsCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterSmsCodeEt == null) {
                break missingId;
            }

            id = R.id.aliuser_register_voice_code_tv;
            TextView aliuserRegisterVoiceCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterVoiceCodeTv == null) {
                break missingId;
            }

            id = R.id.aliuser_register_voice_rr;
            LinearLayout aliuserRegisterVoiceRr = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegisterVoiceRr == null) {
                break missingId;
            }

            id = R.id.aliuser_send_sms_success_tip;
            TextView aliuserSendSmsSuccessTip = ViewBindings.findChildViewById(rootView, id);
            if (aliuserSendSmsSuccessTip == null) {
                break missingId;
            }

            // Field type and id both come from the layout, so renaming or retyping an element
            // there needs a matching change in this lookup, the field and the constructor call.
            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            DtIconFontTextView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_left;
            LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.ll_area_code;
            LinearLayout llAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (llAreaCode == null) {
                break missingId;
            }

            id = R.id.protocols_checkbox;
            LoginProtocolsCheckBox protocolsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (protocolsCheckbox == null) {
                break missingId;
            }

            id = R.id.rl_action_bar;
            RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
            if (rlActionBar == null) {
                break missingId;
            }

            // Last lookup; tvActionProblem is checked even though no further view depends on it,
            // so every id must be present for bind to succeed.
            id = R.id.tvActionProblem;
            TextView tvActionProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvActionProblem == null) {
                break missingId;
            }

            // Reached only when all 24 lookups returned non-null views; arguments follow the
            // constructor's parameter order, which must match the field each view belongs to.
            return new ActivitySdkCustomRegisterBinding((RelativeLayout) rootView, aliuserLoginMobileClearIv,
                    aliuserProtocolCheckbox, aliuserRegScroll, aliuserRegionTv, aliuserRegisterEmailEt,
                    aliuserRegisterMobileEt, aliuserRegisterPasswordEt, aliuserRegisterPasswordTip,
                    aliuserRegisterRegBtn, aliuserRegisterRegBtnLl, aliuserRegisterSendSmscodeBtn,
                    aliuserRegisterSendVoicecodeTv, aliuserRegisterSmsCodeEt, aliuserRegisterVoiceCodeTv,
                    aliuserRegisterVoiceRr, aliuserSendSmsSuccessTip, bottomContainer, iconArrow, ivClose, layoutLeft,
                    llAreaCode, protocolsCheckbox, rlActionBar, tvActionProblem);
        }
        // id still holds the value set just before the failing lookup. getResourceName turns it
        // into its full package:type/entry name for the message, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses NullPointerException for a missing view, so callers catching a binding failure must
        // catch that type, not a layout-specific one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
