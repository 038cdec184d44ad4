/*
 * Binds the one-key login layout, a FrameLayout root with twelve required views, to typed fields
 * for its texts, button, layouts, scroll view and protocols checkbox. inflate builds the tree and
 * passes its root to bind. bind resolves each id in turn and either returns the binding or throws
 * NullPointerException with the first missing id's resource name. The constructor is private, so
 * construction happens only through bind.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.LoginProtocolsCheckBox;

public final class ActivitySdkCustomOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView alipayLoginText;

  @NonNull
  public final LinearLayout bottomAreaLayout;

  @NonNull
  public final Button oneKeyLoginButton;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView switchRecommendLoginText;

  @NonNull
  public final LinearLayout userLoginLayout;

  /**
   * Same id name as in the phone number login binding. The lookup is scoped to this binding's own
   * tree, so the two do not interfere.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Required app widget. The layout must declare LoginProtocolsCheckBox or a subclass under
   * protocols_checkbox for the cast in bind to succeed.
   */
  @NonNull
  public final LoginProtocolsCheckBox protocolsCheckbox;

  @NonNull
  public final TextView tvPhoneProvider;

  private ActivitySdkCustomOneKeyLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountText, @NonNull TextView alipayLoginText,
      @NonNull LinearLayout bottomAreaLayout, @NonNull Button oneKeyLoginButton,
      @NonNull TextView menuText, @NonNull TextView protocolText, @NonNull ScrollView scrollView,
      @NonNull TextView switchRecommendLoginText, @NonNull LinearLayout userLoginLayout,
      @NonNull LinearLayout bottomContainer, @NonNull LoginProtocolsCheckBox protocolsCheckbox,
      @NonNull TextView tvPhoneProvider) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.alipayLoginText = alipayLoginText;
    this.bottomAreaLayout = bottomAreaLayout;
    this.oneKeyLoginButton = oneKeyLoginButton;
    this.menuText = menuText;
    this.protocolText = protocolText;
    this.scrollView = scrollView;
    this.switchRecommendLoginText = switchRecommendLoginText;
    this.userLoginLayout = userLoginLayout;
    this.bottomContainer = bottomContainer;
    this.protocolsCheckbox = protocolsCheckbox;
    this.tvPhoneProvider = tvPhoneProvider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdkCustomOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams, and the caller must
    // attach or set the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdkCustomOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here. addView below requires it to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sdk_custom_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdkCustomOneKeyLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break out of missingId the exception can name
    // the first view that was absent.
    int id;
    missingId: {
      id = R.id.aliuser_onekey_login_account_tv;
      TextView accountText = (TextView) rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.aliuser_onekey_login_alipay_login_tv;
      TextView alipayLoginText = (TextView) rootView.findViewById(id);
      if (alipayLoginText == null) {
        break missingId;
      }

      id = R.id.aliuser_onekey_login_bottom_area;
      LinearLayout bottomAreaLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomAreaLayout == null) {
        break missingId;
      }

      id = R.id.aliuser_onekey_login_btn;
      // The view under this id must be a Button or a subclass. A plain TextView there fails with
      // ClassCastException rather than the missing-view NullPointerException.
      Button oneKeyLoginButton = (Button) rootView.findViewById(id);
      if (oneKeyLoginButton == null) {
        break missingId;
      }

      id = R.id.aliuser_onekey_login_menu;
      TextView menuText = (TextView) rootView.findViewById(id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.aliuser_onekey_login_protocol;
      TextView protocolText = (TextView) rootView.findViewById(id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_scroll;
      // findViewById searches the whole subtree under rootView, so this scroll view need not be a
      // direct child of the FrameLayout root.
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.aliuser_switch_recommend_login;
      TextView switchRecommendLoginText = (TextView) rootView.findViewById(id);
      if (switchRecommendLoginText == null) {
        break missingId;
      }

      id = R.id.aliuser_user_login_ll;
      LinearLayout userLoginLayout = (LinearLayout) rootView.findViewById(id);
      if (userLoginLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = (LinearLayout) rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.protocols_checkbox;
      LoginProtocolsCheckBox protocolsCheckbox = (LoginProtocolsCheckBox) rootView.findViewById(id);
      if (protocolsCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_phone_provider;
      TextView tvPhoneProvider = (TextView) rootView.findViewById(id);
      if (tvPhoneProvider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ActivitySdkCustomOneKeyLoginBinding((FrameLayout) rootView, accountText,
          alipayLoginText, bottomAreaLayout, oneKeyLoginButton, menuText, protocolText, scrollView,
          switchRecommendLoginText, userLoginLayout, bottomContainer, protocolsCheckbox,
          tvPhoneProvider);
    }
    // Only the first missing id is reported. After the layout is fixed, a later call may stop at
    // another missing view further down the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
