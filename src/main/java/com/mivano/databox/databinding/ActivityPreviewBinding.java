/*
 * Binds the activity_preview layout to typed fields: bind looks up ten views beneath a
 * RelativeLayout root, checking each by id in a fixed order, and the constructor stores them with
 * the root. inflate creates the tree from R.layout.activity_preview and passes it to bind, so both
 * entry points yield the same checked object. The root is held twice, privately for getRoot and
 * publicly as rootView1.
 */
package com.mivano.databox.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.home.HomeActionBarButton;
import com.mivano.databox.widgets.TextViewMarquees;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final HomeActionBarButton actionButtonMore;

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
   * Same object as rootView, exposed through its own public field; bind fills both from the one
   * root view.
   */
  @NonNull
  public final RelativeLayout rootView1;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull HomeActionBarButton actionButtonMore,
      @NonNull TextView filePreviewSubtitle, @NonNull TextViewMarquees filePreviewTitle,
      @NonNull LinearLayout filePreviewView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRestore,
      @NonNull LinearLayout layoutOperation, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rootView1) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionButtonMore = actionButtonMore;
    this.filePreviewSubtitle = filePreviewSubtitle;
    this.filePreviewTitle = filePreviewTitle;
    this.filePreviewView = filePreviewView;
    this.frameContainer = frameContainer;
    this.ivDelete = ivDelete;
    this.ivRestore = ivRestore;
    this.layoutOperation = layoutOperation;
    this.rlActionBar = rlActionBar;
    this.rootView1 = rootView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form with no parent and no attaching, so layout attributes on the root element
    // are not turned into layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view separately keeps bind working on the
    // layout's own root, because inflating with true would return the parent instead. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id just searched, and
    // the code after the block turns it into the error. Only a full pass reaches the return
    // inside.
    missingId: {
      id = R.id.action_back;
      // Each cast assumes the layout declares that id on a view of the named type. A mismatch
      // throws ClassCastException rather than the missing-view error.
      DtIconFontTextView actionBack = (DtIconFontTextView) rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_button_more;
      HomeActionBarButton actionButtonMore = (HomeActionBarButton) rootView.findViewById(id);
      if (actionButtonMore == null) {
        break missingId;
      }

      id = R.id.file_preview_subtitle;
      TextView filePreviewSubtitle = (TextView) rootView.findViewById(id);
      if (filePreviewSubtitle == null) {
        break missingId;
      }

      id = R.id.file_preview_title;
      TextViewMarquees filePreviewTitle = (TextViewMarquees) rootView.findViewById(id);
      if (filePreviewTitle == null) {
        break missingId;
      }

      id = R.id.file_preview_view;
      LinearLayout filePreviewView = (LinearLayout) rootView.findViewById(id);
      if (filePreviewView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRestore;
      ImageView ivRestore = (ImageView) rootView.findViewById(id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.layoutOperation;
      LinearLayout layoutOperation = (LinearLayout) rootView.findViewById(id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = (RelativeLayout) rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      // No lookup here: rootView itself is the root RelativeLayout, so it needs no null check, and
      // id keeps the last looked-up value.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new ActivityPreviewBinding((RelativeLayout) rootView, actionBack, actionButtonMore,
          filePreviewSubtitle, filePreviewTitle, filePreviewView, frameContainer, ivDelete,
          ivRestore, layoutOperation, rlActionBar, rootView1);
    }
    // getResourceName yields the full package:type/entry form. For example, if ivRestore is
    // missing after the seven earlier lookups pass, the message ends in id/ivRestore. Every view
    // is required, so this throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
