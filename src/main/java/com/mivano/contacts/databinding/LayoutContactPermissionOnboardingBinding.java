/*
 * Holds typed references to the layout_contact_permission_onboarding layout: an illustration image
 * and three texts, a title, a description and a next button, under a FrameLayout root. inflate
 * inflates the layout, adds the root to the parent only when asked, and passes it to bind. bind
 * looks up the image and the three texts in a fixed order, throws naming the first view that is
 * absent, and casts the root to FrameLayout only after all four lookups succeed.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;

public final class LayoutContactPermissionOnboardingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvOnboardingDesc;

  @NonNull
  public final TextView tvOnboardingNextBtn;

  @NonNull
  public final TextView tvOnboardingTitle;

  public LayoutContactPermissionOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIllustration, @NonNull TextView tvOnboardingDesc,
      @NonNull TextView tvOnboardingNextBtn, @NonNull TextView tvOnboardingTitle) {
    this.rootView = rootView;
    this.ivIllustration = ivIllustration;
    this.tvOnboardingDesc = tvOnboardingDesc;
    this.tvOnboardingNextBtn = tvOnboardingNextBtn;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPermissionOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent reaches the inflater only to shape layout params; attaching is done by hand, and a
   * true attachToParent with a null parent fails on addView.
   */
  @NonNull
  public static LayoutContactPermissionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_permission_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPermissionOnboardingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so when a lookup fails, the id passed to
      // getResourceName below belongs to that view.
      id = R.id.ivIllustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tvOnboardingDesc;
      TextView tvOnboardingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingDesc == null) {
        break missingId;
      }

      id = R.id.tvOnboardingNextBtn;
      TextView tvOnboardingNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingNextBtn == null) {
        break missingId;
      }

      id = R.id.tvOnboardingTitle;
      TextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      // Reaching this point means all four children exist; a root of another type than FrameLayout
      // still fails here with a ClassCastException.
      return new LayoutContactPermissionOnboardingBinding((FrameLayout) rootView, ivIllustration,
          tvOnboardingDesc, tvOnboardingNextBtn, tvOnboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
