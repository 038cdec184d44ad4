/*
 * Binds the search-results header layout to typed fields: inflate loads the layout and hands its
 * root to bind, which looks up five child views by id and keeps them with the RelativeLayout root.
 * Either inflate overload, or a direct bind call on a view that is already inflated, yields the
 * same set of references, all final and set once in the private constructor. A missing child stops
 * bind with a NullPointerException naming the id, so callers never receive a binding with a null
 * field.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemSearchResultsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView headerAll;

  @NonNull
  public final ToggleButton expandToggle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ToggleButton tvBtnToggle;

  private ItemSearchResultsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView headerAll, @NonNull ToggleButton expandToggle,
      @NonNull TextView headerTitle, @NonNull ToggleButton tvBtnToggle) {
    this.rootView = rootView;
    this.amount = amount;
    this.headerAll = headerAll;
    this.expandToggle = expandToggle;
    this.headerTitle = headerTitle;
    this.tvBtnToggle = tvBtnToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs, while the parent still supplies layout params. When attachToParent is true
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_search_results_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_results_amount;
      TextView amount = (TextView) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.search_results_header_all;
      TextView headerAll = (TextView) rootView.findViewById(id);
      if (headerAll == null) {
        break missingId;
      }

      id = R.id.search_results_header_expand_toggle;
      ToggleButton expandToggle = (ToggleButton) rootView.findViewById(id);
      if (expandToggle == null) {
        break missingId;
      }

      id = R.id.search_results_header_title;
      TextView headerTitle = (TextView) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.search_results_header_tv_btn;
      ToggleButton tvBtnToggle = (ToggleButton) rootView.findViewById(id);
      if (tvBtnToggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // all five children were found.
      return new ItemSearchResultsHeaderBinding((RelativeLayout) rootView, amount, headerAll,
          expandToggle, headerTitle, tvBtnToggle);
    }
    // getResourceName turns the id left by the last lookup into a readable package:type/entry
    // name; for example, if amount is found but headerAll is not, id still holds
    // search_results_header_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
