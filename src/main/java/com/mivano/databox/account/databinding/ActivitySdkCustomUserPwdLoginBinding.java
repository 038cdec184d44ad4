/*
 * Gives typed access to the views of the activity_sdk_custom_user_pwd_login layout: a
 * RelativeLayout root plus 25 child views, each in a public final field. Control runs from either
 * inflate overload into bind. bind looks up every child by id and calls the constructor only after
 * all 25 lookups succeed. Each public method first checks the shared static $surgeonFlag through
 * InstrumentAPI.support. When that reports support for the method's key, the method returns
 * whatever surgeon$dispatch yields instead of running its own body.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.ali.user.mobile.ui.widget.CircleImageView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;
import com.mivano.databox.account.widgets.LoginProtocolsCheckBox;

public final class ActivitySdkCustomUserPwdLoginBinding implements ViewBinding {
  /**
   * Static, so this one value is checked by the instance method getRoot and by the static
   * factories alike. The string key passed with it differs per method, and the Object array
   * mirrors that method's parameters, holding this for getRoot.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView aliuserContainersSv;

  @NonNull
  public final ImageView aliuserLoginAccountClearIv;

  @NonNull
  public final EditText aliuserLoginAccountEt;

  @NonNull
  public final RelativeLayout aliuserLoginAccountRl;

  @NonNull
  public final TextView aliuserLoginAccountTv;

  @NonNull
  public final CircleImageView aliuserLoginAvatar;

  @NonNull
  public final TextView aliuserLoginForgotPasswordTv;

  @NonNull
  public final LinearLayout aliuserLoginHistoryLl;

  @NonNull
  public final Button aliuserLoginLoginBtn;

  @NonNull
  public final LinearLayout aliuserLoginLoginBtnLl;

  @NonNull
  public final LinearLayout aliuserLoginNormalLl;

  @NonNull
  public final ImageView aliuserLoginPasswordClearIv;

  @NonNull
  public final EditText aliuserLoginPasswordEt;

  @NonNull
  public final ImageView aliuserLoginShowPasswordBtn;

  @NonNull
  public final TextView aliuserLoginSwitchFaceLogin;

  @NonNull
  public final TextView aliuserLoginSwitchMoreLogin;

  @NonNull
  public final TextView aliuserLoginSwitchSmslogin;

  @NonNull
  public final TextView aliuserRegTv;

  @NonNull
  public final TextView aliuserRegionTv;

  @NonNull
  public final LinearLayout aliuserUserLoginLl;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final DtIconFontTextView iconArrow;

  @NonNull
  public final LinearLayout llAreaCode;

  @NonNull
  public final LoginProtocolsCheckBox protocolsCheckbox;

  @NonNull
  public final TextView tvQrCode;

  public ActivitySdkCustomUserPwdLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView aliuserContainersSv, @NonNull ImageView aliuserLoginAccountClearIv,
      @NonNull EditText aliuserLoginAccountEt, @NonNull RelativeLayout aliuserLoginAccountRl,
      @NonNull TextView aliuserLoginAccountTv, @NonNull CircleImageView aliuserLoginAvatar,
      @NonNull TextView aliuserLoginForgotPasswordTv, @NonNull LinearLayout aliuserLoginHistoryLl,
      @NonNull Button aliuserLoginLoginBtn, @NonNull LinearLayout aliuserLoginLoginBtnLl,
      @NonNull LinearLayout aliuserLoginNormalLl,
      @NonNull ImageView aliuserLoginPasswordClearIv, @NonNull EditText aliuserLoginPasswordEt,
      @NonNull ImageView aliuserLoginShowPasswordBtn,
      @NonNull TextView aliuserLoginSwitchFaceLogin,
      @NonNull TextView aliuserLoginSwitchMoreLogin, @NonNull TextView aliuserLoginSwitchSmslogin,
      @NonNull TextView aliuserRegTv, @NonNull TextView aliuserRegionTv,
      @NonNull LinearLayout aliuserUserLoginLl, @NonNull FrameLayout bottomContainer,
      @NonNull DtIconFontTextView iconArrow, @NonNull LinearLayout llAreaCode,
      @NonNull LoginProtocolsCheckBox protocolsCheckbox, @NonNull TextView tvQrCode) {
    this.rootView = rootView;
    this.aliuserContainersSv = aliuserContainersSv;
    this.aliuserLoginAccountClearIv = aliuserLoginAccountClearIv;
    this.aliuserLoginAccountEt = aliuserLoginAccountEt;
    this.aliuserLoginAccountRl = aliuserLoginAccountRl;
    this.aliuserLoginAccountTv = aliuserLoginAccountTv;
    this.aliuserLoginAvatar = aliuserLoginAvatar;
    this.aliuserLoginForgotPasswordTv = aliuserLoginForgotPasswordTv;
    this.aliuserLoginHistoryLl = aliuserLoginHistoryLl;
    this.aliuserLoginLoginBtn = aliuserLoginLoginBtn;
    this.aliuserLoginLoginBtnLl = aliuserLoginLoginBtnLl;
    this.aliuserLoginNormalLl = aliuserLoginNormalLl;
    this.aliuserLoginPasswordClearIv = aliuserLoginPasswordClearIv;
    this.aliuserLoginPasswordEt = aliuserLoginPasswordEt;
    this.aliuserLoginShowPasswordBtn = aliuserLoginShowPasswordBtn;
    this.aliuserLoginSwitchFaceLogin = aliuserLoginSwitchFaceLogin;
    this.aliuserLoginSwitchMoreLogin = aliuserLoginSwitchMoreLogin;
    this.aliuserLoginSwitchSmslogin = aliuserLoginSwitchSmslogin;
    this.aliuserRegTv = aliuserRegTv;
    this.aliuserRegionTv = aliuserRegionTv;
    this.aliuserUserLoginLl = aliuserUserLoginLl;
    this.bottomContainer = bottomContainer;
    this.iconArrow = iconArrow;
    this.llAreaCode = llAreaCode;
    this.protocolsCheckbox = protocolsCheckbox;
    this.tvQrCode = tvQrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The result of surgeon$dispatch is cast to RelativeLayout, so whatever it returns must be a
    // RelativeLayout or null, or a ClassCastException follows.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-929612069")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-929612069", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivitySdkCustomUserPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "584120375")) {
      return (ActivitySdkCustomUserPwdLoginBinding) surgeon.surgeon$dispatch("584120375",
          new Object[]{inflater});
    }
    // Passing a null parent and false means the root is inflated without a parent and attached to
    // nothing. The caller must add getRoot() to a hierarchy, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdkCustomUserPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-80688544")) {
      return (ActivitySdkCustomUserPwdLoginBinding) surgeon.surgeon$dispatch("-80688544",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here even when attaching is requested. The parent, if given,
    // still lets LayoutInflater build layout params for the root from the layout's attributes, and
    // the attach is then done by hand below.
    View root = inflater.inflate(R.layout.activity_sdk_custom_user_pwd_login, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate, such as a view returned by an
   * include or by a fragment. The view must be a RelativeLayout and must contain all 25 ids, or an
   * exception is thrown.
   */
  @NonNull
  public static ActivitySdkCustomUserPwdLoginBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-302261063")) {
      return (ActivitySdkCustomUserPwdLoginBinding) surgeon.surgeon$dispatch("-302261063",
          new Object[]{rootView});
    }
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the code after it. The only normal
    // exit is the return at its end, so falling through the block always means one view was
    // missing.
    missingId: {
      id = R.id.aliuser_containers_sv;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when no descendant has the id. The generic return type is inferred from
      // the variable, so a view of the wrong class fails with ClassCastException rather than being
      // treated as missing.
      ScrollView aliuserContainersSv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserContainersSv == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If this second id is found but
      // aliuser_login_account_et is absent, id holds R.id.aliuser_login_account_et at the break,
      // and the message names that id alone, even if later views are also absent.
      id = R.id.aliuser_login_account_clear_iv;
      ImageView aliuserLoginAccountClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_account_et;
      EditText aliuserLoginAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountEt == null) {
        break missingId;
      }

      id = R.id.aliuser_login_account_rl;
      RelativeLayout aliuserLoginAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountRl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_account_tv;
      TextView aliuserLoginAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_avatar;
      CircleImageView aliuserLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAvatar == null) {
        break missingId;
      }

      id = R.id.aliuser_login_forgot_password_tv;
      TextView aliuserLoginForgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginForgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_history_ll;
      LinearLayout aliuserLoginHistoryLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginHistoryLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_login_btn;
      Button aliuserLoginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginLoginBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_login_btn_ll;
      LinearLayout aliuserLoginLoginBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginLoginBtnLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_normal_ll;
      LinearLayout aliuserLoginNormalLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginNormalLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_password_clear_iv;
      ImageView aliuserLoginPasswordClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginPasswordClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_password_et;
      EditText aliuserLoginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginPasswordEt == null) {
        break missingId;
      }

      id = R.id.aliuser_login_show_password_btn;
      ImageView aliuserLoginShowPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginShowPasswordBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_face_login;
      TextView aliuserLoginSwitchFaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchFaceLogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_more_login;
      TextView aliuserLoginSwitchMoreLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchMoreLogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_smslogin;
      TextView aliuserLoginSwitchSmslogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchSmslogin == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_tv;
      TextView aliuserRegTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegTv == null) {
        break missingId;
      }

      id = R.id.aliuser_region_tv;
      TextView aliuserRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegionTv == null) {
        break missingId;
      }

      id = R.id.aliuser_user_login_ll;
      LinearLayout aliuserUserLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserUserLoginLl == null) {
        break missingId;
      }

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

      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a RelativeLayout is
      // reported as ClassCastException, and only when every child was found.
      return new ActivitySdkCustomUserPwdLoginBinding((RelativeLayout) rootView, aliuserContainersSv,
          aliuserLoginAccountClearIv, aliuserLoginAccountEt, aliuserLoginAccountRl,
          aliuserLoginAccountTv, aliuserLoginAvatar, aliuserLoginForgotPasswordTv,
          aliuserLoginHistoryLl, aliuserLoginLoginBtn, aliuserLoginLoginBtnLl,
          aliuserLoginNormalLl, aliuserLoginPasswordClearIv, aliuserLoginPasswordEt,
          aliuserLoginShowPasswordBtn, aliuserLoginSwitchFaceLogin, aliuserLoginSwitchMoreLogin,
          aliuserLoginSwitchSmslogin, aliuserRegTv, aliuserRegionTv, aliuserUserLoginLl,
          bottomContainer, iconArrow, llAreaCode, protocolsCheckbox, tvQrCode);
    }
    // getResourceName turns the numeric id left in id into its full package:type/entry name for
    // the message. getResources on the root view supplies the Resources used for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException, not a checked exception, so callers
    // need no throws clause, but an incomplete layout fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
