/*
 * Binds the views of the layout_share_receive_search_list_item layout, whose root is a
 * ConstraintLayout, to typed final fields: a logo, name, size and time texts, update and
 * visibility icons, a selection indicator and two "more" frames. Callers inflate through either
 * inflate overload, both ending in bind, or pass an already inflated root to bind directly. bind
 * finds each child by id in a fixed order and throws with the resource name of the first id it
 * cannot find, so any binding it returns has every field set to a found view. Each method first
 * lets the ISurgeon hook in $surgeonFlag take the call.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class LayoutShareReceiveSearchListItemBinding implements ViewBinding {

  /**
   * Each method copies this into a local and, when InstrumentAPI.support accepts its string key,
   * returns the cast result of surgeon$dispatch for its packed arguments instead of running its
   * body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fileMore;

  @NonNull
  public final FrameLayout fileMoreAction;

  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivUpdateTag;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final LinearLayout layoutFileInfo;

  /**
   * This is the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareSize;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final View vSplitDot;

  /**
   * This stores the views as given, with no checks; only bind makes sure each one was found.
   */
  public LayoutShareReceiveSearchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fileMore, @NonNull FrameLayout fileMoreAction,
      @NonNull CommonIndicator iconSelect, @NonNull ImageView ivLogo,
      @NonNull ImageView ivUpdateTag, @NonNull ImageView ivVisible,
      @NonNull LinearLayout layoutFileInfo, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView tvName, @NonNull TextView tvShareSize, @NonNull TextView tvShareTime,
      @NonNull View vSplitDot) {
    this.rootView = rootView;
    this.fileMore = fileMore;
    this.fileMoreAction = fileMoreAction;
    this.iconSelect = iconSelect;
    this.ivLogo = ivLogo;
    this.ivUpdateTag = ivUpdateTag;
    this.ivVisible = ivVisible;
    this.layoutFileInfo = layoutFileInfo;
    this.layoutRoot = layoutRoot;
    this.tvName = tvName;
    this.tvShareSize = tvShareSize;
    this.tvShareTime = tvShareTime;
    this.vSplitDot = vSplitDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "977972504")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("977972504", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareReceiveSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2040140443")) {
      return (LayoutShareReceiveSearchListItemBinding) surgeon.surgeon$dispatch("-2040140443", new Object[]{inflater});
    }
    // A null parent means the root's layout_* attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareReceiveSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2075732284")) {
      return (LayoutShareReceiveSearchListItemBinding) surgeon.surgeon$dispatch("-2075732284", new Object[]{inflater, parent, attachToParent});
    }
    // Attach stays false so that the inflated root is returned rather than parent; a non-null
    // parent still supplies LayoutParams. When attachToParent is true, parent must be non-null
    // before addView.
    View root = inflater.inflate(R.layout.layout_share_receive_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareReceiveSearchListItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-781223733")) {
      return (LayoutShareReceiveSearchListItemBinding) surgeon.surgeon$dispatch("-781223733", new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fileMore;
      FrameLayout fileMore = ViewBindings.findChildViewById(rootView, id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.fileMoreAction;
      FrameLayout fileMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (fileMoreAction == null) {
        break missingId;
      }

      id = R.id.iconSelect;
      // findChildViewById is generic, so the view under this id must be a CommonIndicator, or this
      // line throws ClassCastException.
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The resource id iv_update_tag is spelled differently from the field ivUpdateTag, so
      // renaming the id in the layout means changing this reference.
      id = R.id.iv_update_tag;
      ImageView ivUpdateTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTag == null) {
        break missingId;
      }

      id = R.id.ivVisible;
      ImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivVisible == null) {
        break missingId;
      }

      id = R.id.layoutFileInfo;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      // The root itself becomes layoutRoot, since findChildViewById looks only below the root; a
      // root of another type throws ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShareSize;
      TextView tvShareSize = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSize == null) {
        break missingId;
      }

      id = R.id.tvShareTime;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.vSplitDot;
      // This is typed as a plain View, so any view type under this id satisfies the lookup.
      View vSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vSplitDot == null) {
        break missingId;
      }

      return new LayoutShareReceiveSearchListItemBinding((ConstraintLayout) rootView, fileMore,
          fileMoreAction, iconSelect, ivLogo, ivUpdateTag, ivVisible, layoutFileInfo, layoutRoot,
          tvName, tvShareSize, tvShareTime, vSplitDot);
    }
    // Only a break reaches this line; for example, a missing ivVisible leaves id equal to
    // R.id.ivVisible, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
