/*
 * Binds R.layout.fragment_no_search_results: a RelativeLayout root holding an icon ImageView and a
 * title TextView. inflate hands the tree to bind, which finds both children by ID and throws,
 * naming the first missing ID, if either one is absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentNoSearchResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final TextView title;

  private FragmentNoSearchResultsBinding(@NonNull RelativeLayout root,
      @NonNull ImageView noResultsIcon, @NonNull TextView title) {
    this.root = root;
    this.noResultsIcon = noResultsIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNoSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_no_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoSearchResultsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The icon is checked before the title, so if both are missing the message names
    // no_results_iv.
    missingId: {
      id = R.id.no_results_iv;
      ImageView noResultsIcon = rootView.findViewById(id);
      if (noResultsIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException only when both children exist.
      return new FragmentNoSearchResultsBinding((RelativeLayout) rootView, noResultsIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
