/*
 * Binds the share block, a LinearLayout with an image, a name and a description, to typed fields.
 * Unlike the other bindings, layoutShareUpdate is not looked up; it is the root itself, so
 * rootView and layoutShareUpdate refer to the same object. inflate builds a detached root from the
 * share-block layout and optionally adds it to a parent before bind checks the three children in
 * order. The share-update binding reaches this class by calling bind on its layoutShareGroup
 * child. Each method first defers to the ISurgeon hook when the hook reports support for that
 * method's key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionShareUpdateShareBlockBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutShareUpdate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  public ItemHomeSectionShareUpdateShareBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout layoutShareUpdate,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutShareUpdate = layoutShareUpdate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-428441092")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-428441092", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionShareUpdateShareBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1845363271")) {
      return (ItemHomeSectionShareUpdateShareBlockBinding) surgeon.surgeon$dispatch("1845363271",
          new Object[]{inflater});
    }
    // Same as passing a null parent and false, so the returned root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionShareUpdateShareBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1590041756")) {
      return (ItemHomeSectionShareUpdateShareBlockBinding) surgeon.surgeon$dispatch("-1590041756",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater never attaches. parent supplies layout params only, and the addView below adds
    // the root when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_section_share_update_share_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionShareUpdateShareBlockBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-557947715")) {
      return (ItemHomeSectionShareUpdateShareBlockBinding) surgeon.surgeon$dispatch("-557947715",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // ivImage is checked before the root is cast. When ivImage is found but the root is not a
      // LinearLayout, the cast throws ClassCastException before either text view is looked up.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root view itself is the share update layout
      LinearLayout layoutShareUpdate = (LinearLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomeSectionShareUpdateShareBlockBinding((LinearLayout) rootView, ivImage,
          layoutShareUpdate, tvDescription, tvName);
    }
    // With ivImage and tvDescription present but tvName absent, id holds tvName's id at the break,
    // so the message names tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
