/*
 * Binding for the search results layout, whose single view, a RecyclerView, is the root. bind
 * checks the root for null, casts it and stores that one view as both rootView and
 * searchResultsRecyclerView. inflate reaches bind after inflating the layout and, when
 * attachToParent is true, adding it to the parent. The static hook, checked through InstrumentAPI,
 * can supply the return value of getRoot, the inflate overloads and bind in place of their bodies.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class FragmentSearchResultsBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  public FragmentSearchResultsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView searchResultsRecyclerView) {
    this.rootView = rootView;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "1119549048")) {
      return (androidx.recyclerview.widget.RecyclerView) $surgeonFlag.surgeon$dispatch("1119549048", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "38523819")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchResultsBinding) $surgeonFlag.surgeon$dispatch("38523819", new Object[]{inflater});
    }
    // Same as inflating with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1288543712")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchResultsBinding) $surgeonFlag.surgeon$dispatch("-1288543712", new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps inflation from attaching; attachment happens below only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-2008154759")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchResultsBinding) $surgeonFlag.surgeon$dispatch("-2008154759", new Object[]{rootView});
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    // Passing the same cast view twice means getRoot() and searchResultsRecyclerView are the same
    // object for any binding made here.
    return new FragmentSearchResultsBinding(recyclerView, recyclerView);
  }
}
