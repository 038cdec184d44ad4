/*
 * Ties the fragment_local_file_upload_common_list layout to a binding object whose final fields
 * hold the filter icon and its container, the empty-state views, the loading animation and the
 * list. inflate without a parent forwards to the three-argument inflate, which inflates the
 * layout, optionally attaches it, and calls bind on the root. bind resolves seven children by ID
 * in a fixed sequence and builds the binding only when every one is present; otherwise it throws
 * naming the first absent ID. Each method begins by consulting the shared static $surgeonFlag,
 * whose result, when the hook accepts that method's key, is returned in place of the normal body.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentLocalFileUploadCommonListBinding implements ViewBinding {
  // Hotfix hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root view as passed to bind; getRoot returns it unless the hook intervenes.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final TextView tvEmptyViewFindMore;

  @NonNull
  public final TextView tvEmptyViewTitle;

  /**
   * Takes the views in bind's lookup order, after the root, and keeps them as given.
   */
  public FragmentLocalFileUploadCommonListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilter, @NonNull LinearLayout llEmptyView,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlFilter, @NonNull TextView tvEmptyViewFindMore,
      @NonNull TextView tvEmptyViewTitle) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.llEmptyView = llEmptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rlFilter = rlFilter;
    this.tvEmptyViewFindMore = tvEmptyViewFindMore;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The key differs per method, so the hook can replace one method without touching the rest.
    if (InstrumentAPI.support(surgeon, "835556662")) {
      return (LinearLayout) surgeon.surgeon$dispatch("835556662", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLocalFileUploadCommonListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "445066913")) {
      return (FragmentLocalFileUploadCommonListBinding) surgeon.surgeon$dispatch("445066913",
          new Object[]{inflater});
    }
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalFileUploadCommonListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1649920688")) {
      return (FragmentLocalFileUploadCommonListBinding) surgeon.surgeon$dispatch("1649920688",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent, when given, only supplies layout params here; attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_local_file_upload_common_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so the binding is built from the same root either way.
    return bind(root);
  }

  @NonNull
  public static FragmentLocalFileUploadCommonListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1774401463")) {
      return (FragmentLocalFileUploadCommonListBinding) surgeon.surgeon$dispatch("1774401463",
          new Object[]{rootView});
    }
    // Records the ID being looked up, so after a failed lookup it names the view that was missing.
    int id;
    // Breaking out of this block skips the constructor call and lands on the throw.
    missingId: {
      // The field ivFilter comes from the resource ID iv_filter; the same holds for rlFilter and
      // rl_filter below.
      id = R.id.iv_filter;
      // A null here means the layout has no view with this ID under rootView.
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

      // Reached only when all seven lookups succeeded; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentLocalFileUploadCommonListBinding((LinearLayout) rootView, ivFilter,
          llEmptyView, loadingView, recyclerView, rlFilter, tvEmptyViewFindMore,
          tvEmptyViewTitle);
    }
    // Example: if rlFilter's lookup fails, id equals R.id.rl_filter and getResourceName gives that
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
