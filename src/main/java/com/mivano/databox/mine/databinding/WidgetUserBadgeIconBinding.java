/*
 * Binds the widget_user_badge_icon layout: an icon image and a duration text view inside a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, and bind can also
 * wrap a root that already exists. bind needs both children and throws a NullPointerException
 * naming the first missing one. Each public method first checks the static $surgeonFlag through
 * InstrumentAPI with its own key, and when support is reported it returns the cast result of
 * surgeon$dispatch instead.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;

public final class WidgetUserBadgeIconBinding implements ViewBinding {
  /**
   * Every method reads it once into a local, so the check and the dispatch act on one value.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The only reference to the root; unlike the other bindings, no second field repeats it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvDuration;

  public WidgetUserBadgeIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVipIcon, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivVipIcon = ivVipIcon;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "555381342")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("555381342", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static WidgetUserBadgeIconBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2134555745")) {
      return (WidgetUserBadgeIconBinding) surgeon.surgeon$dispatch("2134555745", new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserBadgeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "743740916")) {
      return (WidgetUserBadgeIconBinding) surgeon.surgeon$dispatch("743740916",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates unattached so parent can lend layout params, then adds the view only on request;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_user_badge_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserBadgeIconBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1990495877")) {
      return (WidgetUserBadgeIconBinding) surgeon.surgeon$dispatch("-1990495877", new Object[]{rootView});
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ivVipIcon is checked before tvDuration, so when both are absent only R.id.ivVipIcon
      // reaches the message.
      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new WidgetUserBadgeIconBinding((ConstraintLayout) rootView, ivVipIcon, tvDuration);
    }
    // If tvDuration alone is missing, id still holds R.id.tvDuration and the message ends with its
    // package:id/tvDuration name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
