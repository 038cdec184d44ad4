/*
 * Binds the item_lab_icon layout, a LinearLayout root holding an icon container, an image and
 * three text views, to typed fields. inflate creates the layout and passes its root to bind. bind
 * resolves each child by id, stops at the first one that is absent, and throws with that child's
 * resource name. Each method first checks the static ISurgeon hook with its own key, and when
 * InstrumentAPI.support accepts, the hook's result is cast and returned in place of the normal
 * body.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;

public final class ItemLabIconBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutIcon;

  /**
   * Holds the same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final LinearLayout layoutIconRoot;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvSelected;

  /**
   * Stores the given views as-is without checks, so a caller of this constructor must supply views
   * that are not null.
   */
  public ItemLabIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout layoutIcon, @NonNull LinearLayout layoutIconRoot,
      @NonNull TextView tvDescription, @NonNull TextView tvIcon, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutIcon = layoutIcon;
    this.layoutIconRoot = layoutIconRoot;
    this.tvDescription = tvDescription;
    this.tvIcon = tvIcon;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1730113586")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1730113586", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemLabIconBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-96132575")) {
      return (ItemLabIconBinding) surgeon.surgeon$dispatch("-96132575", new Object[]{inflater});
    }
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1976597504")) {
      return (ItemLabIconBinding) surgeon.surgeon$dispatch("1976597504",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating without attaching returns the layout's own root, which bind needs, while a
    // non-null parent still supplies its layout params. The later addView call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_lab_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabIconBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1002066695")) {
      return (ItemLabIconBinding) surgeon.surgeon$dispatch("1002066695", new Object[]{rootView});
    }
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order: ivIcon, layoutIcon, tvDescription, tvIcon, tvSelected. For
      // example, a missing tvIcon breaks with id set to R.id.tvIcon, and tvSelected is skipped.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      ConstraintLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      // The root is reused as this field with no lookup, so id still names layoutIcon here. If the
      // root is not a LinearLayout, this cast throws ClassCastException.
      LinearLayout layoutIconRoot = (LinearLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      return new ItemLabIconBinding((LinearLayout) rootView, ivIcon, layoutIcon, layoutIconRoot,
          tvDescription, tvIcon, tvSelected);
    }
    // Only a break reaches this point. The name comes from the id assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
