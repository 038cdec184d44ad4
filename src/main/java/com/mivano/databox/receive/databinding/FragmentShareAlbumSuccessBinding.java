/*
 * Gives typed access to a layout with a LinearLayout root, an OK TextView, an included coupon cell
 * and a second TextView. The coupon cell is exposed as its own IncludeCouponCellBinding rather
 * than as a plain view. inflate builds the tree from R.layout.fragment_share_album_success and
 * passes it to bind, which resolves the children in order and throws a NullPointerException for
 * the first missing ID. Each public method first checks InstrumentAPI.support for $surgeonFlag
 * with its own key. When that returns true, the method returns the cast result of surgeon$dispatch
 * instead.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentShareAlbumSuccessBinding implements ViewBinding {
  /**
   * Static and checked first in every method, so it applies to all instances at once.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Holds a nested binding built from the view found under R.id.layoutCoupon.
   */
  @NonNull
  public final IncludeCouponCellBinding layoutCoupon;

  @NonNull
  public final TextView tvHasPunished;

  public FragmentShareAlbumSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOk, @NonNull IncludeCouponCellBinding layoutCoupon,
      @NonNull TextView tvHasPunished) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutCoupon = layoutCoupon;
    this.tvHasPunished = tvHasPunished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "585310716")) {
			return (LinearLayout) ($surgeonFlag.surgeon$dispatch("585310716", new Object[]{this})) ;
		}

    return rootView;
  }

  @NonNull
  public static FragmentShareAlbumSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1002923645")) {
			return (FragmentShareAlbumSuccessBinding) ($surgeonFlag.surgeon$dispatch("-1002923645", new Object[]{inflater})) ;
		}

    // Uses no parent and no attach, so the root is returned detached with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareAlbumSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1276061600")) {
			return (FragmentShareAlbumSuccessBinding) ($surgeonFlag.surgeon$dispatch("1276061600", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)})) ;
		}

    // Inflating with attach set to false returns the layout's own root for bind. Attaching is done
    // manually afterwards, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_album_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareAlbumSuccessBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-137686535")) {
			return (FragmentShareAlbumSuccessBinding) ($surgeonFlag.surgeon$dispatch("-137686535", new Object[]{rootView})) ;
		}

    int id;
    // id is reassigned before every lookup, so on break it names the view that was absent.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layoutCoupon;
      // Searched as a plain View because only its presence is checked here; its contents are
      // resolved by the nested bind below.
      View layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }
      // The nested binding is built before tvHasPunished is looked up. Any error from
      // IncludeCouponCellBinding.bind therefore comes before a missing tvHasPunished would be
      // reported.
      IncludeCouponCellBinding binding_layoutCoupon = IncludeCouponCellBinding.bind(layoutCoupon);

      id = R.id.tvHasPunished;
      TextView tvHasPunished = ViewBindings.findChildViewById(rootView, id);
      if (tvHasPunished == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentShareAlbumSuccessBinding((LinearLayout) rootView, btnOk,
          binding_layoutCoupon, tvHasPunished);
    }
    // getResourceName expands the int ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
