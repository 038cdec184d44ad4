/*
 * Binds the suggest-group layout, a FrameLayout root wrapping a FlexboxLayout with the id flexbox.
 * Unlike the history group, the flexbox here is a child view, so bind must find it. inflate
 * creates the tree and calls bind, which returns a binding of root and flexbox or throws a
 * NullPointerException naming the missing id. Each public method first offers the call to
 * $surgeonFlag for its method id and returns that result when the id is supported.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemSearchSectionSuggestGroupBinding implements ViewBinding {
  // Hotfix hook; when it supports a method id, the call is dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a separate child of rootView, found by id in bind, not the root itself.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  public ItemSearchSectionSuggestGroupBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexbox) {
    this.rootView = rootView;
    this.flexbox = flexbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-983817745")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-983817745", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionSuggestGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1323313415")) {
      return (ItemSearchSectionSuggestGroupBinding) surgeon.surgeon$dispatch("-1323313415",
          new Object[]{inflater});
    }
    // This delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionSuggestGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-705685824")) {
      return (ItemSearchSectionSuggestGroupBinding) surgeon.surgeon$dispatch("-705685824",
          new Object[]{inflater, parent, attachToParent});
    }
    // The view is inflated against parent but not attached, then added only when attachToParent is
    // true. That path calls addView on parent, so parent must be non-null there.
    View root = inflater.inflate(R.layout.item_search_section_suggest_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionSuggestGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1227142105")) {
      return (ItemSearchSectionSuggestGroupBinding) surgeon.surgeon$dispatch("1227142105",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If flexbox cannot be found, control breaks out of this block with id still set to
    // R.id.flexbox, so the message after the block can name it.
    missingId: {
      id = R.id.flexbox;
      // The result is assigned to a FlexboxLayout, so a view with this id of another type fails
      // with a ClassCastException rather than reaching the missing-id path.
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check.
      return new ItemSearchSectionSuggestGroupBinding((FrameLayout) rootView, flexbox);
    }
    // getResourceName gives the readable name of id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
