/*
 * Wraps the activity_login layout: inflate builds the view tree and hands it to bind. bind finds
 * the splash include and two ViewStubs by id and throws if any of them is absent. It then stores
 * them, with the FrameLayout root, in final fields that callers use directly.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutSplashBinding layoutSplash;

  /**
   * A ViewStub stays an empty placeholder until it is inflated, and inflating it removes it from
   * the hierarchy. This field keeps pointing at the stub, not at the content that replaces it.
   */
  @NonNull
  public final ViewStub llLoginForbiddenContainer;

  @NonNull
  public final ViewStub llLoginInvitationCodeContainer;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSplashBinding layoutSplash, @NonNull ViewStub llLoginForbiddenContainer,
      @NonNull ViewStub llLoginInvitationCodeContainer) {
    this.rootView = rootView;
    this.layoutSplash = layoutSplash;
    this.llLoginForbiddenContainer = llLoginForbiddenContainer;
    this.llLoginInvitationCodeContainer = llLoginInvitationCodeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves this block, id names the
    // first missing view, checked in the order: splash, forbidden stub, invitation stub.
    missingId: {
      id = R.id.layout_splash;
      View layoutSplash = rootView.findViewById(id);
      if (layoutSplash == null) {
        break missingId;
      }
      // The splash view is handed to its own binding only after the null check, so
      // LayoutSplashBinding.bind never receives null.
      LayoutSplashBinding binding_layoutSplash = LayoutSplashBinding.bind(layoutSplash);

      id = R.id.ll_login_forbidden_container;
      ViewStub llLoginForbiddenContainer = (ViewStub) rootView.findViewById(id);
      if (llLoginForbiddenContainer == null) {
        break missingId;
      }

      id = R.id.ll_login_invitation_code_container;
      ViewStub llLoginInvitationCodeContainer = (ViewStub) rootView.findViewById(id);
      if (llLoginInvitationCodeContainer == null) {
        break missingId;
      }

      return new ActivityLoginBinding((FrameLayout) rootView, binding_layoutSplash,
          llLoginForbiddenContainer, llLoginInvitationCodeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
