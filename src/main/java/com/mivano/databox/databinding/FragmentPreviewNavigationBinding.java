/*
 * Binds the preview navigation layout, a LinearLayout root holding an edit button and a list.
 * inflate builds R.layout.fragment_preview_navigation, optionally attaches it, then calls bind.
 * bind looks up both children by id, checking buttonEdit first, and throws on the first one
 * missing. Otherwise it returns an instance whose final fields keep those views.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentPreviewNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPreviewNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonEdit, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build fitting LayoutParams. The actual attach
    // happens in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preview_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Leaving the labeled block early means id names the lookup that failed. If buttonEdit is
    // present but recyclerView is not, the message names R.id.recyclerView.
    missingId: {
      id = R.id.buttonEdit;
      TextView buttonEdit = (TextView) rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the tree has a different
      // root type.
      return new FragmentPreviewNavigationBinding((LinearLayout) rootView, buttonEdit,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
