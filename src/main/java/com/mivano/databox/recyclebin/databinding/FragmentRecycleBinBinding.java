/*
 * Binds the fragment_recycle_bin layout, whose root is itself a SwipeRefreshLayout, to typed
 * fields for a TextView and a list. The inflate overloads inflate the layout detached, attach it
 * on request and pass it to bind. bind looks up two children by ID and reuses the root as the pull
 * layout, throwing on the first missing child. getRoot, inflate and bind first defer to the static
 * ISurgeon hook when InstrumentAPI.support accepts their key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class FragmentRecycleBinBinding implements ViewBinding {
  /**
   * Static hook checked first in getRoot, inflate and bind; a supported key makes the method
   * return the dispatch result instead.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView ivClearAll;

  /**
   * Holds the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final SwipeRefreshLayout recycleBinPullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Does no checks; bind calls it only once both lookups have succeeded.
   */
  public FragmentRecycleBinBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView ivClearAll, @NonNull SwipeRefreshLayout recycleBinPullLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivClearAll = ivClearAll;
    this.recycleBinPullLayout = recycleBinPullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1189513394")) {
      return (SwipeRefreshLayout) surgeon.surgeon$dispatch("1189513394", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1451584927")) {
      return (FragmentRecycleBinBinding) surgeon.surgeon$dispatch("1451584927",
              new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "424268644")) {
      return (FragmentRecycleBinBinding) surgeon.surgeon$dispatch("424268644",
              new Object[]{inflater, parent, attachToParent});
    }
    // Inflating detached keeps bind working on the layout root even when attaching is requested.
    View root = inflater.inflate(R.layout.fragment_recycle_bin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleBinBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1637658941")) {
      return (FragmentRecycleBinBinding) surgeon.surgeon$dispatch("1637658941",
              new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still naming the view being searched, and the code after
    // the block reports it.
    missingId: {
      id = R.id.ivClearAll;
      TextView ivClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAll == null) {
        break missingId;
      }

      // The pull layout is the root view itself, so it is taken by a cast rather than a lookup and
      // can never be reported missing; a root that is not a SwipeRefreshLayout throws
      // ClassCastException here.
      SwipeRefreshLayout recycleBinPullLayout = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, with rootView and recycleBinPullLayout referring
      // to the same view.
      return new FragmentRecycleBinBinding((SwipeRefreshLayout) rootView, ivClearAll,
          recycleBinPullLayout, recyclerView);
    }
    // Turns the failing ID into its resource name; if recyclerView is absent, the message names
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
