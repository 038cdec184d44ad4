/*
 * Binds the layout_monthly_card_item view tree, a LinearLayout root with an ImageView and a
 * TextView child. inflate creates the tree and passes the root to bind, which resolves imageView
 * and textView by id, exposes the root itself as llWeek, and throws if either child is missing.
 * Before doing its own work, each method except the constructor returns the result of
 * surgeon$dispatch whenever InstrumentAPI says $surgeonFlag supports that method's key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class LayoutMonthlyCardItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as rootView, because bind assigns the root cast to LinearLayout rather
   * than searching for a child.
   */
  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final TextView textView;

  public LayoutMonthlyCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout llWeek, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llWeek = llWeek;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-829733296")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("-829733296", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-824055717")) {
      return (LayoutMonthlyCardItemBinding) $surgeonFlag.surgeon$dispatch("-824055717", new Object[]{inflater});
    }
    // This delegates with a null parent and no attaching, so the view gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "848333856")) {
      return (LayoutMonthlyCardItemBinding) $surgeonFlag.surgeon$dispatch("848333856", new Object[]{inflater, parent, attachToParent});
    }
    // The inflater does not attach the view; attaching happens below, only on request, and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_monthly_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardItemBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-233920007")) {
      return (LayoutMonthlyCardItemBinding) $surgeonFlag.surgeon$dispatch("-233920007", new Object[]{rootView});
    }
    // id holds the resource id of the first required child that is missing.
    int id;
    // A failed lookup breaks here with id holding the child it was looking for. A missing
    // imageView is therefore reported even if textView is also absent.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs only after imageView is found, so a non-LinearLayout root that lacks
      // imageView reports the missing view instead of throwing ClassCastException.
      LinearLayout llWeek = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutMonthlyCardItemBinding((LinearLayout) rootView, imageView, llWeek, textView);
    }
    // The resource name of the first missing id becomes the message of the NullPointerException
    // thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
