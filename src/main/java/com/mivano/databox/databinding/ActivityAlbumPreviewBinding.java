/*
 * Collects the views of the album preview screen: a back icon, info and top bar images, title and
 * subtitle texts, a preview area, two frame containers, a bottom sheet and a CoordinatorLayout.
 * bind resolves eleven ids in a fixed order under a RelativeLayout root. It either returns a
 * binding of all of them or throws a NullPointerException naming the first one absent. The twelfth
 * field, rootCopy, is not looked up by id; it is the root view itself.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ActivityAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final TextView filePreviewSubtitle;

  @NonNull
  public final TextView filePreviewTitle;

  @NonNull
  public final LinearLayout filePreviewView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivActionInfo;

  @NonNull
  public final ImageView ivTopBar;

  @NonNull
  public final RelativeLayout rlActionBar;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view. Unlike rootView, this field is public.
   */
  @NonNull
  public final RelativeLayout rootCopy;

  private ActivityAlbumPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull FrameLayout bottomContainer,
      @NonNull RelativeLayout bottomSheet, @NonNull CoordinatorLayout bottomSheetContainer,
      @NonNull TextView filePreviewSubtitle, @NonNull TextView filePreviewTitle,
      @NonNull LinearLayout filePreviewView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView ivActionInfo, @NonNull ImageView ivTopBar,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rootCopy) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.bottomContainer = bottomContainer;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.filePreviewSubtitle = filePreviewSubtitle;
    this.filePreviewTitle = filePreviewTitle;
    this.filePreviewView = filePreviewView;
    this.frameContainer = frameContainer;
    this.ivActionInfo = ivActionInfo;
    this.ivTopBar = ivTopBar;
    this.rlActionBar = rlActionBar;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens only through the explicit addView, so attachToParent set to true needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and end at the first null. The ids mix snake_case and camelCase,
   * such as bottomSheet beside bottom_container, so each lookup uses the layout's exact id rather
   * than one built from the field name. If file_preview_view is missing, six views are found, the
   * seventh lookup returns null, and the message names file_preview_view.
   */
  @NonNull
  public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.action_back;
      DtIconFontTextView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      RelativeLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      CoordinatorLayout bottomSheetContainer = rootView.findViewById(id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.file_preview_subtitle;
      TextView filePreviewSubtitle = rootView.findViewById(id);
      if (filePreviewSubtitle == null) {
        break missingId;
      }

      id = R.id.file_preview_title;
      TextView filePreviewTitle = rootView.findViewById(id);
      if (filePreviewTitle == null) {
        break missingId;
      }

      id = R.id.file_preview_view;
      LinearLayout filePreviewView = rootView.findViewById(id);
      if (filePreviewView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ivActionInfo;
      ImageView ivActionInfo = rootView.findViewById(id);
      if (ivActionInfo == null) {
        break missingId;
      }

      id = R.id.ivTopBar;
      ImageView ivTopBar = rootView.findViewById(id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. This cast throws a ClassCastException
      // before the constructor runs if the root is not a RelativeLayout.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      return new ActivityAlbumPreviewBinding((RelativeLayout) rootView, actionBack, bottomContainer,
          bottomSheet, bottomSheetContainer, filePreviewSubtitle, filePreviewTitle, filePreviewView,
          frameContainer, ivActionInfo, ivTopBar, rlActionBar, rootCopy);
    }
    // Reached only through a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
