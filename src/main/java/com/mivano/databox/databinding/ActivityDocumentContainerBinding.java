/*
 * Wraps the document container layout, whose root ConstraintLayout holds a frame container, a
 * HomeActionBar and a status bar placeholder frame. inflate creates the layout and hands the root
 * to bind. bind finds the three children by id in order and exits with the id of the first one
 * that is absent. contentLayout is not looked up at all: it is the root itself.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.home.HomeActionBar;

public final class ActivityDocumentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final HomeActionBar actionBar;

  /**
   * Same object as rootLayout. bind passes the cast root for both, so this view has no id lookup
   * and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  private ActivityDocumentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull HomeActionBar homeActionBar,
      @NonNull ConstraintLayout statusBarPlaceholder, @NonNull FrameLayout viewGroup) {
    this.rootLayout = rootView;
    this.containerLayout = container;
    this.actionBar = homeActionBar;
    this.contentLayout = statusBarPlaceholder;
    // Receives the view found under R.id.status_bar_placeholder. The parameter names here do not
    // match the fields they fill, so go by position.
    this.statusBarPlaceholder = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDocumentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root returned here, not the parent, is what bind must receive. That is why
    // attachment is left to addView below.
    View root = inflater.inflate(R.layout.activity_document_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_action_bar;
      HomeActionBar homeActionBar = (HomeActionBar) rootView.findViewById(id);
      if (homeActionBar == null) {
        break missingId;
      }

      // The root is cast before the last lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException even when the placeholder would also be missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.status_bar_placeholder;
      FrameLayout viewGroup = (FrameLayout) rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      return new ActivityDocumentContainerBinding(constraintLayout, container,
          homeActionBar, constraintLayout, viewGroup);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the first
    // missing view, for example container when nothing was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
