/*
 * Gives typed access to the views of the fragment_bottom_sheet_share_valid_date layout: four
 * RelativeLayout rows, each with a matching ImageView indicator, for the fixed time, permanence,
 * 30-day and 7-day options. The inflate overloads inflate the layout unattached, optionally add it
 * to a parent, and call bind. bind finds all four rows first, then all four indicators, and throws
 * NullPointerException naming the first id it cannot find. The constructor only stores the root
 * and the eight children. Each method except the constructor first offers its call to the static
 * ISurgeon hook.
 */
package com.mivano.databox.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.R;

public final class FragmentBottomSheetShareValidDateBinding implements ViewBinding {
  /**
   * Static hook read by getRoot, both inflate overloads and bind; nothing in this class assigns
   * it.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The view passed to bind, cast to LinearLayout only after all eight lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Rows and indicators are separate fields, so a row and its ImageView are paired only by their
   * names, not by any link in this class.
   */
  @NonNull
  public final RelativeLayout layoutValidFixedTime;

  @NonNull
  public final RelativeLayout layoutValidPermanence;

  @NonNull
  public final RelativeLayout layoutValidWithin30Days;

  @NonNull
  public final RelativeLayout layoutValidWithin7Days;

  @NonNull
  public final ImageView rbValidFixedTime;

  @NonNull
  public final ImageView rbValidPermanence;

  @NonNull
  public final ImageView rbValidWithin30Days;

  @NonNull
  public final ImageView rbValidWithin7Days;

  /**
   * Assigns its nine arguments unchecked; the non-null guarantee comes from bind's lookups, not
   * from this constructor.
   */
  public FragmentBottomSheetShareValidDateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutValidFixedTime,
      @NonNull RelativeLayout layoutValidPermanence,
      @NonNull RelativeLayout layoutValidWithin30Days,
      @NonNull RelativeLayout layoutValidWithin7Days, @NonNull ImageView rbValidFixedTime,
      @NonNull ImageView rbValidPermanence, @NonNull ImageView rbValidWithin30Days,
      @NonNull ImageView rbValidWithin7Days) {
    this.rootView = rootView;
    this.layoutValidFixedTime = layoutValidFixedTime;
    this.layoutValidPermanence = layoutValidPermanence;
    this.layoutValidWithin30Days = layoutValidWithin30Days;
    this.layoutValidWithin7Days = layoutValidWithin7Days;
    this.rbValidFixedTime = rbValidFixedTime;
    this.rbValidPermanence = rbValidPermanence;
    this.rbValidWithin30Days = rbValidWithin30Days;
    this.rbValidWithin7Days = rbValidWithin7Days;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If support accepts this key, the hook's result is returned in place of rootView.
    if (InstrumentAPI.support(surgeon, "557578772")) {
      return (LinearLayout) surgeon.surgeon$dispatch("557578772", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareValidDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1264372589")) {
      return (FragmentBottomSheetShareValidDateBinding) surgeon.surgeon$dispatch("-1264372589",
          new Object[]{inflater});
    }
    // Inflates the layout with no parent, so its root gets no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareValidDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-282568672")) {
      return (FragmentBottomSheetShareValidDateBinding) surgeon.surgeon$dispatch("-282568672",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passes false for attachToRoot even when a parent is given, so the view returned is the
    // layout root; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_valid_date, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareValidDateBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "886648249")) {
      return (FragmentBottomSheetShareValidDateBinding) surgeon.surgeon$dispatch("886648249",
          new Object[]{rootView});
    }
    // Updated before every lookup so that the throw after the block reports the id that failed.
    int id;
    // Lookup order is all four rows, then all four indicators. A layout missing both
    // layout_valid_permanence and rb_valid_fixed_time therefore reports layout_valid_permanence,
    // because the row lookups finish before any indicator is checked.
    missingId: {
      id = R.id.layout_valid_fixed_time;
      RelativeLayout layoutValidFixedTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidFixedTime == null) {
        break missingId;
      }

      id = R.id.layout_valid_permanence;
      RelativeLayout layoutValidPermanence = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidPermanence == null) {
        break missingId;
      }

      id = R.id.layout_valid_within_30_days;
      RelativeLayout layoutValidWithin30Days = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidWithin30Days == null) {
        break missingId;
      }

      id = R.id.layout_valid_within_7_days;
      RelativeLayout layoutValidWithin7Days = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidWithin7Days == null) {
        break missingId;
      }

      id = R.id.rb_valid_fixed_time;
      ImageView rbValidFixedTime = ViewBindings.findChildViewById(rootView, id);
      if (rbValidFixedTime == null) {
        break missingId;
      }

      id = R.id.rb_valid_permanence;
      ImageView rbValidPermanence = ViewBindings.findChildViewById(rootView, id);
      if (rbValidPermanence == null) {
        break missingId;
      }

      id = R.id.rb_valid_within_30_days;
      ImageView rbValidWithin30Days = ViewBindings.findChildViewById(rootView, id);
      if (rbValidWithin30Days == null) {
        break missingId;
      }

      id = R.id.rb_valid_within_7_days;
      ImageView rbValidWithin7Days = ViewBindings.findChildViewById(rootView, id);
      if (rbValidWithin7Days == null) {
        break missingId;
      }

      // Runs only when none of the eight lookups broke out of the block; the root cast can still
      // throw ClassCastException if the root is not a LinearLayout.
      return new FragmentBottomSheetShareValidDateBinding((LinearLayout) rootView,
          layoutValidFixedTime, layoutValidPermanence, layoutValidWithin30Days,
          layoutValidWithin7Days, rbValidFixedTime, rbValidPermanence, rbValidWithin30Days,
          rbValidWithin7Days);
    }
    // Turns the numeric id into its full resource name for the message, and is reached only
    // through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
