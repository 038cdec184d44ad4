/*
 * View binding for the bottom-sheet search layout, whose root is a SoftKeyboardSizeWatchLayout
 * holding a search input, a cancel text, a frame layout and a panel container. The inflate
 * overloads create the layout and pass the root to bind, which finds the four children by id and
 * also exposes the root a second time under softKeyboardSizeWatchLayout. Every static entry and
 * getRoot defers to the $surgeonFlag hook when it reports support for that call.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.search.widgets.SearchInputView;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.uikit.widgets.SoftKeyboardSizeWatchLayout;

public final class FragmentBottomSheetSearchBinding implements ViewBinding {
  /**
   * Shared static hook; each method checks it before doing its own work.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final SoftKeyboardSizeWatchLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final SearchInputView searchEditText;

  @NonNull
  public final FrameLayout searchFrameLayout;

  @NonNull
  public final RelativeLayout searchPanelContainer;

  @NonNull
  public final SoftKeyboardSizeWatchLayout softKeyboardSizeWatchLayout;

  public FragmentBottomSheetSearchBinding(@NonNull SoftKeyboardSizeWatchLayout rootView,
      @NonNull TextView cancelTextView, @NonNull SearchInputView searchEditText,
      @NonNull FrameLayout searchFrameLayout, @NonNull RelativeLayout searchPanelContainer,
      @NonNull SoftKeyboardSizeWatchLayout softKeyboardSizeWatchLayout) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.searchEditText = searchEditText;
    this.searchFrameLayout = searchFrameLayout;
    this.searchPanelContainer = searchPanelContainer;
    this.softKeyboardSizeWatchLayout = softKeyboardSizeWatchLayout;
  }

  @Override
  @NonNull
  public SoftKeyboardSizeWatchLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supporting hook must return a SoftKeyboardSizeWatchLayout, because its result is cast to
    // that type.
    if (InstrumentAPI.support(surgeon, "215558624")) {
      return (SoftKeyboardSizeWatchLayout) surgeon.surgeon$dispatch("215558624", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "537287367")) {
      return (FragmentBottomSheetSearchBinding) surgeon.surgeon$dispatch("537287367",
          new Object[]{inflater});
    }
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1610494048")) {
      return (FragmentBottomSheetSearchBinding) surgeon.surgeon$dispatch("1610494048",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated detached from parent; attaching, if wanted, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_search, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSearchBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "495332537")) {
      return (FragmentBottomSheetSearchBinding) surgeon.surgeon$dispatch("495332537",
          new Object[]{rootView});
    }
    int id;
    // Lookups run in field order and each records its id first, so the first missing child is the
    // one named in the thrown exception.
    missingId: {
      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      SearchInputView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_frame_layout;
      FrameLayout searchFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameLayout == null) {
        break missingId;
      }

      id = R.id.search_panel_container;
      RelativeLayout searchPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchPanelContainer == null) {
        break missingId;
      }

      // Root cast instead of looked up, so rootView and softKeyboardSizeWatchLayout end up as the
      // same object.
      SoftKeyboardSizeWatchLayout softKeyboardSizeWatchLayout = (SoftKeyboardSizeWatchLayout) rootView;

      // Reached only when all four children were found, so every field passed here is non-null.
      return new FragmentBottomSheetSearchBinding((SoftKeyboardSizeWatchLayout) rootView,
          cancelTextView, searchEditText, searchFrameLayout, searchPanelContainer,
          softKeyboardSizeWatchLayout);
    }
    // Missing views are reported by resource name, for example the cancel text view's name when
    // that lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
