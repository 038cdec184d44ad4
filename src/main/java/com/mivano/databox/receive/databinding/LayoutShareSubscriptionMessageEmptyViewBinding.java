/*
 * Binds the views of the layout_share_subscription_message_empty_view layout, whose root is a
 * LinearLayout, to typed final fields for an icon and title, description and action texts. Both
 * inflate overloads inflate the layout and pass its root to bind, which can also be called on a
 * root inflated elsewhere. bind finds each child by id and throws with the name of the first id it
 * cannot find, so any binding it returns has a found view in every field. Each method first offers
 * its call to the ISurgeon hook in $surgeonFlag.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class LayoutShareSubscriptionMessageEmptyViewBinding implements ViewBinding {

  /**
   * When InstrumentAPI.support accepts a method's string key for this hook, that method returns
   * the cast surgeon$dispatch result for its packed arguments and skips its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  /**
   * This is the same LinearLayout as rootView, since bind sets both from the root.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView tvEmptyTitle;

  public LayoutShareSubscriptionMessageEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvEmptyAction, @NonNull TextView tvEmptyDescription,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutRoot = layoutRoot;
    this.tvEmptyAction = tvEmptyAction;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1384035422")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1384035422", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareSubscriptionMessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "375572855")) {
      return (LayoutShareSubscriptionMessageEmptyViewBinding) surgeon.surgeon$dispatch("375572855", new Object[]{inflater});
    }
    // With a null parent, no LayoutParams are made from the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareSubscriptionMessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-134293536")) {
      return (LayoutShareSubscriptionMessageEmptyViewBinding) surgeon.surgeon$dispatch("-134293536", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching so that the layout root, not parent, is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_subscription_message_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareSubscriptionMessageEmptyViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1355079417")) {
      return (LayoutShareSubscriptionMessageEmptyViewBinding) surgeon.surgeon$dispatch("1355079417", new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // The root is used for layoutRoot rather than searched for, because findChildViewById checks
      // only the views below it; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvEmptyAction;
      TextView tvEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new LayoutShareSubscriptionMessageEmptyViewBinding((LinearLayout) rootView, ivEmptyIcon,
          layoutRoot, tvEmptyAction, tvEmptyDescription, tvEmptyTitle);
    }
    // This is reached only by a break; for example, if tvEmptyDescription is absent, id still
    // names it, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
