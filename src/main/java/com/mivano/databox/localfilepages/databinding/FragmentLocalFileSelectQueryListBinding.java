/*
 * Binds the views of the fragment_local_file_select_query_list layout to typed final fields, so
 * callers reach the confirm bar, empty-state views, loading animation and list without repeated
 * lookups. Control runs from the one-argument inflate to the three-argument inflate, which
 * inflates the layout and hands its root to bind. bind looks up seven child views and passes them,
 * with the root, to the constructor. Every method first reads the static $surgeonFlag and, when
 * the hook accepts that method's key, returns the hook's result instead of running its own body.
 * bind either returns a binding holding all seven children or throws.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentLocalFileSelectQueryListBinding implements ViewBinding {
  // Hotfix hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  /**
   * The same object bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmptyViewFindMore;

  @NonNull
  public final TextView tvEmptyViewTitle;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure each
   * one was found.
   */
  public FragmentLocalFileSelectQueryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConfirm, @NonNull LinearLayout llEmptyView,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvEmptyViewFindMore,
      @NonNull TextView tvEmptyViewTitle) {
    this.rootView = rootView;
    this.llConfirm = llConfirm;
    this.llEmptyView = llEmptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvEmptyViewFindMore = tvEmptyViewFindMore;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Each method tests its own key string, so the hook can take over getRoot alone while the
    // other methods keep their bodies.
    if (InstrumentAPI.support(surgeon, "-481906134")) {
      // The hook gets the binding itself as its only argument, and its return value is cast to the
      // root type.
      return (LinearLayout) surgeon.surgeon$dispatch("-481906134", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLocalFileSelectQueryListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "927612331")) {
      return (FragmentLocalFileSelectQueryListBinding) surgeon.surgeon$dispatch("927612331",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalFileSelectQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1071120860")) {
      return (FragmentLocalFileSelectQueryListBinding) surgeon.surgeon$dispatch("-1071120860",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_local_file_select_query_list, parent, false);
    if (attachToParent) {
      // The view is added only on request; with attachToParent true, parent must be non-null
      // because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalFileSelectQueryListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2062428989")) {
      return (FragmentLocalFileSelectQueryListBinding) surgeon.surgeon$dispatch("2062428989",
          new Object[]{rootView});
    }
    // id is set before each lookup, so when a lookup fails it still holds the ID of the first
    // missing view for the error message.
    int id;
    // The labeled block turns every failed lookup into a jump to the throw below; only passing all
    // seven checks reaches the return.
    missingId: {
      id = R.id.llConfirm;
      // A null result means no view with this ID sits under rootView.
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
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

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLocalFileSelectQueryListBinding((LinearLayout) rootView, llConfirm,
          llEmptyView, loadingView, recyclerView, tvConfirm, tvEmptyViewFindMore,
          tvEmptyViewTitle);
    }
    // Example: if llEmptyView is found but loadingView is not, id still equals R.id.loadingView
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, the lookup order decides which one is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
