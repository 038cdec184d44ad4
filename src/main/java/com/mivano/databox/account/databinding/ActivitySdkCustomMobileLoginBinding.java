/*
 * Holds typed references to the twenty-eight child views of the custom mobile-login layout plus
 * its RelativeLayout root, so a login screen can wire its inputs, buttons and text views once
 * instead of searching the view tree each time. Both inflate overloads end in bind, and bind can
 * also take a root that was inflated elsewhere. bind checks that every view is present and only
 * then calls the constructor, so a binding built that way never holds a null field. Each method
 * other than the constructor first lets the static hot-patch hook claim the call by that method's
 * key, and runs its own body only if the hook declines.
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
import com.ali.user.mobile.ui.widget.CountDownButton;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;
import com.mivano.databox.account.widgets.LoginProtocolsCheckBox;

public final class ActivitySdkCustomMobileLoginBinding implements ViewBinding {
  // Hot-patch hook; each method dispatches to it when a patch supports that method.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root view returned by getRoot. bind casts its argument to RelativeLayout only after every
   * lookup succeeds, so a root of another class throws ClassCastException at that point instead of
   * the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView aliuserContainersSv;

  @NonNull
  public final CircleImageView aliuserLoginAvatar;

  @NonNull
  public final LinearLayout aliuserLoginHistoryLl;

  @NonNull
  public final Button aliuserLoginLoginBtn;

  @NonNull
  public final LinearLayout aliuserLoginLoginBtnLl;

  @NonNull
  public final ImageView aliuserLoginMobileClearIv;

  @NonNull
  public final EditText aliuserLoginMobileEt;

  @NonNull
  public final TextView aliuserLoginMobileTv;

  @NonNull
  public final LinearLayout aliuserLoginNormalLl;

  /**
   * Declared as CountDownButton rather than a plain Button, so the view under this ID in the
   * layout must be of that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CountDownButton aliuserLoginSendSmscodeBtn;

  @NonNull
  public final TextView aliuserLoginSendVoicecodeTv;

  @NonNull
  public final TextView aliuserLoginSwitchFaceLogin;

  @NonNull
  public final TextView aliuserLoginSwitchMoreLogin;

  @NonNull
  public final TextView aliuserLoginSwitchPwdlogin;

  @NonNull
  public final TextView aliuserLoginVoiceCodeTv;

  @NonNull
  public final LinearLayout aliuserLoginVoiceRr;

  @NonNull
  public final TextView aliuserRegTv;

  @NonNull
  public final TextView aliuserRegionTv;

  @NonNull
  public final EditText aliuserRegisterSmsCodeEt;

  @NonNull
  public final LinearLayout aliuserRootLl;

  @NonNull
  public final TextView aliuserSendSmsSuccessTip;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final DtIconFontTextView iconArrow;

  @NonNull
  public final LinearLayout llAreaCode;

  /**
   * Typed as the app's own LoginProtocolsCheckBox widget. Like every other field here it is
   * required, so a layout without it cannot be bound.
   */
  @NonNull
  public final LoginProtocolsCheckBox protocolsCheckbox;

  @NonNull
  public final TextView tvActionLoginPwd;

  @NonNull
  public final TextView tvActionProblem;

  @NonNull
  public final TextView tvQrCode;

  /**
   * Assigns all twenty-nine references without checking them. The parameter order must match the
   * argument order in bind's final call, because many neighbouring parameters share a type, such
   * as TextView or LinearLayout, and swapping two of them would still compile while wiring the
   * wrong views.
   */
  public ActivitySdkCustomMobileLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView aliuserContainersSv, @NonNull CircleImageView aliuserLoginAvatar,
      @NonNull LinearLayout aliuserLoginHistoryLl, @NonNull Button aliuserLoginLoginBtn,
      @NonNull LinearLayout aliuserLoginLoginBtnLl, @NonNull ImageView aliuserLoginMobileClearIv,
      @NonNull EditText aliuserLoginMobileEt, @NonNull TextView aliuserLoginMobileTv,
      @NonNull LinearLayout aliuserLoginNormalLl,
      @NonNull CountDownButton aliuserLoginSendSmscodeBtn,
      @NonNull TextView aliuserLoginSendVoicecodeTv, @NonNull TextView aliuserLoginSwitchFaceLogin,
      @NonNull TextView aliuserLoginSwitchMoreLogin, @NonNull TextView aliuserLoginSwitchPwdlogin,
      @NonNull TextView aliuserLoginVoiceCodeTv, @NonNull LinearLayout aliuserLoginVoiceRr,
      @NonNull TextView aliuserRegTv, @NonNull TextView aliuserRegionTv,
      @NonNull EditText aliuserRegisterSmsCodeEt, @NonNull LinearLayout aliuserRootLl,
      @NonNull TextView aliuserSendSmsSuccessTip, @NonNull FrameLayout bottomContainer,
      @NonNull DtIconFontTextView iconArrow, @NonNull LinearLayout llAreaCode,
      @NonNull LoginProtocolsCheckBox protocolsCheckbox, @NonNull TextView tvActionLoginPwd,
      @NonNull TextView tvActionProblem, @NonNull TextView tvQrCode) {
    this.rootView = rootView;
    this.aliuserContainersSv = aliuserContainersSv;
    this.aliuserLoginAvatar = aliuserLoginAvatar;
    this.aliuserLoginHistoryLl = aliuserLoginHistoryLl;
    this.aliuserLoginLoginBtn = aliuserLoginLoginBtn;
    this.aliuserLoginLoginBtnLl = aliuserLoginLoginBtnLl;
    this.aliuserLoginMobileClearIv = aliuserLoginMobileClearIv;
    this.aliuserLoginMobileEt = aliuserLoginMobileEt;
    this.aliuserLoginMobileTv = aliuserLoginMobileTv;
    this.aliuserLoginNormalLl = aliuserLoginNormalLl;
    this.aliuserLoginSendSmscodeBtn = aliuserLoginSendSmscodeBtn;
    this.aliuserLoginSendVoicecodeTv = aliuserLoginSendVoicecodeTv;
    this.aliuserLoginSwitchFaceLogin = aliuserLoginSwitchFaceLogin;
    this.aliuserLoginSwitchMoreLogin = aliuserLoginSwitchMoreLogin;
    this.aliuserLoginSwitchPwdlogin = aliuserLoginSwitchPwdlogin;
    this.aliuserLoginVoiceCodeTv = aliuserLoginVoiceCodeTv;
    this.aliuserLoginVoiceRr = aliuserLoginVoiceRr;
    this.aliuserRegTv = aliuserRegTv;
    this.aliuserRegionTv = aliuserRegionTv;
    this.aliuserRegisterSmsCodeEt = aliuserRegisterSmsCodeEt;
    this.aliuserRootLl = aliuserRootLl;
    this.aliuserSendSmsSuccessTip = aliuserSendSmsSuccessTip;
    this.bottomContainer = bottomContainer;
    this.iconArrow = iconArrow;
    this.llAreaCode = llAreaCode;
    this.protocolsCheckbox = protocolsCheckbox;
    this.tvActionLoginPwd = tvActionLoginPwd;
    this.tvActionProblem = tvActionProblem;
    this.tvQrCode = tvQrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook claims this key, its result is cast to RelativeLayout; a patch returning any
    // other type would fail at this cast.
    if (InstrumentAPI.support(surgeon, "-846328691")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-846328691", new Object[]{this});
    }
    // Otherwise the same root captured by bind is returned on every call.
    return rootView;
  }

  @NonNull
  public static ActivitySdkCustomMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1897479973")) {
      return (ActivitySdkCustomMobileLoginBinding) surgeon.surgeon$dispatch("1897479973",
          new Object[]{inflater});
    }
    // Shorthand for inflating with no parent and no attachment; the returned root is detached and
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdkCustomMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1385007800")) {
      return (ActivitySdkCustomMobileLoginBinding) surgeon.surgeon$dispatch("1385007800",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here even when the caller asked to attach. parent is still
    // passed so the inflater can derive layout params from it, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.activity_sdk_custom_mobile_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent is accepted only when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only when all
   * twenty-eight are present. The first absent view aborts the lookups with a NullPointerException
   * that names it.
   */
  @NonNull
  public static ActivitySdkCustomMobileLoginBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1684028481")) {
      return (ActivitySdkCustomMobileLoginBinding) surgeon.surgeon$dispatch("-1684028481",
          new Object[]{rootView});
    }
    // id is reassigned before every lookup so that, when one returns null and breaks out of the
    // labeled block, it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.aliuser_containers_sv;
      // Each result is assigned to its declared type. A view under this ID of an unrelated class
      // fails with ClassCastException rather than the missing-view error.
      ScrollView aliuserContainersSv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserContainersSv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_avatar;
      CircleImageView aliuserLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAvatar == null) {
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

      id = R.id.aliuser_login_mobile_clear_iv;
      ImageView aliuserLoginMobileClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_et;
      EditText aliuserLoginMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileEt == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_tv;
      TextView aliuserLoginMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_normal_ll;
      LinearLayout aliuserLoginNormalLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginNormalLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_smscode_btn;
      // The SDK widget types here, like CountDownButton, must match the classes the layout
      // actually uses for these IDs, or the assignment fails as described above.
      CountDownButton aliuserLoginSendSmscodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSendSmscodeBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_voicecode_tv;
      TextView aliuserLoginSendVoicecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSendVoicecodeTv == null) {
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

      id = R.id.aliuser_login_switch_pwdlogin;
      TextView aliuserLoginSwitchPwdlogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchPwdlogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_code_tv;
      TextView aliuserLoginVoiceCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginVoiceCodeTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_rr;
      LinearLayout aliuserLoginVoiceRr = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginVoiceRr == null) {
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

      id = R.id.aliuser_register_sms_code_et;
      EditText aliuserRegisterSmsCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSmsCodeEt == null) {
        break missingId;
      }

      // Order matters only for reporting: when several views are missing, the exception names
      // whichever comes first in this sequence.
      id = R.id.aliuser_root_ll;
      LinearLayout aliuserRootLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRootLl == null) {
        break missingId;
      }

      id = R.id.aliuser_send_sms_success_tip;
      TextView aliuserSendSmsSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (aliuserSendSmsSuccessTip == null) {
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
      // The app-level checkbox widget is looked up like the SDK views, with the same type and
      // presence rules.
      LoginProtocolsCheckBox protocolsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (protocolsCheckbox == null) {
        break missingId;
      }

      id = R.id.tvActionLoginPwd;
      TextView tvActionLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLoginPwd == null) {
        break missingId;
      }

      id = R.id.tvActionProblem;
      TextView tvActionProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvActionProblem == null) {
        break missingId;
      }

      // Last lookup. A layout missing only this view still runs all twenty-seven earlier lookups
      // before failing here.
      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The arguments follow the constructor's
      // parameter order exactly, so adding or removing a view means changing both places together.
      return new ActivitySdkCustomMobileLoginBinding((RelativeLayout) rootView, aliuserContainersSv,
          aliuserLoginAvatar, aliuserLoginHistoryLl, aliuserLoginLoginBtn, aliuserLoginLoginBtnLl,
          aliuserLoginMobileClearIv, aliuserLoginMobileEt, aliuserLoginMobileTv,
          aliuserLoginNormalLl, aliuserLoginSendSmscodeBtn, aliuserLoginSendVoicecodeTv,
          aliuserLoginSwitchFaceLogin, aliuserLoginSwitchMoreLogin, aliuserLoginSwitchPwdlogin,
          aliuserLoginVoiceCodeTv, aliuserLoginVoiceRr, aliuserRegTv, aliuserRegionTv,
          aliuserRegisterSmsCodeEt, aliuserRootLl, aliuserSendSmsSuccessTip, bottomContainer,
          iconArrow, llAreaCode, protocolsCheckbox, tvActionLoginPwd, tvActionProblem, tvQrCode);
    }
    // Example: with every view present except bottom_container, id is R.id.bottom_container here,
    // and getResourceName yields a package:id/bottom_container name. The exception message is then
    // the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
