/*
 * Binds the item_search_results_header layout to typed final fields: a RelativeLayout root with an
 * ImageView, two TextViews and two ToggleButtons. inflate creates the view tree and forwards its
 * root to bind. bind finds the five children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Each method consults the static
 * $surgeonFlag first and returns whatever surgeon$dispatch gives when InstrumentAPI.support
 * accepts that method's key.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchResultsHeaderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView resultsHeaderJump;

  @NonNull
  public final TextView searchResultsAmount;

  /**
   * Held as a ToggleButton, so callers reach its checked state as well as its text.
   */
  @NonNull
  public final ToggleButton searchResultsHeaderExpandToggle;

  @NonNull
  public final TextView searchResultsHeaderTitle;

  /**
   * Also a ToggleButton, so bind needs the view with id search_results_header_tv_btn to be one.
   */
  @NonNull
  public final ToggleButton searchResultsHeaderTvBtn;

  public ItemSearchResultsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView resultsHeaderJump, @NonNull TextView searchResultsAmount,
      @NonNull ToggleButton searchResultsHeaderExpandToggle,
      @NonNull TextView searchResultsHeaderTitle, @NonNull ToggleButton searchResultsHeaderTvBtn) {
    this.rootView = rootView;
    this.resultsHeaderJump = resultsHeaderJump;
    this.searchResultsAmount = searchResultsAmount;
    this.searchResultsHeaderExpandToggle = searchResultsHeaderExpandToggle;
    this.searchResultsHeaderTitle = searchResultsHeaderTitle;
    this.searchResultsHeaderTvBtn = searchResultsHeaderTvBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Passing this lets the dispatched handler act for this instance. Its return is cast to
    // RelativeLayout, so it must be one.
    if (InstrumentAPI.support(surgeon, "-76169577")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-76169577", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchResultsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "19392767")) {
      return (ItemSearchResultsHeaderBinding) surgeon.surgeon$dispatch("19392767",
          new Object[] {inflater});
    }
    // No parent and no attach, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "674050144")) {
      return (ItemSearchResultsHeaderBinding) surgeon.surgeon$dispatch("674050144",
          new Object[] {inflater, parent, attachToParent});
    }
    // false leaves attaching to the line below. attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_search_results_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultsHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-421793287")) {
      return (ItemSearchResultsHeaderBinding) surgeon.surgeon$dispatch("-421793287",
          new Object[] {rootView});
    }
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The first failing lookup ends the block. For example, with both search_results_amount and
    // search_results_header_title missing, the error names search_results_amount.
    missingId: {
      id = R.id.results_header_jump;
      ImageView resultsHeaderJump = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeaderJump == null) {
        break missingId;
      }

      id = R.id.search_results_amount;
      TextView searchResultsAmount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsAmount == null) {
        break missingId;
      }

      id = R.id.search_results_header_expand_toggle;
      // The generic result is cast to ToggleButton at this assignment. A view with this id of
      // another class throws ClassCastException here rather than failing the null check.
      ToggleButton searchResultsHeaderExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsHeaderExpandToggle == null) {
        break missingId;
      }

      id = R.id.search_results_header_title;
      TextView searchResultsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.search_results_header_tv_btn;
      ToggleButton searchResultsHeaderTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsHeaderTvBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field is non-null. The root cast
      // requires the layout root to be a RelativeLayout.
      return new ItemSearchResultsHeaderBinding((RelativeLayout) rootView, resultsHeaderJump,
          searchResultsAmount, searchResultsHeaderExpandToggle, searchResultsHeaderTitle,
          searchResultsHeaderTvBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, in package:type/entry form, of the first child
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
