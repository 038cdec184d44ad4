/*
 * Gives typed access to the twenty-four views of the account-and-password login layout under a
 * RelativeLayout root, including a CircleImageView avatar, a DtIconFontTextView arrow and a
 * LoginProtocolsCheckBox. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each id in a fixed sequence and constructs the holder only when all are present;
 * the first absent id ends the search with a NullPointerException naming it. Several ids are
 * shared with the registration binding, so both bindings resolve the same R.id constants for the
 * region, arrow, area-code, bottom-container and protocol views.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ali.user.mobile.ui.widget.CircleImageView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.LoginProtocolsCheckBox;

/**
 * Contains references to the layout's views and has factory methods for inflating the layout.
 */
public final class ActivitySdkCustomUserPwdLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ScrollView containersScrollView;

    @NonNull
    public final ImageView accountClearImageView;

    @NonNull
    public final EditText accountEditText;

    /**
     * A RelativeLayout found by id inside the RelativeLayout root, so it is a separate container
     * from rootView.
     */
    @NonNull
    public final RelativeLayout accountLayout;

    @NonNull
    public final TextView accountTextView;

    /**
     * Typed as CircleImageView from the login SDK widget package, so the layout must declare that
     * class at aliuser_login_avatar for bind's cast to pass.
     */
    @NonNull
    public final CircleImageView avatarImageView;

    @NonNull
    public final TextView forgotPasswordTextView;

    /**
     * LinearLayout from aliuser_login_history_ll; bind requires it whether or not it is shown.
     */
    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final LinearLayout loginButtonLayout;

    @NonNull
    public final LinearLayout normalLayout;

    @NonNull
    public final ImageView passwordClearImageView;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final ImageView showPasswordImageView;

    @NonNull
    public final TextView switchFaceLoginTextView;

    @NonNull
    public final TextView switchMoreLoginTextView;

    @NonNull
    public final TextView switchSmsLoginTextView;

    @NonNull
    public final TextView regTextView;

    @NonNull
    public final TextView regionTextView;

    @NonNull
    public final LinearLayout userLoginLayout;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final DtIconFontTextView iconArrow;

    @NonNull
    public final LinearLayout areaCodeLayout;

    @NonNull
    public final LoginProtocolsCheckBox protocolsCheckBox;

    /**
     * Private; only bind calls it, after every argument has passed its null check, so the non-null
     * annotations hold for each field.
     */
    private ActivitySdkCustomUserPwdLoginBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull ScrollView containersScrollView,
                                                 @NonNull ImageView accountClearImageView, @NonNull EditText accountEditText,
                                                 @NonNull RelativeLayout accountLayout, @NonNull TextView accountTextView,
                                                 @NonNull CircleImageView avatarImageView,
                                                 @NonNull TextView forgotPasswordTextView,
                                                 @NonNull LinearLayout historyLayout, @NonNull Button loginButton,
                                                 @NonNull LinearLayout loginButtonLayout,
                                                 @NonNull LinearLayout normalLayout,
                                                 @NonNull ImageView passwordClearImageView,
                                                 @NonNull EditText passwordEditText, @NonNull ImageView showPasswordImageView,
                                                 @NonNull TextView switchFaceLoginTextView,
                                                 @NonNull TextView switchMoreLoginTextView,
                                                 @NonNull TextView switchSmsLoginTextView,
                                                 @NonNull TextView regTextView, @NonNull TextView regionTextView,
                                                 @NonNull LinearLayout userLoginLayout,
                                                 @NonNull LinearLayout bottomContainer,
                                                 @NonNull DtIconFontTextView iconArrow,
                                                 @NonNull LinearLayout areaCodeLayout,
                                                 @NonNull LoginProtocolsCheckBox protocolsCheckBox) {
        this.rootView = rootView;
        this.containersScrollView = containersScrollView;
        this.accountClearImageView = accountClearImageView;
        this.accountEditText = accountEditText;
        this.accountLayout = accountLayout;
        this.accountTextView = accountTextView;
        this.avatarImageView = avatarImageView;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.historyLayout = historyLayout;
        this.loginButton = loginButton;
        this.loginButtonLayout = loginButtonLayout;
        this.normalLayout = normalLayout;
        this.passwordClearImageView = passwordClearImageView;
        this.passwordEditText = passwordEditText;
        this.showPasswordImageView = showPasswordImageView;
        this.switchFaceLoginTextView = switchFaceLoginTextView;
        this.switchMoreLoginTextView = switchMoreLoginTextView;
        this.switchSmsLoginTextView = switchSmsLoginTextView;
        this.regTextView = regTextView;
        this.regionTextView = regionTextView;
        this.userLoginLayout = userLoginLayout;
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
    public static ActivitySdkCustomUserPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root has no container and no layout
        // params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomUserPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can generate its kind of layout params. Attachment
        // stays false because inflate with true would return the parent, not the inflated root
        // that bind needs.
        View root = inflater.inflate(R.layout.activity_sdk_custom_user_pwd_login, parent, false);
        // When attaching, parent must be non-null; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomUserPwdLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Lookups follow field order and stop at the first gap. For example, if both the
            // avatar and the login button are absent, id holds aliuser_login_avatar when the block
            // is left, and the button is never checked.
            id = R.id.aliuser_containers_sv;
            // A view present at this id but of another class throws ClassCastException here
            // instead of reaching the missing-view message.
            ScrollView containersScrollView = (ScrollView) rootView.findViewById(id);
            if (containersScrollView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_account_clear_iv;
            ImageView accountClearImageView = (ImageView) rootView.findViewById(id);
            if (accountClearImageView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_account_et;
            EditText accountEditText = (EditText) rootView.findViewById(id);
            if (accountEditText == null) {
                break missingId;
            }

            id = R.id.aliuser_login_account_rl;
            RelativeLayout accountLayout = (RelativeLayout) rootView.findViewById(id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.aliuser_login_account_tv;
            TextView accountTextView = (TextView) rootView.findViewById(id);
            if (accountTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_avatar;
            // A plain ImageView at aliuser_login_avatar would pass findViewById but fail this
            // cast.
            CircleImageView avatarImageView = (CircleImageView) rootView.findViewById(id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_forgot_password_tv;
            TextView forgotPasswordTextView = (TextView) rootView.findViewById(id);
            if (forgotPasswordTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_history_ll;
            LinearLayout historyLayout = (LinearLayout) rootView.findViewById(id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.aliuser_login_login_btn;
            Button loginButton = (Button) rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.aliuser_login_login_btn_ll;
            LinearLayout loginButtonLayout = (LinearLayout) rootView.findViewById(id);
            if (loginButtonLayout == null) {
                break missingId;
            }

            id = R.id.aliuser_login_normal_ll;
            LinearLayout normalLayout = (LinearLayout) rootView.findViewById(id);
            if (normalLayout == null) {
                break missingId;
            }

            id = R.id.aliuser_login_password_clear_iv;
            ImageView passwordClearImageView = (ImageView) rootView.findViewById(id);
            if (passwordClearImageView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_password_et;
            EditText passwordEditText = (EditText) rootView.findViewById(id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.aliuser_login_show_password_btn;
            // The cast is to ImageView, so a Button at this id would fail with ClassCastException
            // despite the _btn suffix.
            ImageView showPasswordImageView = (ImageView) rootView.findViewById(id);
            if (showPasswordImageView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_switch_face_login;
            TextView switchFaceLoginTextView = (TextView) rootView.findViewById(id);
            if (switchFaceLoginTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_switch_more_login;
            TextView switchMoreLoginTextView = (TextView) rootView.findViewById(id);
            if (switchMoreLoginTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_login_switch_smslogin;
            TextView switchSmsLoginTextView = (TextView) rootView.findViewById(id);
            if (switchSmsLoginTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_reg_tv;
            TextView regTextView = (TextView) rootView.findViewById(id);
            if (regTextView == null) {
                break missingId;
            }

            // Same R.id constant the registration binding resolves; renaming the id in resources
            // changes both lookups.
            id = R.id.aliuser_region_tv;
            TextView regionTextView = (TextView) rootView.findViewById(id);
            if (regionTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_user_login_ll;
            LinearLayout userLoginLayout = (LinearLayout) rootView.findViewById(id);
            if (userLoginLayout == null) {
                break missingId;
            }

            // The last four lookups use ids without the aliuser prefix and are shared with the
            // registration binding.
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
            LoginProtocolsCheckBox protocolsCheckBox = (LoginProtocolsCheckBox) rootView.findViewById(id);
            if (protocolsCheckBox == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a RelativeLayout throws
            // ClassCastException only after all twenty-four views were found.
            return new ActivitySdkCustomUserPwdLoginBinding((RelativeLayout) rootView, containersScrollView,
                    accountClearImageView, accountEditText, accountLayout, accountTextView, avatarImageView,
                    forgotPasswordTextView, historyLayout, loginButton, loginButtonLayout, normalLayout,
                    passwordClearImageView, passwordEditText, showPasswordImageView, switchFaceLoginTextView,
                    switchMoreLoginTextView, switchSmsLoginTextView, regTextView, regionTextView,
                    userLoginLayout, bottomContainer, iconArrow, areaCodeLayout, protocolsCheckBox);
        }
        // Only reachable through a break, so id names the failed lookup. For example, a missing
        // forgot-password view yields a message ending in id/aliuser_login_forgot_password_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
