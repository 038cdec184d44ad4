/*
 * Wraps the preview activity layout's RelativeLayout root and keeps direct references to its
 * action bar buttons, title and subtitle text, preview container and delete and restore controls,
 * so callers avoid repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or hand an already inflated root to bind. bind
 * resolves every required child by ID and refuses to build a binding when any one is absent, so an
 * instance built by bind never holds a null view. Each method except the constructor first offers
 * its call to the static surgeon hook.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mivano.databox.preview.R;
import com.mivano.databox.uikit.actionbar.HomeActionBarButton;
import com.mivano.databox.uikit.widgets.TextViewMarquees;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Static hook shared by all instances; when InstrumentAPI.support accepts it for a method's key
   * string, that method returns the result of surgeon$dispatch instead of running its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final HomeActionBarButton actionButtonEdit;

  @NonNull
  public final HomeActionBarButton actionButtonMore;

  @NonNull
  public final TextView filePreviewMark;

  @NonNull
  public final TextView filePreviewSubtitle;

  @NonNull
  public final TextViewMarquees filePreviewTitle;

  @NonNull
  public final LinearLayout filePreviewView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final LinearLayout layoutOperation;

  @NonNull
  public final RelativeLayout rlActionBar;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Stores the given views without checking them; only bind guarantees that every one was actually
   * found.
   */
  public ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull HomeActionBarButton actionButtonEdit,
      @NonNull HomeActionBarButton actionButtonMore, @NonNull TextView filePreviewMark,
      @NonNull TextView filePreviewSubtitle, @NonNull TextViewMarquees filePreviewTitle,
      @NonNull LinearLayout filePreviewView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRestore,
      @NonNull LinearLayout layoutOperation, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionButtonEdit = actionButtonEdit;
    this.actionButtonMore = actionButtonMore;
    this.filePreviewMark = filePreviewMark;
    this.filePreviewSubtitle = filePreviewSubtitle;
    this.filePreviewTitle = filePreviewTitle;
    this.filePreviewView = filePreviewView;
    this.frameContainer = frameContainer;
    this.ivDelete = ivDelete;
    this.ivRestore = ivRestore;
    this.layoutOperation = layoutOperation;
    this.rlActionBar = rlActionBar;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supported hook replaces the stored root with the dispatch result, cast to RelativeLayout.
    if (InstrumentAPI.support(surgeon, "542214810")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("542214810", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "421365177")) {
      return (ActivityPreviewBinding) surgeon.surgeon$dispatch("421365177", new Object[]{inflater});
    }
    // With a null parent and no attaching, the layout is inflated standalone and added to no view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1153207808")) {
      return (ActivityPreviewBinding) surgeon.surgeon$dispatch("-1153207808",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is always told not to attach, so the returned view is the layout's own root
    // rather than the parent; parent only supplies layout params, and attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "840964953")) {
      return (ActivityPreviewBinding) surgeon.surgeon$dispatch("840964953", new Object[]{rootView});
    }
    // Holds the ID of the view currently being looked up, so that after a failed lookup breaks out
    // of the labeled block it still names the missing view.
    int id;
    // Every lookup in this block must succeed; the first null result jumps past the return to the
    // error path, and later views are not searched.
    missingId: {
      id = R.id.action_back;
      // findChildViewById searches the root's children, not the root itself.
      DtIconFontTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_button_edit;
      HomeActionBarButton actionButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonEdit == null) {
        break missingId;
      }

      id = R.id.action_button_more;
      HomeActionBarButton actionButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonMore == null) {
        break missingId;
      }

      id = R.id.file_preview_mark;
      TextView filePreviewMark = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewMark == null) {
        break missingId;
      }

      id = R.id.file_preview_subtitle;
      TextView filePreviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewSubtitle == null) {
        break missingId;
      }

      id = R.id.file_preview_title;
      TextViewMarquees filePreviewTitle = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRestore;
      ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.layoutOperation;
      LinearLayout layoutOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      // The root itself serves as rlContainer with no lookup, and the cast throws
      // ClassCastException if the supplied root is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new ActivityPreviewBinding((RelativeLayout) rootView, actionBack, actionButtonEdit,
          actionButtonMore, filePreviewMark, filePreviewSubtitle, filePreviewTitle, filePreviewView,
          frameContainer, ivDelete, ivRestore, layoutOperation, rlActionBar, rlContainer);
    }
    // Example: if the layout lacks ivRestore, id still equals R.id.ivRestore, so the exception
    // message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
