/*
 * Wraps the give-star dialog layout in a holder for its root LinearLayout and three RelativeLayout
 * rows. inflate builds the view tree from the layout resource and hands its root to bind, which
 * looks up the three rows by id and builds the holder only if all are found. Every public method
 * first asks the static instrumentation hook whether it supports that method's string key. If it
 * does, the method returns the hook's result instead of running its own body.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.welfare.R;

public final class DialogGiveStarBinding implements ViewBinding {
  /**
   * Read at the start of every method; each passes its own key plus its arguments, or the instance
   * itself for getRoot.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlGiveStarNegative;

  @NonNull
  public final RelativeLayout rlGiveStarNeutral;

  @NonNull
  public final RelativeLayout rlGiveStarPositive;

  /**
   * Stores the views as given; bind calls this only after every lookup has returned a non-null
   * view.
   */
  public DialogGiveStarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlGiveStarNegative, @NonNull RelativeLayout rlGiveStarNeutral,
      @NonNull RelativeLayout rlGiveStarPositive) {
    this.rootView = rootView;
    this.rlGiveStarNegative = rlGiveStarNegative;
    this.rlGiveStarNeutral = rlGiveStarNeutral;
    this.rlGiveStarPositive = rlGiveStarPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-657659309")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-657659309", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogGiveStarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "625372101")) {
      return (DialogGiveStarBinding) surgeon.surgeon$dispatch("625372101", new Object[]{inflater});
    }
    // Builds a detached tree; with a null parent the layout root's own layout params are not
    // applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1977724154")) {
      return (DialogGiveStarBinding) surgeon.surgeon$dispatch("1977724154", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent, then attaches by hand so bind still gets that root. A true attachToParent needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_give_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveStarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2135113983")) {
      return (DialogGiveStarBinding) surgeon.surgeon$dispatch("-2135113983", new Object[]{rootView});
    }
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; id keeps the last id
    // tried, so the message names the first missing row.
    missingId: {
      id = R.id.rl_give_star_negative;
      RelativeLayout rlGiveStarNegative = ViewBindings.findChildViewById(rootView, id);
      if (rlGiveStarNegative == null) {
        break missingId;
      }

      id = R.id.rl_give_star_neutral;
      RelativeLayout rlGiveStarNeutral = ViewBindings.findChildViewById(rootView, id);
      if (rlGiveStarNeutral == null) {
        break missingId;
      }

      id = R.id.rl_give_star_positive;
      RelativeLayout rlGiveStarPositive = ViewBindings.findChildViewById(rootView, id);
      if (rlGiveStarPositive == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, and only
      // after all three rows were found.
      return new DialogGiveStarBinding((LinearLayout) rootView, rlGiveStarNegative,
          rlGiveStarNeutral, rlGiveStarPositive);
    }
    // Converts the int id into its full resource name for the message, so a missing neutral row
    // reports a name ending in rl_give_star_neutral.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
