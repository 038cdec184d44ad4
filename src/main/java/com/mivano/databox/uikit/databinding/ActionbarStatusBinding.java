/*
 * Holds typed views for the actionbar_status layout: the LinearLayout root, a left ImageView, a
 * ConstraintLayout container, a FrameLayout for right-side actions, a status-bar placeholder
 * FrameLayout and a title TextView. inflate builds the hierarchy and passes its root to bind,
 * which finds the five children by id and throws a NullPointerException naming the first one that
 * is missing. Each method first offers the call to the static surgeon hook and returns the hook's
 * answer when it supports that method's key.
 */
package com.mivano.databox.uikit.databinding;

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
import com.mivano.databox.uikit.R;

public final class ActionbarStatusBinding implements ViewBinding {
  /**
   * Read once per call; if InstrumentAPI.support rejects the method's key, the method's own body
   * runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Declared as a FrameLayout here, so the view with this id in actionbar_status must be a
   * FrameLayout, unlike the LinearLayout of the same name in ActionbarLayoutBinding.
   */
  @NonNull
  public final FrameLayout llRightActions;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain assignment with no checks; bind supplies views it has already found.
   */
  public ActionbarStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout llContainer, @NonNull FrameLayout llRightActions,
      @NonNull FrameLayout statusBarPlaceholder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llContainer = llContainer;
    this.llRightActions = llRightActions;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1683913073")) {
      return (LinearLayout)surgeon.surgeon$dispatch("1683913073", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActionbarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1882925927")) {
      return (ActionbarStatusBinding)surgeon.surgeon$dispatch("-1882925927", new Object[]{inflater});
    }

    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-528435008")) {
      return (ActionbarStatusBinding)surgeon.surgeon$dispatch("-528435008", new Object[]{inflater,parent,attachToParent});
    }

    // Passing false keeps the return value as the new layout root, which bind expects; attaching,
    // when asked for, follows as a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarStatusBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "356479065")) {
      return (ActionbarStatusBinding)surgeon.surgeon$dispatch("356479065", new Object[]{rootView});
    }

    // Any missing child view leaves the block with its id still in "id".
    int id;
    // If only tvTitle is missing, the four earlier views are found, id is left at R.id.tvTitle,
    // and the thrown message names it.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      FrameLayout llRightActions = ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new ActionbarStatusBinding((LinearLayout) rootView, ivLeft, llContainer, llRightActions,
          statusBarPlaceholder, tvTitle);
    }
    // The text ends with the full resource name of the absent view, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
