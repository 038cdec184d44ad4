/*
 * Gives typed access to the views of the screen for choosing similar contacts to merge. inflate
 * builds the layout, and bind looks up each required child in a fixed order. bind constructs the
 * holder only when every child is found, and otherwise throws an exception naming the first
 * missing id. After that, callers use the public final fields and getRoot instead of calling
 * findViewById.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;
import com.mivano.databox.uikit.actionbar.HomeActionBarButton;

/**
 * Instances come from bind or inflate, and all of its fields are then non-null and never
 * reassigned.
 */
public final class FragmentMergeSimilarChooserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HomeActionBarButton btnBack;

  @NonNull
  public final NestedScrollView contentScrollArea;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout placeholderArea;

  /**
   * Declared as a CardView, so callers get card methods here and not ProgressBar methods, and the
   * layout element with this id must be a CardView.
   */
  @NonNull
  public final CardView progressBar;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final LinearLayout scrollBody;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  public FragmentMergeSimilarChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeActionBarButton btnBack, @NonNull NestedScrollView contentScrollArea,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout placeholderArea,
      @NonNull CardView progressBar, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlActionBar, @NonNull LinearLayout scrollBody,
      @NonNull TextView tvHint, @NonNull TextView tvNext, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentScrollArea = contentScrollArea;
    this.fragmentContainer = fragmentContainer;
    this.placeholderArea = placeholderArea;
    this.progressBar = progressBar;
    this.rcv = rcv;
    this.rlActionBar = rlActionBar;
    this.scrollBody = scrollBody;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergeSimilarChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergeSimilarChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent in place of the new root, and the
    // manual addView below attaches it only when attachToParent is true, in which case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_merge_similar_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergeSimilarChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns an unchecked generic result, so if the element with this id is
      // not a HomeActionBarButton, the assignment throws a ClassCastException instead of reaching
      // the missing-id path.
      HomeActionBarButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentScrollArea;
      NestedScrollView contentScrollArea = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollArea == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.placeholderArea;
      FrameLayout placeholderArea = ViewBindings.findChildViewById(rootView, id);
      if (placeholderArea == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.scrollBody;
      LinearLayout scrollBody = ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root element to be a RelativeLayout. This return is the
      // only way to leave the block without an exception.
      return new FragmentMergeSimilarChooserBinding((RelativeLayout) rootView, btnBack,
          contentScrollArea, fragmentContainer, placeholderArea, progressBar, rcv, rlActionBar,
          scrollBody, tvHint, tvNext, tvSelectAll, tvTitle);
    }
    // The exception carries the full resource name of the first missing id, for example a message
    // ending in id/rcv when only the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
