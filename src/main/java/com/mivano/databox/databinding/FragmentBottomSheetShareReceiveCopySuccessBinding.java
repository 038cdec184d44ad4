/*
 * Binds the two required text views of fragment_bottom_sheet_share_receive_copy_success,
 * tv_action_negative and tv_action_positive, under a LinearLayout root, and fails in bind with a
 * NullPointerException naming the first one absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetShareReceiveCopySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView negativeAction;

  @NonNull
  public final TextView positiveAction;

  private FragmentBottomSheetShareReceiveCopySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView negativeAction, @NonNull TextView positiveAction) {
    this.rootView = rootView;
    this.negativeAction = negativeAction;
    this.positiveAction = positiveAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveCopySuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveCopySuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached, so the returned view is the
    // layout's own LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_receive_copy_success, parent,
        false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveCopySuccessBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // tv_action_negative is checked before tv_action_positive, so when both are absent the error
      // names the negative one.
      id = R.id.tv_action_negative;
      TextView negativeAction = rootView.findViewById(id);
      if (negativeAction == null) {
        break missingId;
      }

      id = R.id.tv_action_positive;
      TextView positiveAction = rootView.findViewById(id);
      if (positiveAction == null) {
        break missingId;
      }

      return new FragmentBottomSheetShareReceiveCopySuccessBinding((LinearLayout) rootView,
          negativeAction, positiveAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
