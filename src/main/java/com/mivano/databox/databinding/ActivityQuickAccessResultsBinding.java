/*
 * Binds the activity_quick_access_results layout: bind finds seven views under a RelativeLayout
 * root, among them a RecyclerView and several action-bar widgets. The constructor stores them with
 * the root. inflate creates the view tree from the layout resource and passes it straight to bind,
 * so both routes apply the same checks. Any absent id ends binding with a NullPointerException
 * naming it.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ActivityQuickAccessResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final TextView filePreviewSubtitle;

  @NonNull
  public final TextView filePreviewTitle;

  @NonNull
  public final LinearLayout filePreviewView;

  @NonNull
  public final FrameLayout quickAccessFrameLayout;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView quickAccessRv;

  @NonNull
  public final RelativeLayout rlActionBar;

  /**
   * Same instance as the private rootView, taken from the cast of the root in bind.
   */
  @NonNull
  public final RelativeLayout rootView1;

  private ActivityQuickAccessResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull TextView filePreviewSubtitle,
      @NonNull TextView filePreviewTitle, @NonNull LinearLayout filePreviewView,
      @NonNull FrameLayout quickAccessFrameLayout, @NonNull RecyclerView quickAccessRv,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rootView1) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.filePreviewSubtitle = filePreviewSubtitle;
    this.filePreviewTitle = filePreviewTitle;
    this.filePreviewView = filePreviewView;
    this.quickAccessFrameLayout = quickAccessFrameLayout;
    this.quickAccessRv = quickAccessRv;
    this.rlActionBar = rlActionBar;
    this.rootView1 = rootView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickAccessResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickAccessResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater, but attaching is left false and done by the explicit
    // addView below. A null parent with attachToParent true therefore fails there.
    View root = inflater.inflate(R.layout.activity_quick_access_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickAccessResultsBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this block means a lookup returned null. id then holds that lookup's id,
    // since each step assigns it before searching.
    missingId: {
      id = R.id.action_back;
      DtIconFontTextView actionBack = (DtIconFontTextView) rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.file_preview_subtitle;
      TextView filePreviewSubtitle = (TextView) rootView.findViewById(id);
      if (filePreviewSubtitle == null) {
        break missingId;
      }

      id = R.id.file_preview_title;
      TextView filePreviewTitle = (TextView) rootView.findViewById(id);
      if (filePreviewTitle == null) {
        break missingId;
      }

      id = R.id.file_preview_view;
      LinearLayout filePreviewView = (LinearLayout) rootView.findViewById(id);
      if (filePreviewView == null) {
        break missingId;
      }

      id = R.id.quick_access_frame_layout;
      FrameLayout quickAccessFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (quickAccessFrameLayout == null) {
        break missingId;
      }

      id = R.id.quick_access_rv;
      RecyclerView quickAccessRv = (RecyclerView) rootView.findViewById(id);
      if (quickAccessRv == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = (RelativeLayout) rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      // The root needs no null check, only a cast; a root that is not a RelativeLayout throws
      // ClassCastException at this line.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new ActivityQuickAccessResultsBinding((RelativeLayout) rootView, actionBack,
          filePreviewSubtitle, filePreviewTitle, filePreviewView, quickAccessFrameLayout,
          quickAccessRv, rlActionBar, rootView1);
    }
    // Example: if quick_access_rv is missing, the five lookups before it pass and the break leaves
    // id as R.id.quick_access_rv. Its full resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
