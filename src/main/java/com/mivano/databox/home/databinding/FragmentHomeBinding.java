/*
 * Wraps the home screen layout, whose root is a LinearLayout, in one object that holds typed
 * references to its banner and title sub-bindings, Epoxy recycler view, swipe-refresh container
 * and toolbar. Callers get an instance from inflate, which inflates the layout and passes the new
 * root to bind, or by calling bind directly on an existing view tree. bind looks up each required
 * child by ID in a fixed order and throws on the first one absent, so a binding it returns has
 * every child it searched for. Each method first reads the static surgeon hook and, when
 * InstrumentAPI.support accepts it for that method's key, returns the dispatched result instead of
 * running its own body.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Static hook shared by all instances; each method copies it into a local once before testing
   * it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutHomeBannerBinding layoutBanner;

  @NonNull
  public final LayoutHomeTitleBinding layoutTitle;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHomeBannerBinding layoutBanner, @NonNull LayoutHomeTitleBinding layoutTitle,
      @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutBanner = layoutBanner;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support accepts the hook for this key, the call is dispatched with the receiver packed
    // into an Object array and the result cast back; otherwise the stored root is returned.
    if (InstrumentAPI.support(surgeon,"-479638128")) {
      return ((LinearLayout)surgeon.surgeon$dispatch("-479638128",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1431452129")) {
      return ((FragmentHomeBinding)surgeon.surgeon$dispatch("-1431452129",new Object[]{inflater}));
    }
    // Delegates with no parent and no attach, so the root comes back detached and the caller must
    // place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"681287652")) {
      return ((FragmentHomeBinding)surgeon.surgeon$dispatch("681287652",new Object[]{inflater, parent, attachToParent}));
    }
    // Inflated with attachToRoot false even when attaching, so the inflater only takes layout
    // params from parent and the addView below does the attaching; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"213412669")) {
      return ((FragmentHomeBinding)surgeon.surgeon$dispatch("213412669",new Object[]{rootView}));
    }
    // id always holds the ID of the lookup in progress, so breaking out of the labeled block
    // leaves the first missing view's ID for the error message.
    int id;
    missingId: {
      id = R.id.layoutBanner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The banner child is wrapped by its own binding class before the title is searched, so that
      // nested bind runs first.
      LayoutHomeBannerBinding binding_layoutBanner = LayoutHomeBannerBinding.bind(layoutBanner);

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutHomeTitleBinding binding_layoutTitle = LayoutHomeTitleBinding.bind(layoutTitle);

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException even after all five children were found.
      return new FragmentHomeBinding((LinearLayout) rootView, binding_layoutBanner,
          binding_layoutTitle, recyclerView, swipeRefreshLayout, toolbar);
    }
    // Example: if the banner and title are found but the recycler view is not, id is still
    // R.id.recyclerView, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
