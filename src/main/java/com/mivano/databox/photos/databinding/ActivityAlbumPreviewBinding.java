/*
 * Holds typed references to the views of the activity_album_preview layout so callers reach them
 * without repeated lookups. A caller gets an instance through inflate, which builds the layout and
 * hands its root to bind, or by calling bind directly on a view tree that already exists. bind
 * finds each required child by id and passes them all to the constructor. Each of getRoot, the two
 * inflate overloads and bind first checks the static $surgeonFlag through InstrumentAPI.support.
 * When that check succeeds, the method returns the cast result of surgeon$dispatch instead of
 * running its own body.
 */
package com.mivano.databox.photos.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivityAlbumPreviewBinding implements ViewBinding {
  /**
   * Static, so one value is consulted by every method of every instance; each method copies it
   * into a local before checking it.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The top of the inflated tree, returned by getRoot; bind stores this same object in rlContainer
   * as well.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout bottomSheetContainer;

  /**
   * Typed as a plain View, so bind accepts any view class that carries the contextActionBar id.
   */
  @NonNull
  public final View contextActionBar;

  @NonNull
  public final TextView filePreviewSubtitle;

  @NonNull
  public final TextView filePreviewTitle;

  @NonNull
  public final LinearLayout filePreviewView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView ivActionMenu;

  @NonNull
  public final ImageView ivTopBar;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final ConstraintLayout rlActionBar;

  /**
   * Not found by id: bind casts the root itself into this field, so it and rootView refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Only stores references and performs no lookup or null check; bind is the path that verifies
   * each child before calling this.
   */
  public ActivityAlbumPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull FrameLayout bottomContainer,
      @NonNull RelativeLayout bottomSheet, @NonNull CoordinatorLayout bottomSheetContainer,
      @NonNull View contextActionBar, @NonNull TextView filePreviewSubtitle,
      @NonNull TextView filePreviewTitle, @NonNull LinearLayout filePreviewView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView iconClose,
      @NonNull ImageView ivActionMenu, @NonNull ImageView ivTopBar,
      @NonNull FrameLayout layoutClose, @NonNull ConstraintLayout rlActionBar,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.bottomContainer = bottomContainer;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.contextActionBar = contextActionBar;
    this.filePreviewSubtitle = filePreviewSubtitle;
    this.filePreviewTitle = filePreviewTitle;
    this.filePreviewView = filePreviewView;
    this.frameContainer = frameContainer;
    this.iconClose = iconClose;
    this.ivActionMenu = ivActionMenu;
    this.ivTopBar = ivTopBar;
    this.layoutClose = layoutClose;
    this.rlActionBar = rlActionBar;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Reading the flag into a local once means the support check and the dispatch use the same
    // value even if the static field changes in between.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1156893906")) {
      // The instance itself is the only packed argument, and the dispatch result is cast to
      // RelativeLayout.
      return (RelativeLayout) surgeon.surgeon$dispatch("1156893906", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1972305523")) {
      return (ActivityAlbumPreviewBinding) surgeon.surgeon$dispatch(
          "-1972305523", new Object[]{inflater});
    }
    // Delegates with a null parent and no attach, so the root's layout_ attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1770339780")) {
      return (ActivityAlbumPreviewBinding) surgeon.surgeon$dispatch(
          "1770339780", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which bind needs; parent, when non-null, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "606305437")) {
      return (ActivityAlbumPreviewBinding) surgeon.surgeon$dispatch(
          "606305437", new Object[]{rootView});
    }
    // Each missing child breaks out with its id, which is then reported.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only the first absent view is
    // named. For example, if action_back is found but bottom_container is not, the message names
    // bottom_container and the later ids are never searched.
    missingId: {
      id = R.id.action_back;
      // findChildViewById searches below rootView, and its generic result is cast on assignment. A
      // child with the right id but a different class therefore throws ClassCastException rather
      // than breaking out.
      DtIconFontTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      CoordinatorLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.contextActionBar;
      View contextActionBar = ViewBindings.findChildViewById(rootView, id);
      if (contextActionBar == null) {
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

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.ivActionMenu;
      ImageView ivActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivActionMenu == null) {
        break missingId;
      }

      id = R.id.ivTopBar;
      ImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.layout_close;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      ConstraintLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new ActivityAlbumPreviewBinding((RelativeLayout) rootView, actionBack, bottomContainer,
          bottomSheet, bottomSheetContainer, contextActionBar, filePreviewSubtitle,
          filePreviewTitle, filePreviewView, frameContainer, iconClose, ivActionMenu, ivTopBar,
          layoutClose, rlActionBar, rlContainer);
    }
    // The failing lookup's id is still held in id, and getResourceName turns it into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
