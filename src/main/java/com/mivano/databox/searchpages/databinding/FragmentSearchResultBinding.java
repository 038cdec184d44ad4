/*
 * Binds a layout whose root view is itself a RecyclerView, so there are no children to look up.
 * inflate inflates the layout, optionally attaches it to a parent and passes the root to bind,
 * which casts it and uses the same object for both fields. getRoot, inflate and bind first defer
 * to the static hook when InstrumentAPI supports their key.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * When the binding is built by bind, rootView and recyclerView refer to the same view.
   */
  public FragmentSearchResultBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "259757449")) {
      return (androidx.recyclerview.widget.RecyclerView) $surgeonFlag.surgeon$dispatch("259757449", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "1449844229")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchResultBinding) $surgeonFlag.surgeon$dispatch("1449844229", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1812239086")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchResultBinding) $surgeonFlag.surgeon$dispatch("1812239086", new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1756609461")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchResultBinding) $surgeonFlag.surgeon$dispatch("1756609461", new Object[]{rootView});
    }
    // Unlike the bindings that look up children, this one rejects a null root explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentSearchResultBinding(recyclerView, recyclerView);
  }
}
