/*
 * Binds the sign-in home section to typed fields: ten views made up of three images, two
 * LinearLayouts and five text views. As in the share-update section, inflate merges the layout
 * into a required parent and binds that parent, so getRoot returns the caller's parent. bind
 * checks all ten views in a fixed order and throws with the name of the first one missing. No
 * nested bindings are built, so every field comes from a plain id lookup under the root. Each
 * method first defers to the ISurgeon hook when the hook reports support for that method's key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionSignInBinding implements ViewBinding {
  /**
   * Same hook pattern: a supported key makes the method return the result of surgeon$dispatch
   * instead of running its body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSignInSubDescIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSignInSubDesc;

  @NonNull
  public final TextView tvSignInAction;

  @NonNull
  public final TextView tvSignInDay;

  @NonNull
  public final TextView tvSignInDayBig;

  @NonNull
  public final TextView tvSignInDesc;

  @NonNull
  public final TextView tvSignInSubDesc;

  /**
   * Only stores the references it is given. Nothing is checked here, so code that calls this
   * constructor directly skips the null checks that bind performs.
   */
  public ItemHomeSectionSignInBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSignInSubDescIcon,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSignInSubDesc,
      @NonNull TextView tvSignInAction, @NonNull TextView tvSignInDay,
      @NonNull TextView tvSignInDayBig, @NonNull TextView tvSignInDesc,
      @NonNull TextView tvSignInSubDesc) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.ivSignInSubDescIcon = ivSignInSubDescIcon;
    this.layoutContent = layoutContent;
    this.layoutSignInSubDesc = layoutSignInSubDesc;
    this.tvSignInAction = tvSignInAction;
    this.tvSignInDay = tvSignInDay;
    this.tvSignInDayBig = tvSignInDayBig;
    this.tvSignInDesc = tvSignInDesc;
    this.tvSignInSubDesc = tvSignInSubDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1079291243")) {
      return (View) surgeon.surgeon$dispatch("1079291243", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionSignInBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1309911550")) {
      return (ItemHomeSectionSignInBinding) surgeon.surgeon$dispatch("-1309911550",
          new Object[]{inflater, parent});
    }
    // The layout goes straight into parent, so a null parent is rejected up front with the name
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent. The inflater's return value is
    // dropped because bind searches parent.
    inflater.inflate(R.layout.item_home_section_sign_in, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionSignInBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-191657501")) {
      return (ItemHomeSectionSignInBinding) surgeon.surgeon$dispatch("-191657501",
          new Object[]{rootView});
    }
    // id is reassigned before every lookup so that, after a break, it identifies the missing view
    // for the error message.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSignInSubDescIcon;
      ImageView ivSignInSubDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInSubDescIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutSignInSubDesc;
      LinearLayout layoutSignInSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInSubDesc == null) {
        break missingId;
      }

      id = R.id.tvSignInAction;
      TextView tvSignInAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInAction == null) {
        break missingId;
      }

      id = R.id.tvSignInDay;
      TextView tvSignInDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInDay == null) {
        break missingId;
      }

      id = R.id.tvSignInDayBig;
      TextView tvSignInDayBig = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInDayBig == null) {
        break missingId;
      }

      id = R.id.tvSignInDesc;
      TextView tvSignInDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInDesc == null) {
        break missingId;
      }

      id = R.id.tvSignInSubDesc;
      TextView tvSignInSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInSubDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The rootView passed in becomes the root as is,
      // with no cast, so any View type is accepted.
      return new ItemHomeSectionSignInBinding(rootView, ivBackground, ivIcon, ivSignInSubDescIcon,
          layoutContent, layoutSignInSubDesc, tvSignInAction, tvSignInDay, tvSignInDayBig,
          tvSignInDesc, tvSignInSubDesc);
    }
    // If ivBackground, ivIcon and ivSignInSubDescIcon are found but layoutContent is not, the
    // message names layoutContent and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
