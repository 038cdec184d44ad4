/*
 * Binds a layout with a FrameLayout root that contains a LinearLayout, an ImageView and four
 * TextViews for title, description, action and sub-action. inflate produces the view tree
 * unattached unless asked. bind then casts the root and searches it for six ids in a fixed order,
 * throwing a NullPointerException with the resource name of the first one missing. Each method may
 * instead return what the static $surgeonFlag's surgeon$dispatch produces when
 * InstrumentAPI.support accepts its key.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutPlaceholderContentBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final ImageView ivPlaceholder;

  /**
   * Same object as rootView under a second name; bind assigns both from the one root.
   */
  @NonNull
  public final FrameLayout placeholderRoot;

  @NonNull
  public final TextView tvPlaceholderAction;

  @NonNull
  public final TextView tvPlaceholderDesc;

  @NonNull
  public final TextView tvPlaceholderSubAction;

  @NonNull
  public final TextView tvPlaceholderTitle;

  public LayoutPlaceholderContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout centerView, @NonNull ImageView ivPlaceholder,
      @NonNull FrameLayout placeholderRoot, @NonNull TextView tvPlaceholderAction,
      @NonNull TextView tvPlaceholderDesc, @NonNull TextView tvPlaceholderSubAction,
      @NonNull TextView tvPlaceholderTitle) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ivPlaceholder = ivPlaceholder;
    this.placeholderRoot = placeholderRoot;
    this.tvPlaceholderAction = tvPlaceholderAction;
    this.tvPlaceholderDesc = tvPlaceholderDesc;
    this.tvPlaceholderSubAction = tvPlaceholderSubAction;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "73066828")) {
      return (FrameLayout)$surgeonFlag.surgeon$dispatch("73066828", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderContentBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "823274341")) {
      return (LayoutPlaceholderContentBinding)$surgeonFlag.surgeon$dispatch("823274341", new Object[]{inflater});
    }

    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "521384152")) {
      return (LayoutPlaceholderContentBinding)$surgeonFlag.surgeon$dispatch("521384152", new Object[]{inflater,parent,attachToParent});
    }

    // The inflater gets parent for layout params but does not attach, so root is the inflated
    // FrameLayout and not parent; attaching happens below only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_placeholder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderContentBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-25127137")) {
      return (LayoutPlaceholderContentBinding)$surgeonFlag.surgeon$dispatch("-25127137", new Object[]{rootView});
    }

    // Breaks out with the id of the first missing view.
    int id;
    // Checks run centerView, ivPlaceholder, then the four TextViews; the first null lookup leaves
    // id set to that view's id, e.g. R.id.tvPlaceholderDesc when the action text exists but the
    // description does not.
    missingId: {
      id = R.id.centerView;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // The root cast sits between lookups: if centerView or ivPlaceholder is missing, the
      // missing-view exception comes first; otherwise a non-FrameLayout root throws
      // ClassCastException here before the text views are checked.
      FrameLayout placeholderRoot = (FrameLayout) rootView;

      id = R.id.tvPlaceholderAction;
      TextView tvPlaceholderAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderAction == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderDesc;
      TextView tvPlaceholderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderDesc == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderSubAction;
      TextView tvPlaceholderSubAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderSubAction == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderTitle;
      TextView tvPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTitle == null) {
        break missingId;
      }

      return new LayoutPlaceholderContentBinding((FrameLayout) rootView, centerView, ivPlaceholder,
          placeholderRoot, tvPlaceholderAction, tvPlaceholderDesc, tvPlaceholderSubAction,
          tvPlaceholderTitle);
    }
    // Reached only after a break; getResourceName turns the numeric id into package:id/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
