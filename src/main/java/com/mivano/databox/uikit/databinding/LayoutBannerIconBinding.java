/*
 * Binds the layout_banner_icon layout, which is inflated directly into a required parent container
 * that then serves as the binding's root. inflate rejects a null parent, inflates into it, and
 * then binds against that parent. bind looks up five children in a fixed order: icon, close
 * button, action text, subtitle and title. If any one is missing, it throws instead of returning a
 * partial binding. Each method first asks whether the $surgeonFlag hook handles its key, and
 * returns the hook's dispatch result when it does.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutBannerIconBinding implements ViewBinding {
  /**
   * Static hook checked by every method. When InstrumentAPI reports support for a key, the hook's
   * result replaces the local logic.
   */
  private static transient ISurgeon $surgeonFlag;

	/**
	 * Holds the view given to bind, which after inflate is the caller's parent rather than a view
	 * from the layout.
	 */
	@NonNull
  public final View rootView;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public LayoutBannerIconBinding(@NonNull View rootView, @NonNull ImageView icIcon,
      @NonNull ImageView ivClose, @NonNull TextView tvAction, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-48628848")) {
      return (View) $surgeonFlag.surgeon$dispatch("-48628848", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static LayoutBannerIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-262044570")) {
      return (LayoutBannerIconBinding) $surgeonFlag.surgeon$dispatch("-262044570", new Object[]{inflater, parent});
    } else {
      // A parent is required because the layout's views are added straight into it. A null parent
      // fails before any inflation happens.
      if (parent == null) {
        throw new NullPointerException("parent");
      }

      // The two-argument inflate attaches to the given parent. That is why bind is then called on
      // the parent, which now contains the inflated children.
      inflater.inflate(R.layout.layout_banner_icon, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static LayoutBannerIconBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-458258467")) {
      return (LayoutBannerIconBinding) $surgeonFlag.surgeon$dispatch("-458258467", new Object[]{rootView});
    } else {
      int id;
      // All five lookups share this exit, and id always holds the id last tried. For example, if
      // icIcon and ivClose are found but tvAction is not, the loop breaks with id equal to
      // R.id.tvAction, and the message names that resource.
      missingId: {
        id = R.id.icIcon;
        ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
        if (icIcon == null) {
          break missingId;
        }

        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
          break missingId;
        }

        id = R.id.tvAction;
        TextView tvAction = ViewBindings.findChildViewById(rootView, id);
        if (tvAction == null) {
          break missingId;
        }

        id = R.id.tvSubTitle;
        TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSubTitle == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // No cast is made on the root, so any View type is accepted. Only the five children must
        // exist and have the declared types.
        return new LayoutBannerIconBinding(rootView, icIcon, ivClose, tvAction, tvSubTitle,
            tvTitle);
      }
      // Reached only when a lookup returned null. The failing id is turned into its resource name
      // for the NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
