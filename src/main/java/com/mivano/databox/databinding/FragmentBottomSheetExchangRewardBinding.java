/*
 * Holds the reward-exchange bottom sheet's root LinearLayout plus its action button and text
 * input. bind finds both views after inflate builds the tree and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetExchangRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Field names differ from the layout IDs: actionButton is found under btAction and input under
   * etInput, so search the layout by those IDs.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText input;

  private FragmentBottomSheetExchangRewardBinding(@NonNull LinearLayout root,
      @NonNull Button actionButton, @NonNull EditText input) {
    this.root = root;
    this.actionButton = actionButton;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetExchangRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetExchangRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_exchang_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetExchangRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btAction;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when btAction was found; if both views were absent, the exception names
      // btAction because it is checked first.
      id = R.id.etInput;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      return new FragmentBottomSheetExchangRewardBinding((LinearLayout) rootView, actionButton,
          input);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
