/*
 * Wraps the custom login-oauth layout, a LinearLayout root holding four ImageViews, as public
 * final fields. inflate always ends in bind, which looks the four images up in a fixed order and
 * constructs the binding only when each one is present. Otherwise it throws with the missing id's
 * name. Each method first reads the shared static $surgeonFlag and, if InstrumentAPI.support
 * accepts it for the method's key, returns the surgeon$dispatch result in place of its own logic.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class LayoutCustomLoginOauthBinding implements ViewBinding {
  /**
   * Static and shared by every instance; each call copies it to a local, so the support check and
   * the dispatch see the same value.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgAliPay;

  @NonNull
  public final ImageView imgDingTalk;

  @NonNull
  public final ImageView imgTaoBao;

  @NonNull
  public final ImageView imgWechat;

  /**
   * Stores the five references without checking them; only bind verifies that each image was
   * found.
   */
  public LayoutCustomLoginOauthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAliPay, @NonNull ImageView imgDingTalk, @NonNull ImageView imgTaoBao,
      @NonNull ImageView imgWechat) {
    this.rootView = rootView;
    this.imgAliPay = imgAliPay;
    this.imgDingTalk = imgDingTalk;
    this.imgTaoBao = imgTaoBao;
    this.imgWechat = imgWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-72467946")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-72467946", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutCustomLoginOauthBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "540492325")) {
      return (LayoutCustomLoginOauthBinding) surgeon.surgeon$dispatch("540492325",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLoginOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1699428812")) {
      return (LayoutCustomLoginOauthBinding) surgeon.surgeon$dispatch("-1699428812",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater never attaches; attaching is done by hand so the returned view is the layout
    // root. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_login_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLoginOauthBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1050578683")) {
      return (LayoutCustomLoginOauthBinding) surgeon.surgeon$dispatch("1050578683",
          new Object[]{rootView});
    }
    int id;
    // Each lookup first stores its id, so a break leaves the id of the first absent image. For
    // example, a missing imgTaoBao stops the search before imgWechat and is the one reported.
    missingId: {
      id = R.id.imgAliPay;
      ImageView imgAliPay = ViewBindings.findChildViewById(rootView, id);
      if (imgAliPay == null) {
        break missingId;
      }

      id = R.id.imgDingTalk;
      ImageView imgDingTalk = ViewBindings.findChildViewById(rootView, id);
      if (imgDingTalk == null) {
        break missingId;
      }

      id = R.id.imgTaoBao;
      ImageView imgTaoBao = ViewBindings.findChildViewById(rootView, id);
      if (imgTaoBao == null) {
        break missingId;
      }

      id = R.id.imgWechat;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new LayoutCustomLoginOauthBinding((LinearLayout) rootView, imgAliPay, imgDingTalk,
          imgTaoBao, imgWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
