/*
 * Maps the fragment_local_file_upload_document_list layout onto a binding whose final fields
 * expose a scrollable search radio group, a filter icon and its container, empty-state texts, a
 * loading animation and a list under a LinearLayout root. Construction usually flows
 * inflate(inflater) to inflate(inflater, null, false), then to the layout inflater, an optional
 * addView, and finally bind. bind checks nine child IDs in sequence and either constructs the
 * binding from them or throws naming the first missing one. The static $surgeonFlag is shared by
 * every method, and each method defers to it first when it supports that method's key.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

public final class FragmentLocalFileUploadDocumentListBinding implements ViewBinding {
  // Hotfix hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Holds the view bind was given, cast to LinearLayout, and is what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from R.id.horizontal_scrollview; rgSearch is a separate lookup, so neither field
   * depends on the other's nesting.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgSearch;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final TextView tvEmptyViewFindMore;

  @NonNull
  public final TextView tvEmptyViewTitle;

  /**
   * Ten references in bind's order, root first; they are stored unchecked, so direct callers must
   * pass non-null views.
   */
  public FragmentLocalFileUploadDocumentListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llEmptyView, @NonNull LottieAnimationView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgSearch,
      @NonNull RelativeLayout rlFilter, @NonNull TextView tvEmptyViewFindMore,
      @NonNull TextView tvEmptyViewTitle) {
    this.rootView = rootView;
    this.horizontalScrollview = horizontalScrollview;
    this.ivFilter = ivFilter;
    this.llEmptyView = llEmptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rgSearch = rgSearch;
    this.rlFilter = rlFilter;
    this.tvEmptyViewFindMore = tvEmptyViewFindMore;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A key the hook supports routes the call to it with the binding as the sole argument.
    if (InstrumentAPI.support(surgeon, "-272677178")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-272677178", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLocalFileUploadDocumentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1788727009")) {
      return (FragmentLocalFileUploadDocumentListBinding) surgeon.surgeon$dispatch("1788727009",
          new Object[]{inflater});
    }
    // Shortcut for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalFileUploadDocumentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1440476656")) {
      return (FragmentLocalFileUploadDocumentListBinding) surgeon.surgeon$dispatch("-1440476656",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent, when present, is used only for layout params because attachToRoot is false; the
    // actual attach happens below.
    View root = inflater.inflate(R.layout.fragment_local_file_upload_document_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    // bind receives the root either way, so the returned binding does not depend on whether it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentLocalFileUploadDocumentListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1988547241")) {
      return (FragmentLocalFileUploadDocumentListBinding) surgeon.surgeon$dispatch("-1988547241",
          new Object[]{rootView});
    }
    // Set before every lookup, so after a failed lookup it still identifies the view that was
    // missing.
    int id;
    // Each break leaves this block early, so the constructor runs only after all nine lookups
    // succeed.
    missingId: {
      id = R.id.horizontal_scrollview;
      // A null result means no view with this ID exists under rootView.
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_search;
      // The field rgSearch comes from R.id.rg_search and rlFilter from R.id.rl_filter; the names
      // differ only in case style.
      RadioGroup rgSearch = ViewBindings.findChildViewById(rootView, id);
      if (rgSearch == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewFindMore;
      TextView tvEmptyViewFindMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewFindMore == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewTitle;
      TextView tvEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even after all
      // lookups succeed.
      return new FragmentLocalFileUploadDocumentListBinding((LinearLayout) rootView,
          horizontalScrollview, ivFilter, llEmptyView, loadingView, recyclerView, rgSearch,
          rlFilter, tvEmptyViewFindMore, tvEmptyViewTitle);
    }
    // Example: if rg_search is absent but the five earlier views exist, id equals R.id.rg_search
    // and its full resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first failure, a layout missing several views reports only the
    // earliest one in this order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
