/*
 * Gives typed access to the fragment_bottom_sheet_safe_box layout, a LinearLayout root holding one
 * required button. Both inflate overloads build the tree and call bind, which finds that button
 * and passes it with the root to the private constructor.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetSafeBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activateButton;

  private FragmentBottomSheetSafeBoxBinding(@NonNull LinearLayout rootView,
      @NonNull Button activateButton) {
    this.rootView = rootView;
    this.activateButton = activateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSafeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSafeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_safe_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSafeBoxBinding bind(@NonNull View rootView) {
    // With a single required view, bind checks it directly and throws at once, with no labeled
    // block; the message holds the btActivate resource name.
    int id = R.id.btActivate;
    Button activateButton = (Button) rootView.findViewById(id);
    if (activateButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new FragmentBottomSheetSafeBoxBinding((LinearLayout) rootView, activateButton);
  }
}
