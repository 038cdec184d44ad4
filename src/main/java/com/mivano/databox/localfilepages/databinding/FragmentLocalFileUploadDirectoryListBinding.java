/*
 * Produces a typed handle on the fragment_local_file_upload_directory_list layout, whose root is a
 * RelativeLayout holding a path container inside a horizontal scroll view, a filter radio group,
 * empty-state texts, a loading animation and a list. The parameterless inflate calls the
 * three-argument inflate with no parent, and that one inflates the layout, attaches it if asked,
 * and passes the root to bind. bind finds eight children in a fixed order and builds the binding
 * from them plus the root, or throws with the resource name of the first one it could not find.
 * All methods share the static $surgeonFlag and, before their own logic, hand control and
 * arguments to it when it accepts their key.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class FragmentLocalFileUploadDirectoryListBinding implements ViewBinding {
  // Hotfix hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Unlike the other fields, this is the root rather than a child; bind casts the view it was
   * given to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Resolved from R.id.file_path_container; the horizontal scroll view is looked up separately and
   * held in its own field.
   */
  @NonNull
  public final LinearLayout filePathContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgFilter;

  @NonNull
  public final TextView tvEmptyViewFindMore;

  @NonNull
  public final TextView tvEmptyViewTitle;

  /**
   * Argument order follows bind's lookup order, with the root first; nothing is checked here.
   */
  public FragmentLocalFileUploadDirectoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filePathContainer, @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull LinearLayout llEmptyView, @NonNull LottieAnimationView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgFilter,
      @NonNull TextView tvEmptyViewFindMore, @NonNull TextView tvEmptyViewTitle) {
    this.rootView = rootView;
    this.filePathContainer = filePathContainer;
    this.horizontalScrollview = horizontalScrollview;
    this.llEmptyView = llEmptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rgFilter = rgFilter;
    this.tvEmptyViewFindMore = tvEmptyViewFindMore;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its result, cast to RelativeLayout, replaces rootView as the
    // return value.
    if (InstrumentAPI.support(surgeon, "-180774941")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-180774941", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLocalFileUploadDirectoryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1354700203")) {
      return (FragmentLocalFileUploadDirectoryListBinding) surgeon.surgeon$dispatch("1354700203",
          new Object[]{inflater});
    }
    // Passing a null parent with false means nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalFileUploadDirectoryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-360575196")) {
      return (FragmentLocalFileUploadDirectoryListBinding) surgeon.surgeon$dispatch("-360575196",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated with attachToRoot false even when attaching is wanted, so the parent can still
    // supply layout params while the add stays explicit below.
    View root = inflater.inflate(R.layout.fragment_local_file_upload_directory_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // bind works on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentLocalFileUploadDirectoryListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1336010819")) {
      return (FragmentLocalFileUploadDirectoryListBinding) surgeon.surgeon$dispatch("-1336010819",
          new Object[]{rootView});
    }
    // Updated before every lookup, so after a failed lookup it still holds that view's ID.
    int id;
    // Any failed lookup breaks out here, skipping construction and falling through to the throw.
    missingId: {
      id = R.id.file_path_container;
      // ViewBindings.findChildViewById searches under rootView; null means the layout lacks this
      // ID.
      LinearLayout filePathContainer = ViewBindings.findChildViewById(rootView, id);
      if (filePathContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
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

      id = R.id.rg_filter;
      // rgFilter must be a RadioGroup in the layout, since the lookup result is assigned to that
      // type.
      RadioGroup rgFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgFilter == null) {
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

      // Reached only after all eight lookups succeed; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new FragmentLocalFileUploadDirectoryListBinding((RelativeLayout) rootView,
          filePathContainer, horizontalScrollview, llEmptyView, loadingView, recyclerView, rgFilter,
          tvEmptyViewFindMore, tvEmptyViewTitle);
    }
    // Example: if horizontal_scrollview is absent, file_path_container was already found, id
    // equals R.id.horizontal_scrollview, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views later in the order are never looked up once
    // one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
