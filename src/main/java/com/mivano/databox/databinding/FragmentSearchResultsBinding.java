/*
 * Wraps the search-results layout, whose root view is itself a RecyclerView, so callers get the
 * list through a typed field. Both inflate overloads end in bind, which casts the root and stores
 * the same object twice: once as the root and once as resultsList.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; bind does no child lookup to fill it.
   */
  @NonNull
  public final RecyclerView resultsList;

  private FragmentSearchResultsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView resultsList) {
    this.rootView = rootView;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root and parent only supplies
    // layout parameters. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView resultsList = (RecyclerView) rootView;

    return new FragmentSearchResultsBinding((RecyclerView) rootView, resultsList);
  }
}
