/*
 * View binding for the search month screen layout, whose root is a RelativeLayout holding an
 * action bar, a file preview title and subtitle, and a frame container. The two inflate overloads
 * create the layout and hand it to bind, which looks up each required child and builds an instance
 * that holds direct references to them. Every static entry point and getRoot first asks the
 * instrumentation hook in $surgeonFlag whether it handles that call, and returns the hook's result
 * if so.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.uikit.actionbar.HomeActionBarButton;

public final class ActivitySearchMonthViewBinding implements ViewBinding {
  /**
   * Static hook shared by all instances; each method checks it before running its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final HomeActionBarButton actionButtonMore;

  @NonNull
  public final TextView filePreviewSubtitle;

  @NonNull
  public final TextView filePreviewTitle;

  @NonNull
  public final LinearLayout filePreviewView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Stores the views exactly as given; rootView and rlContainer are the same object when built
   * through bind.
   */
  public ActivitySearchMonthViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull HomeActionBarButton actionButtonMore,
      @NonNull TextView filePreviewSubtitle, @NonNull TextView filePreviewTitle,
      @NonNull LinearLayout filePreviewView, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionButtonMore = actionButtonMore;
    this.filePreviewSubtitle = filePreviewSubtitle;
    this.filePreviewTitle = filePreviewTitle;
    this.filePreviewView = filePreviewView;
    this.frameContainer = frameContainer;
    this.rlActionBar = rlActionBar;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, its returned object is cast to RelativeLayout and returned
    // in place of rootView.
    if (InstrumentAPI.support(surgeon, "-2038209231")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-2038209231", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivitySearchMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-793540021")) {
      return (ActivitySearchMonthViewBinding) surgeon.surgeon$dispatch("-793540021",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the root is created without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "265748000")) {
      return (ActivitySearchMonthViewBinding) surgeon.surgeon$dispatch("265748000",
          new Object[]{inflater, parent, attachToParent});
    }
    // The layout is always inflated with attachToRoot false; passing parent still lets the
    // inflater build layout params for it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_search_month_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMonthViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1600363719")) {
      return (ActivitySearchMonthViewBinding) surgeon.surgeon$dispatch("-1600363719",
          new Object[]{rootView});
    }
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id
    // holding the first missing view; views are checked in the order listed, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.action_back;
      DtIconFontTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_button_more;
      HomeActionBarButton actionButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonMore == null) {
        break missingId;
      }

      id = R.id.file_preview_subtitle;
      TextView filePreviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewSubtitle == null) {
        break missingId;
      }

      id = R.id.file_preview_title;
      TextView filePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewTitle == null) {
        break missingId;
      }

      id = R.id.file_preview_view;
      LinearLayout filePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      // The container field is the root itself cast, not a looked-up child, so the root view must
      // be a RelativeLayout or this cast throws a ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new ActivitySearchMonthViewBinding((RelativeLayout) rootView, actionBack,
          actionButtonMore, filePreviewSubtitle, filePreviewTitle, filePreviewView, frameContainer,
          rlActionBar, rlContainer);
    }
    // Turns the numeric id into its resource name so the exception names the missing view, for
    // example the action back view if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
