/*
 * Wraps the fragment_bottom_sheet_vip_exchange layout in one object that holds its root
 * LinearLayout and three required children: a Button, an ImageView and a TextView. The inflate
 * overloads inflate the layout and then hand the root to bind. bind finds each child by id, in a
 * fixed order, before it builds the object. It throws a NullPointerException that names the first
 * id it cannot find, so no object is ever built with a missing view.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetVipExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goToButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView redemptionHint;

  private FragmentBottomSheetVipExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button goToButton, @NonNull ImageView cardIcon,
      @NonNull TextView redemptionHint) {
    this.rootView = rootView;
    this.goToButton = goToButton;
    this.cardIcon = cardIcon;
    this.redemptionHint = redemptionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetVipExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to generate layout params; attaching
    // happens at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_vip_exchange, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetVipExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so the error below can name exactly the view that was not
      // found.
      id = R.id.btGoTo;
      // A view with this id that is not a Button throws a ClassCastException here, not the
      // missing-view error.
      Button goToButton = (Button) rootView.findViewById(id);
      if (goToButton == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView cardIcon = (ImageView) rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.tvRedemptionHint;
      TextView redemptionHint = (TextView) rootView.findViewById(id);
      if (redemptionHint == null) {
        break missingId;
      }

      return new FragmentBottomSheetVipExchangeBinding((LinearLayout) rootView, goToButton, cardIcon,
          redemptionHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
