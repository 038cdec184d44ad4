/*
 * Binds the empty-query search layout, whose root is itself the RecyclerView. bind does no child
 * lookup. It casts the root once and stores it in both rootView and recyclerView, so getRoot() and
 * recyclerView are always the same object.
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

public final class FragmentSearchEmptyQueryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSearchEmptyQueryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchEmptyQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchEmptyQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, because the addView below dereferences
    // it.
    View root = inflater.inflate(R.layout.fragment_search_empty_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchEmptyQueryBinding bind(@NonNull View rootView) {
    // A Java cast of null succeeds, so without this check a null argument would produce a binding
    // with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a RecyclerView. No id is checked, so
    // any RecyclerView is accepted.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentSearchEmptyQueryBinding((RecyclerView) rootView, recyclerView);
  }
}
