/*
 * Gives typed access to the fragment_bottom_sheet_search layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the tree and call bind. bind finds the cancel text,
 * the ClearableEditText, a FrameLayout and an inner RelativeLayout by ID in a fixed order and
 * passes them to the private constructor. If any is missing, it throws with that view's resource
 * name instead.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.ClearableEditText;

public final class FragmentBottomSheetSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Typed as the project's ClearableEditText, so the view at search_edit_text must be that class
   * for the cast in bind to succeed.
   */
  @NonNull
  public final ClearableEditText searchEditText;

  @NonNull
  public final FrameLayout searchFrameLayout;

  /**
   * A RelativeLayout found inside the root by its own ID, separate from rootView though of the
   * same type.
   */
  @NonNull
  public final RelativeLayout searchPanelContainer;

  private FragmentBottomSheetSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull ClearableEditText searchEditText,
      @NonNull FrameLayout searchFrameLayout, @NonNull RelativeLayout searchPanelContainer) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.searchEditText = searchEditText;
    this.searchFrameLayout = searchFrameLayout;
    this.searchPanelContainer = searchPanelContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView only, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first view that was not found.
    missingId: {
      id = R.id.cancel_text_view;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      ClearableEditText searchEditText = (ClearableEditText) rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_frame_layout;
      FrameLayout searchFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (searchFrameLayout == null) {
        break missingId;
      }

      id = R.id.search_panel_container;
      RelativeLayout searchPanelContainer = (RelativeLayout) rootView.findViewById(id);
      if (searchPanelContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragmentBottomSheetSearchBinding((RelativeLayout) rootView, cancelText,
          searchEditText, searchFrameLayout, searchPanelContainer);
    }
    // Converts the remaining ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
