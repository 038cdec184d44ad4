/*
 * Binds the faces cover options bottom sheet, a LinearLayout with a text view and two
 * RelativeLayout action rows for combine-and-hide and hidden characters. inflate creates the views
 * and hands the root to bind. bind resolves all three IDs in order, so a caller either gets every
 * reference non-null or an exception naming the missing ID.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetFacesCoverOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView combineAndHideTv;

  /**
   * Exposed as the action row's RelativeLayout container, so bind needs the view found under
   * faces_combine_and_hide_action_layout to be of that type.
   */
  @NonNull
  public final RelativeLayout facesCombineAndHideActionLayout;

  @NonNull
  public final RelativeLayout facesHiddenCharactersActionLayout;

  private FragmentBottomSheetFacesCoverOptionsBinding(@NonNull LinearLayout root,
      @NonNull TextView combineAndHideTv,
      @NonNull RelativeLayout facesCombineAndHideActionLayout,
      @NonNull RelativeLayout facesHiddenCharactersActionLayout) {
    this.root = root;
    this.combineAndHideTv = combineAndHideTv;
    this.facesCombineAndHideActionLayout = facesCombineAndHideActionLayout;
    this.facesHiddenCharactersActionLayout = facesHiddenCharactersActionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetFacesCoverOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFacesCoverOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_faces_cover_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFacesCoverOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is checked before the two rows, so when several views are missing the
      // exception reports combine_and_hide_tv first.
      id = R.id.combine_and_hide_tv;
      TextView combineAndHideTv = rootView.findViewById(id);
      if (combineAndHideTv == null) {
        break missingId;
      }

      id = R.id.faces_combine_and_hide_action_layout;
      RelativeLayout facesCombineAndHideActionLayout = rootView.findViewById(id);
      if (facesCombineAndHideActionLayout == null) {
        break missingId;
      }

      id = R.id.faces_hidden_characters_action_layout;
      RelativeLayout facesHiddenCharactersActionLayout = rootView.findViewById(id);
      if (facesHiddenCharactersActionLayout == null) {
        break missingId;
      }

      return new FragmentBottomSheetFacesCoverOptionsBinding((LinearLayout) rootView,
          combineAndHideTv, facesCombineAndHideActionLayout, facesHiddenCharactersActionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
