/*
 * Binds the views of the item_business_card layout into one object whose fields are typed and
 * non-null, so callers reach each child without repeated lookups. A caller gets an instance either
 * from inflate, which builds the layout and hands its root to bind, or by calling bind directly on
 * a root that is already inflated. bind looks up each child by id in a fixed order and throws with
 * the name of the first one it cannot find. Every method first offers the call to the static
 * ISurgeon hook and returns the hook's result instead when InstrumentAPI.support accepts that
 * method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;

public final class ItemBusinessCardBinding implements ViewBinding {
  /**
   * Static hook that every method reads before its own body; each method uses its own key string,
   * so the hook can take over one method without affecting the others.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btRightBusiness;

  @NonNull
  public final CardView cardBusiness;

  @NonNull
  public final ImageView ivBusiness;

  @NonNull
  public final ImageView ivBusinessBg;

  @NonNull
  public final LinearLayout layoutBusiness;

  @NonNull
  public final LinearLayout layoutCapacity;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBusinessHint;

  @NonNull
  public final TextView tvCapacityHint;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsed;

  /**
   * Only stores the references and checks nothing, so bind is the path that confirms each view was
   * found before this runs.
   */
  public ItemBusinessCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btRightBusiness, @NonNull CardView cardBusiness,
      @NonNull ImageView ivBusiness, @NonNull ImageView ivBusinessBg,
      @NonNull LinearLayout layoutBusiness, @NonNull LinearLayout layoutCapacity,
      @NonNull ConstraintLayout layoutCard, @NonNull ProgressBar progressBar,
      @NonNull TextView tvBusinessHint, @NonNull TextView tvCapacityHint,
      @NonNull TextView tvExpireTime, @NonNull TextView tvRight, @NonNull TextView tvTotal,
      @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.btRightBusiness = btRightBusiness;
    this.cardBusiness = cardBusiness;
    this.ivBusiness = ivBusiness;
    this.ivBusinessBg = ivBusinessBg;
    this.layoutBusiness = layoutBusiness;
    this.layoutCapacity = layoutCapacity;
    this.layoutCard = layoutCard;
    this.progressBar = progressBar;
    this.tvBusinessHint = tvBusinessHint;
    this.tvCapacityHint = tvCapacityHint;
    this.tvExpireTime = tvExpireTime;
    this.tvRight = tvRight;
    this.tvTotal = tvTotal;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its dispatched value is cast and returned in place of
    // rootView.
    if (InstrumentAPI.support(surgeon, "2087665082")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("2087665082", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "359541343")) {
      return (ItemBusinessCardBinding) surgeon.surgeon$dispatch("359541343",
          new Object[]{inflater});
    }
    // Passes no parent and no attaching, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-85866012")) {
      return (ItemBusinessCardBinding) surgeon.surgeon$dispatch("-85866012",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params, and it returns the layout's own root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.item_business_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessCardBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1136580797")) {
      return (ItemBusinessCardBinding) surgeon.surgeon$dispatch("1136580797",
          new Object[]{rootView});
    }
    // Any missing child breaks out with its id for the error below.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if tvExpireTime is
    // absent, id still holds R.id.tvExpireTime at the break, and tvRight, tvTotal and tvUsed are
    // never searched.
    missingId: {
      id = R.id.btRightBusiness;
      TextView btRightBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btRightBusiness == null) {
        break missingId;
      }

      id = R.id.cardBusiness;
      CardView cardBusiness = ViewBindings.findChildViewById(rootView, id);
      if (cardBusiness == null) {
        break missingId;
      }

      id = R.id.ivBusiness;
      ImageView ivBusiness = ViewBindings.findChildViewById(rootView, id);
      if (ivBusiness == null) {
        break missingId;
      }

      id = R.id.ivBusinessBg;
      ImageView ivBusinessBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessBg == null) {
        break missingId;
      }

      id = R.id.layoutBusiness;
      LinearLayout layoutBusiness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusiness == null) {
        break missingId;
      }

      id = R.id.layoutCapacity;
      LinearLayout layoutCapacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapacity == null) {
        break missingId;
      }

      // The root itself serves as the card layout, so no lookup happens here and id keeps the
      // previous value. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutCard = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBusinessHint;
      TextView tvBusinessHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHint == null) {
        break missingId;
      }

      id = R.id.tvCapacityHint;
      TextView tvCapacityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityHint == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      return new ItemBusinessCardBinding((ConstraintLayout) rootView, btRightBusiness, cardBusiness,
          ivBusiness, ivBusinessBg, layoutBusiness, layoutCapacity, layoutCard, progressBar,
          tvBusinessHint, tvCapacityHint, tvExpireTime, tvRight, tvTotal, tvUsed);
    }
    // Reached only through a break. getResourceName turns the last id assigned into its full name
    // in package:type/entry form, and that name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
