/*
 * Gives typed access to the twenty views of the registration layout under a RelativeLayout root,
 * among them a CountDownButton, a DtIconFontTextView and a LoginProtocolsCheckBox. The inflate
 * overloads create the tree and hand its root to bind. bind resolves every id in a fixed order and
 * constructs the holder only when none is missing; otherwise it throws a NullPointerException
 * naming the first id not found. Instances share nothing; each holds the references captured when
 * it was bound.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ali.user.mobile.ui.widget.CountDownButton;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.LoginProtocolsCheckBox;

/**
 * Contains references to the layout's views and has factory methods for inflating the layout.
 */
public final class ActivitySdkCustomRegisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView clearMobileImageView;

    @NonNull
    public final CheckBox protocolCheckBox;

    @NonNull
    public final ScrollView regScrollView;

    @NonNull
    public final TextView regionTextView;

    @NonNull
    public final EditText emailEditText;

    @NonNull
    public final EditText mobileEditText;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final TextView passwordTipTextView;

    @NonNull
    public final Button regButton;

    @NonNull
    public final LinearLayout regButtonLayout;

    @NonNull
    public final CountDownButton sendSmsCodeButton;

    @NonNull
    public final TextView sendVoiceCodeTextView;

    @NonNull
    public final EditText smsCodeEditText;

    @NonNull
    public final TextView voiceCodeTextView;

    @NonNull
    public final LinearLayout voiceCodeLayout;

    @NonNull
    public final TextView smsSuccessTipTextView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final DtIconFontTextView iconArrow;

    @NonNull
    public final LinearLayout areaCodeLayout;

    @NonNull
    public final LoginProtocolsCheckBox protocolsCheckBox;

    /**
     * Private; bind is its only caller and passes the views in the same order as its lookups, so
     * adding a view means updating the field, this signature and bind together.
     */
    private ActivitySdkCustomRegisterBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView clearMobileImageView, @NonNull CheckBox protocolCheckBox,
                                             @NonNull ScrollView regScrollView, @NonNull TextView regionTextView,
                                             @NonNull EditText emailEditText, @NonNull EditText mobileEditText,
                                             @NonNull EditText passwordEditText, @NonNull TextView passwordTipTextView,
                                             @NonNull Button regButton, @NonNull LinearLayout regButtonLayout,
                                             @NonNull CountDownButton sendSmsCodeButton,
                                             @NonNull TextView sendVoiceCodeTextView, @NonNull EditText smsCodeEditText,
                                             @NonNull TextView voiceCodeTextView, @NonNull LinearLayout voiceCodeLayout,
                                             @NonNull TextView smsSuccessTipTextView,
                                             @NonNull LinearLayout bottomContainer, @NonNull DtIconFontTextView iconArrow,
                                             @NonNull LinearLayout areaCodeLayout,
                                             @NonNull LoginProtocolsCheckBox protocolsCheckBox) {
        this.rootView = rootView;
        this.clearMobileImageView = clearMobileImageView;
        this.protocolCheckBox = protocolCheckBox;
        this.regScrollView = regScrollView;
        this.regionTextView = regionTextView;
        this.emailEditText = emailEditText;
        this.mobileEditText = mobileEditText;
        this.passwordEditText = passwordEditText;
        this.passwordTipTextView = passwordTipTextView;
        this.regButton = regButton;
        this.regButtonLayout = regButtonLayout;
        this.sendSmsCodeButton = sendSmsCodeButton;
        this.sendVoiceCodeTextView = sendVoiceCodeTextView;
        this.smsCodeEditText = smsCodeEditText;
        this.voiceCodeTextView = voiceCodeTextView;
        this.voiceCodeLayout = voiceCodeLayout;
        this.smsSuccessTipTextView = smsSuccessTipTextView;
        this.bottomContainer = bottomContainer;
        this.iconArrow = iconArrow;
        this.areaCodeLayout = areaCodeLayout;
        this.protocolsCheckBox = protocolsCheckBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySdkCustomRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so the inflater can create matching layout params;
        // attachment stays false because inflate would otherwise return the parent, and bind must
        // receive this layout's own root.
        View root = inflater.inflate(R.layout.activity_sdk_custom_register, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException, so attaching
        // needs a real container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomRegisterBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // The order here decides which id is reported. For example, a layout lacking both the
            // email and the password fields fails with id holding aliuser_register_email_et,
            // because that lookup comes first.
            id = R.id.aliuser_login_mobile_clear_iv;
            // A view at this id with the wrong class passes no null check; the cast throws
            // ClassCastException before the missing-view path is reached.
            ImageView clearMobileImageView = (ImageView) rootView.findViewById(id);
            if (clearMobileImageView == null) {
                break missingId;
            }

            id = R.id.aliuser_protocol_checkbox;
            CheckBox protocolCheckBox = (CheckBox) rootView.findViewById(id);
            if (protocolCheckBox == null) {
                break missingId;
            }

            // findViewById walks the whole subtree of rootView, so views nested inside this
            // ScrollView or other containers are still found by the later lookups.
            id = R.id.aliuser_reg_scroll;
            ScrollView regScrollView = (ScrollView) rootView.findViewById(id);
            if (regScrollView == null) {
                break missingId;
            }

            id = R.id.aliuser_region_tv;
            TextView regionTextView = (TextView) rootView.findViewById(id);
            if (regionTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_register_email_et;
            EditText emailEditText = (EditText) rootView.findViewById(id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.aliuser_register_mobile_et;
            EditText mobileEditText = (EditText) rootView.findViewById(id);
            if (mobileEditText == null) {
                break missingId;
            }

            id = R.id.aliuser_register_password_et;
            EditText passwordEditText = (EditText) rootView.findViewById(id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.aliuser_register_password_tip;
            TextView passwordTipTextView = (TextView) rootView.findViewById(id);
            if (passwordTipTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_register_reg_btn;
            Button regButton = (Button) rootView.findViewById(id);
            if (regButton == null) {
                break missingId;
            }

            id = R.id.aliuser_register_reg_btn_ll;
            LinearLayout regButtonLayout = (LinearLayout) rootView.findViewById(id);
            if (regButtonLayout == null) {
                break missingId;
            }

            id = R.id.aliuser_register_send_smscode_btn;
            // A plain Button at this id would be non-null yet fail this cast with
            // ClassCastException.
            CountDownButton sendSmsCodeButton = (CountDownButton) rootView.findViewById(id);
            if (sendSmsCodeButton == null) {
                break missingId;
            }

            id = R.id.aliuser_register_send_voicecode_tv;
            TextView sendVoiceCodeTextView = (TextView) rootView.findViewById(id);
            if (sendVoiceCodeTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_register_sms_code_et;
            EditText smsCodeEditText = (EditText) rootView.findViewById(id);
            if (smsCodeEditText == null) {
                break missingId;
            }

            id = R.id.aliuser_register_voice_code_tv;
            TextView voiceCodeTextView = (TextView) rootView.findViewById(id);
            if (voiceCodeTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_register_voice_rr;
            LinearLayout voiceCodeLayout = (LinearLayout) rootView.findViewById(id);
            if (voiceCodeLayout == null) {
                break missingId;
            }

            id = R.id.aliuser_send_sms_success_tip;
            TextView smsSuccessTipTextView = (TextView) rootView.findViewById(id);
            if (smsSuccessTipTextView == null) {
                break missingId;
            }

            // The same R.id constants, such as bottom_container, icon_arrow, ll_area_code,
            // aliuser_region_tv and protocols_checkbox, are also resolved by the password-login
            // binding, so renaming one changes the lookups in both.
            id = R.id.bottom_container;
            LinearLayout bottomContainer = (LinearLayout) rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            DtIconFontTextView iconArrow = (DtIconFontTextView) rootView.findViewById(id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.ll_area_code;
            LinearLayout areaCodeLayout = (LinearLayout) rootView.findViewById(id);
            if (areaCodeLayout == null) {
                break missingId;
            }

            id = R.id.protocols_checkbox;
            // Last lookup; reaching the return below means all twenty views were found.
            LoginProtocolsCheckBox protocolsCheckBox = (LoginProtocolsCheckBox) rootView.findViewById(id);
            if (protocolsCheckBox == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a non-RelativeLayout root
            // fails with ClassCastException rather than the missing-view message.
            return new ActivitySdkCustomRegisterBinding((RelativeLayout) rootView, clearMobileImageView,
                    protocolCheckBox, regScrollView, regionTextView, emailEditText, mobileEditText,
                    passwordEditText, passwordTipTextView, regButton, regButtonLayout, sendSmsCodeButton,
                    sendVoiceCodeTextView, smsCodeEditText, voiceCodeTextView, voiceCodeLayout,
                    smsSuccessTipTextView, bottomContainer, iconArrow, areaCodeLayout, protocolsCheckBox);
        }
        // For example, a layout without the SMS success tip reaches this point with id holding
        // aliuser_send_sms_success_tip, and the message ends in id/aliuser_send_sms_success_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
