/*
 * Wraps the file appeal bottom sheet, whose ConstraintLayout root holds a single RelativeLayout
 * menu row. inflate builds the layout, and bind either finds menu_appeal or throws a
 * NullPointerException naming that ID.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetFileAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout menuAppeal;

  private FragmentBottomSheetFileAppealBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout menuAppeal) {
    this.root = root;
    this.menuAppeal = menuAppeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetFileAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFileAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_file_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFileAppealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing-view exception from bind always names menu_appeal.
      id = R.id.menu_appeal;
      RelativeLayout menuAppeal = rootView.findViewById(id);
      if (menuAppeal == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException after the lookup has succeeded.
      return new FragmentBottomSheetFileAppealBinding((ConstraintLayout) rootView, menuAppeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
