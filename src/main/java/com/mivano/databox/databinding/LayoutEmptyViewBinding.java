/*
 * Binds the empty-state layout: a LinearLayout holding an icon, two texts and an action text.
 * inflate builds the tree from R.layout.layout_empty_view and hands it to bind. bind resolves the
 * four ids in order and returns a binding or throws for the first one missing. Field names differ
 * from the XML ids, so the mapping is kept only in bind.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.btAction; typed as TextView, so the view under that id must be a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView contentHint;

  @NonNull
  public final TextView emptyList;

  /**
   * Argument order matches the lookup order in bind: action, icon, hint, empty text.
   */
  private LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
      @NonNull ImageView emptyIcon, @NonNull TextView contentHint, @NonNull TextView emptyList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emptyIcon = emptyIcon;
    this.contentHint = contentHint;
    this.emptyList = emptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The lookups run btAction, ivEmptyIcon, tvContentHint, tvEmptyList, and the first absent one
    // ends the block and is named in the exception. Renaming any of these ids in the XML requires
    // changing the matching line here.
    missingId: {
      id = R.id.btAction;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.tvContentHint;
      TextView contentHint = rootView.findViewById(id);
      if (contentHint == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups, so a wrong root type shows
      // up as ClassCastException only when every id exists.
      return new LayoutEmptyViewBinding((LinearLayout) rootView, actionButton, emptyIcon,
          contentHint, emptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
