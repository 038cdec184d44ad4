/*
 * Gives typed access to the fragment_bottom_sheet_rp_verify layout, whose root must be a
 * LinearLayout. Both inflate overloads build the tree and call bind, which looks up the close icon
 * and four text views by ID in a fixed order and passes them to the private constructor. The first
 * one not found makes bind throw with its resource name.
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

public final class FragmentBottomSheetRpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound to tv_title_sub, the last lookup in bind, so it is checked after titleText.
   */
  @NonNull
  public final TextView subtitleText;

  private FragmentBottomSheetRpVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView descText, @NonNull TextView okText,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.descText = descText;
    this.okText = okText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetRpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetRpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it when requested, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_rp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetRpVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if tv_ok is absent the break leaves id equal to R.id.tv_ok.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = (TextView) rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast needs a LinearLayout.
      return new FragmentBottomSheetRpVerifyBinding((LinearLayout) rootView, closeIcon, descText,
          okText, titleText, subtitleText);
    }
    // Builds the message from the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
