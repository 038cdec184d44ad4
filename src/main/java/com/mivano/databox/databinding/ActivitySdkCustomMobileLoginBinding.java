/*
 * Binds the phone number login layout, a RelativeLayout root holding twenty-five required views,
 * to typed fields. These cover the number and code inputs, the send-code controls, the mode switch
 * texts, the register and region texts and the protocols checkbox. inflate builds the tree from
 * the layout resource and passes its root to bind. bind looks up every child by id in a fixed
 * order and builds the binding only when all are present; otherwise it throws NullPointerException
 * naming the first absent id. The constructor is private, so bind is the only way to create an
 * instance, and all fields are final.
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
import com.ali.user.mobile.ui.widget.CountDownButton;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.LoginProtocolsCheckBox;

public final class ActivitySdkCustomMobileLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView containerScrollView;

  /**
   * A library widget type. bind casts the found view to it, so the layout must declare this class
   * or a subclass under that id, or ClassCastException follows.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout loginButtonLayout;

  @NonNull
  public final ImageView mobileClearImage;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final LinearLayout normalLayout;

  /**
   * Typed as the library countdown button rather than Button, so callers can use that class's own
   * methods. The layout must use this class for the cast in bind to succeed.
   */
  @NonNull
  public final CountDownButton sendSmsCodeButton;

  @NonNull
  public final TextView sendVoiceCodeText;

  @NonNull
  public final TextView switchFaceLoginText;

  @NonNull
  public final TextView switchMoreLoginText;

  @NonNull
  public final TextView switchPasswordLoginText;

  @NonNull
  public final TextView voiceCodeText;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final EditText smsCodeEditText;

  /**
   * A LinearLayout found by id within the tree. It is separate from the RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView smsSuccessTipText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final DtIconFontTextView iconArrow;

  @NonNull
  public final LinearLayout llAreaCode;

  /**
   * App widget from the widgets package. Like every field here it is required, so a layout variant
   * without it cannot be bound.
   */
  @NonNull
  public final LoginProtocolsCheckBox protocolsCheckbox;

  private ActivitySdkCustomMobileLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView containerScrollView, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout historyLayout, @NonNull Button loginButton,
      @NonNull LinearLayout loginButtonLayout, @NonNull ImageView mobileClearImage,
      @NonNull EditText mobileEditText, @NonNull TextView mobileText,
      @NonNull LinearLayout normalLayout, @NonNull CountDownButton sendSmsCodeButton,
      @NonNull TextView sendVoiceCodeText, @NonNull TextView switchFaceLoginText,
      @NonNull TextView switchMoreLoginText, @NonNull TextView switchPasswordLoginText,
      @NonNull TextView voiceCodeText, @NonNull LinearLayout voiceLayout,
      @NonNull TextView registerText, @NonNull TextView regionText,
      @NonNull EditText smsCodeEditText, @NonNull LinearLayout rootLayout,
      @NonNull TextView smsSuccessTipText, @NonNull LinearLayout bottomContainer,
      @NonNull DtIconFontTextView iconArrow, @NonNull LinearLayout llAreaCode,
      @NonNull LoginProtocolsCheckBox protocolsCheckbox) {
    this.rootView = rootView;
    this.containerScrollView = containerScrollView;
    this.avatarImage = avatarImage;
    this.historyLayout = historyLayout;
    this.loginButton = loginButton;
    this.loginButtonLayout = loginButtonLayout;
    this.mobileClearImage = mobileClearImage;
    this.mobileEditText = mobileEditText;
    this.mobileText = mobileText;
    this.normalLayout = normalLayout;
    this.sendSmsCodeButton = sendSmsCodeButton;
    this.sendVoiceCodeText = sendVoiceCodeText;
    this.switchFaceLoginText = switchFaceLoginText;
    this.switchMoreLoginText = switchMoreLoginText;
    this.switchPasswordLoginText = switchPasswordLoginText;
    this.voiceCodeText = voiceCodeText;
    this.voiceLayout = voiceLayout;
    this.registerText = registerText;
    this.regionText = regionText;
    this.smsCodeEditText = smsCodeEditText;
    this.rootLayout = rootLayout;
    this.smsSuccessTipText = smsSuccessTipText;
    this.bottomContainer = bottomContainer;
    this.iconArrow = iconArrow;
    this.llAreaCode = llAreaCode;
    this.protocolsCheckbox = protocolsCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdkCustomMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout_ attributes produce no LayoutParams and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdkCustomMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes only LayoutParams. Attaching is left to
    // addView below, which throws NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.activity_sdk_custom_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdkCustomMobileLoginBinding bind(@NonNull View rootView) {
    // id is written before each findViewById call. After a break out of missingId it therefore
    // names exactly the view that came back null.
    int id;
    missingId: {
      // Lookups follow field and constructor order. Changing the order affects only which id is
      // reported when several views are missing at once, since the first miss ends the search.
      id = R.id.aliuser_containers_sv;
      ScrollView containerScrollView = (ScrollView) rootView.findViewById(id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.aliuser_login_avatar;
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
      if (avatarImage == null) {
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

      id = R.id.aliuser_login_mobile_clear_iv;
      ImageView mobileClearImage = (ImageView) rootView.findViewById(id);
      if (mobileClearImage == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_et;
      EditText mobileEditText = (EditText) rootView.findViewById(id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_tv;
      TextView mobileText = (TextView) rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.aliuser_login_normal_ll;
      LinearLayout normalLayout = (LinearLayout) rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_smscode_btn;
      // findViewById returns a plain View. A view under this id of a class other than the
      // countdown button throws ClassCastException here, not the NullPointerException used for
      // missing views.
      CountDownButton sendSmsCodeButton = (CountDownButton) rootView.findViewById(id);
      if (sendSmsCodeButton == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_voicecode_tv;
      TextView sendVoiceCodeText = (TextView) rootView.findViewById(id);
      if (sendVoiceCodeText == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_face_login;
      TextView switchFaceLoginText = (TextView) rootView.findViewById(id);
      if (switchFaceLoginText == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_more_login;
      TextView switchMoreLoginText = (TextView) rootView.findViewById(id);
      if (switchMoreLoginText == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_pwdlogin;
      TextView switchPasswordLoginText = (TextView) rootView.findViewById(id);
      if (switchPasswordLoginText == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_code_tv;
      TextView voiceCodeText = (TextView) rootView.findViewById(id);
      if (voiceCodeText == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_rr;
      LinearLayout voiceLayout = (LinearLayout) rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_tv;
      TextView registerText = (TextView) rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.aliuser_region_tv;
      TextView regionText = (TextView) rootView.findViewById(id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.aliuser_register_sms_code_et;
      EditText smsCodeEditText = (EditText) rootView.findViewById(id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      id = R.id.aliuser_root_ll;
      LinearLayout rootLayout = (LinearLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.aliuser_send_sms_success_tip;
      TextView smsSuccessTipText = (TextView) rootView.findViewById(id);
      if (smsSuccessTipText == null) {
        break missingId;
      }

      // bottom_container and protocols_checkbox are also bound by the one-key login binding. Each
      // bind searches only the root it is given, so the shared id names resolve within separate
      // trees.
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
      LinearLayout llAreaCode = (LinearLayout) rootView.findViewById(id);
      if (llAreaCode == null) {
        break missingId;
      }

      id = R.id.protocols_checkbox;
      // The last lookup. If it succeeds, all twenty-five required views are known to be present.
      LoginProtocolsCheckBox protocolsCheckbox = (LoginProtocolsCheckBox) rootView.findViewById(id);
      if (protocolsCheckbox == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The outer view is cast, not looked up, so a root
      // that is not a RelativeLayout throws ClassCastException here.
      return new ActivitySdkCustomMobileLoginBinding((RelativeLayout) rootView, containerScrollView,
          avatarImage, historyLayout, loginButton, loginButtonLayout, mobileClearImage, mobileEditText,
          mobileText, normalLayout, sendSmsCodeButton, sendVoiceCodeText, switchFaceLoginText,
          switchMoreLoginText, switchPasswordLoginText, voiceCodeText, voiceLayout, registerText,
          regionText, smsCodeEditText, rootLayout, smsSuccessTipText, bottomContainer, iconArrow,
          llAreaCode, protocolsCheckbox);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message. An id
    // missing from the resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
