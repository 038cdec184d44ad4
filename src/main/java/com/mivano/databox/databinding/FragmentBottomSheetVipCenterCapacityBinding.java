/*
 * Wraps the fragment_bottom_sheet_vip_center_capacity layout in one object that has a field for
 * each of its five required child views. Both inflate methods end in bind, so a caller can inflate
 * the layout here or pass a root it already has straight to bind. bind looks up each child by id
 * under that root and builds the object only when all five are found. The first view that is not
 * found stops the lookup and is reported in a NullPointerException. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

/**
 * Instances come only from bind, and the constructor is private, so every field set here was
 * checked to be non-null.
 */
public final class FragmentBottomSheetVipCenterCapacityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView confirmButton;

  private FragmentBottomSheetVipCenterCapacityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionView, @NonNull ImageView closeIcon, @NonNull ImageView textIcon,
      @NonNull TextView titleView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.closeIcon = closeIcon;
    this.textIcon = textIcon;
    this.titleView = titleView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetVipCenterCapacityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetVipCenterCapacityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so it can build the root's layout params, but attaching
    // is always left off here and done below only when asked.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_vip_center_capacity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetVipCenterCapacityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that was not found;
      // if both description and tvSure are absent, the error names description because it is
      // checked first.
      id = R.id.description;
      TextView descriptionView = (TextView) rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView textIcon = (ImageView) rootView.findViewById(id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView confirmButton = (TextView) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      return new FragmentBottomSheetVipCenterCapacityBinding((LinearLayout) rootView,
          descriptionView, closeIcon, textIcon, titleView, confirmButton);
    }
    // The message is built from the resource name of the failed id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
