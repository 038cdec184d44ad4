/*
 * Binds the activity_recycle_bin layout: bind looks up twelve views beneath a RelativeLayout root,
 * namely an icon view, four layouts and seven TextViews. The constructor keeps them in final
 * fields. inflate builds the tree from the layout resource and delegates to bind. Lookups run in a
 * fixed order, and the first absent id aborts binding with an exception naming it.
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
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ActivityRecycleBinBinding implements ViewBinding {
  /**
   * Callers reach the root only through getRoot, as no public field holds it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutSelect;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, so every field is non-null once constructed.
   */
  private ActivityRecycleBinBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconBack, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout layoutSelect, @NonNull LinearLayout layoutTab,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView tvAction, @NonNull TextView tvAlbum,
      @NonNull TextView tvAll, @NonNull TextView tvComplete, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvFile, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.layoutSelect = layoutSelect;
    this.layoutTab = layoutTab;
    this.layoutToolbar = layoutToolbar;
    this.tvAction = tvAction;
    this.tvAlbum = tvAlbum;
    this.tvAll = tvAll;
    this.tvComplete = tvComplete;
    this.tvErrorTitle = tvErrorTitle;
    this.tvFile = tvFile;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root and not the parent.
    // addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findViewById, so breaking out leaves id on the failed
    // lookup and the code after the block can name it.
    missingId: {
      id = R.id.iconBack;
      // findViewById searches rootView and its descendants. The casts assume the declared widget
      // types and throw ClassCastException on a mismatch.
      DtIconFontTextView iconBack = (DtIconFontTextView) rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = (FrameLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      RelativeLayout layoutSelect = (RelativeLayout) rootView.findViewById(id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      LinearLayout layoutTab = (LinearLayout) rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = (RelativeLayout) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = (TextView) rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = (TextView) rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = (TextView) rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = (TextView) rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvFile;
      TextView tvFile = (TextView) rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast also requires the root itself to be
      // a RelativeLayout.
      return new ActivityRecycleBinBinding((RelativeLayout) rootView, iconBack, layoutContainer,
          layoutSelect, layoutTab, layoutToolbar, tvAction, tvAlbum, tvAll, tvComplete, tvErrorTitle,
          tvFile, tvTitle);
    }
    // Example: if only tvErrorTitle is missing, nine checks pass and id becomes R.id.tvErrorTitle.
    // The message then reads the prefix followed by its full package:id/tvErrorTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
