/*
 * Wraps the share-list search layout's view tree as typed references. `inflate` builds the tree
 * from `R.layout.fragment_bottom_sheet_search_share_list` and passes it to `bind`, which looks up
 * four required children by id and throws as soon as one is absent. The root itself is the
 * soft-keyboard watch layout, so two fields hold the same object. Every public method first reads
 * the static `$surgeonFlag` hook. When `InstrumentAPI.support` accepts that method's key, the
 * method returns the hook's dispatched result and skips its own body.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;
import com.mivano.databox.search.widgets.SearchInputView;
import com.mivano.databox.uikit.widgets.SoftKeyboardSizeWatchLayout;

/** 分享列表搜索框 */
public final class FragmentBottomSheetSearchShareListBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patch instead
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the bound tree; `bind` passes the same cast view here and to
   * `softKeyboardSizeWatchLayout`.
   */
  @NonNull public final SoftKeyboardSizeWatchLayout rootView;

  @NonNull public final TextView cancelTextView;

  @NonNull public final SearchInputView searchEditText;

  @NonNull public final FrameLayout searchFrameLayout;

  @NonNull public final RelativeLayout searchPanelContainer;

  /**
   * Same object as `rootView`, exposed under a name matching its layout id.
   */
  @NonNull public final SoftKeyboardSizeWatchLayout softKeyboardSizeWatchLayout;

  /**
   * Stores the references without checking them; only `bind` verifies that each lookup succeeded
   * before calling this.
   */
  public FragmentBottomSheetSearchShareListBinding(@NonNull SoftKeyboardSizeWatchLayout rootView,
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
    // When the hook accepts this key, the dispatched result is cast and returned, and `rootView`
    // is not read.
    if (InstrumentAPI.support(surgeon, "-1202209322")) {
      return (SoftKeyboardSizeWatchLayout) surgeon.surgeon$dispatch("-1202209322", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSearchShareListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1070149019")) {
      return (FragmentBottomSheetSearchShareListBinding) surgeon.surgeon$dispatch("-1070149019",
          new Object[]{inflater});
    }
    // With no container, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSearchShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-433189352")) {
      return (FragmentBottomSheetSearchShareListBinding) surgeon.surgeon$dispatch("-433189352",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToParent false so that the root, not the parent, is returned, while
    // parent still supplies layout params. Passing true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_search_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSearchShareListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "108087775")) {
      return (FragmentBottomSheetSearchShareListBinding) surgeon.surgeon$dispatch("108087775",
          new Object[]{rootView});
    }
    // `id` is reassigned before each lookup, so after a failed lookup it holds the id that was
    // missing. For example, if `cancel_text_view` is found but `search_edit_text` is not, the
    // exception names `search_edit_text`.
    int id = R.id.cancel_text_view;
    TextView cancelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (cancelTextView != null) {
      id = R.id.search_edit_text;
      SearchInputView searchEditText = (SearchInputView) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText != null) {
        id = R.id.search_frame_layout;
        FrameLayout searchFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (searchFrameLayout != null) {
          id = R.id.search_panel_container;
          RelativeLayout searchPanelContainer =
              (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
          if (searchPanelContainer != null) {
            // The root must itself be a `SoftKeyboardSizeWatchLayout`; any other view type throws
            // `ClassCastException` here instead of the missing-view error.
            SoftKeyboardSizeWatchLayout softKeyboardSizeWatchLayout =
                (SoftKeyboardSizeWatchLayout) rootView;
            return new FragmentBottomSheetSearchShareListBinding(softKeyboardSizeWatchLayout,
                cancelTextView, searchEditText, searchFrameLayout, searchPanelContainer,
                softKeyboardSizeWatchLayout);
          }
        }
      }
    }
    // `getResourceName` gives the readable "package:type/entry" form of the id used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
