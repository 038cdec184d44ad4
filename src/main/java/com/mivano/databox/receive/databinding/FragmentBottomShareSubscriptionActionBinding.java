/*
 * Inflates or binds the fragment_bottom_share_subscription_action layout and holds its fourteen
 * named children in typed final fields. The children are two ImageViews, three LinearLayouts,
 * seven RelativeLayouts and two TextViews. Both inflate overloads inflate the layout, optionally
 * add the root to a parent, and hand the root to bind. bind builds an instance only after every
 * lookup succeeds. getRoot, inflate and bind each check InstrumentAPI against the shared static
 * $surgeonFlag with their own key, and return the dispatched result instead of their own body when
 * that check passes.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentBottomShareSubscriptionActionBinding implements ViewBinding {
  /**
   * Static and shared by all instances. Each method reads it into a local once, so the support
   * test and the dispatch act on the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutMineAction;

  @NonNull
  public final LinearLayout layoutMineActionTop;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutTopBottom;

  @NonNull
  public final RelativeLayout layoutTopDown;

  @NonNull
  public final RelativeLayout layoutTopTop;

  @NonNull
  public final RelativeLayout layoutTopUp;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTop;

  /**
   * Assigns fields only. No check happens here, so only bind guarantees that the fields are
   * non-null.
   */
  public FragmentBottomShareSubscriptionActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShare, @NonNull ImageView ivTop, @NonNull LinearLayout layoutAction,
      @NonNull RelativeLayout layoutDelete, @NonNull LinearLayout layoutMineAction,
      @NonNull LinearLayout layoutMineActionTop, @NonNull RelativeLayout layoutShare,
      @NonNull RelativeLayout layoutTop, @NonNull RelativeLayout layoutTopBottom,
      @NonNull RelativeLayout layoutTopDown, @NonNull RelativeLayout layoutTopTop,
      @NonNull RelativeLayout layoutTopUp, @NonNull TextView tvShare, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.ivTop = ivTop;
    this.layoutAction = layoutAction;
    this.layoutDelete = layoutDelete;
    this.layoutMineAction = layoutMineAction;
    this.layoutMineActionTop = layoutMineActionTop;
    this.layoutShare = layoutShare;
    this.layoutTop = layoutTop;
    this.layoutTopBottom = layoutTopBottom;
    this.layoutTopDown = layoutTopDown;
    this.layoutTopTop = layoutTopTop;
    this.layoutTopUp = layoutTopUp;
    this.tvShare = tvShare;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The key is repeated in the dispatch call. When it is supported, the dispatched result is
    // cast to LinearLayout and rootView is not returned.
    if (InstrumentAPI.support(surgeon, "-1555134776")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1555134776", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomShareSubscriptionActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1893883541")) {
      return (FragmentBottomShareSubscriptionActionBinding) surgeon.surgeon$dispatch("-1893883541",
          new Object[]{inflater});
    }
    // A null parent with false yields a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomShareSubscriptionActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "161108768")) {
      return (FragmentBottomShareSubscriptionActionBinding) surgeon.surgeon$dispatch("161108768",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with attachToRoot false, using parent only to create the root's layout
    // params. Attaching is then done explicitly.
    View root = inflater.inflate(R.layout.fragment_bottom_share_subscription_action, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // checks its children, so a failed bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomShareSubscriptionActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-460375815")) {
      return (FragmentBottomShareSubscriptionActionBinding) surgeon.surgeon$dispatch("-460375815",
          new Object[]{rootView});
    }
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // The first missing view in this order breaks to the error path. For example, if layoutDelete
    // and tvTop are both missing, only layoutDelete is reported.
    missingId: {
      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      // The generic lookup is cast to RelativeLayout at this assignment. A view of another class
      // under this ID raises ClassCastException instead of the missing-view message.
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutMineAction;
      LinearLayout layoutMineAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineAction == null) {
        break missingId;
      }

      id = R.id.layoutMineActionTop;
      LinearLayout layoutMineActionTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineActionTop == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutTopBottom;
      RelativeLayout layoutTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBottom == null) {
        break missingId;
      }

      id = R.id.layoutTopDown;
      RelativeLayout layoutTopDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopDown == null) {
        break missingId;
      }

      id = R.id.layoutTopTop;
      RelativeLayout layoutTopTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTop == null) {
        break missingId;
      }

      id = R.id.layoutTopUp;
      RelativeLayout layoutTopUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopUp == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. Casting the root to LinearLayout fails with
      // ClassCastException if the root is of another type.
      return new FragmentBottomShareSubscriptionActionBinding((LinearLayout) rootView, ivShare,
          ivTop, layoutAction, layoutDelete, layoutMineAction, layoutMineActionTop, layoutShare,
          layoutTop, layoutTopBottom, layoutTopDown, layoutTopTop, layoutTopUp, tvShare, tvTop);
    }
    // Resolves the failed ID to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
