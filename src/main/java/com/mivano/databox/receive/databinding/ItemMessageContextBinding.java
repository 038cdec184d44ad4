/*
 * Binds the item_message_context layout: a LinearLayout root with an avatar image and action and
 * context texts. inflate loads the layout and passes its root to bind, which finds the three
 * children by id and throws on the first one absent. layoutRoot is not looked up but is the root
 * cast to LinearLayout, so layoutRoot and rootView are one object. As in every method here,
 * InstrumentAPI.support is checked with $surgeonFlag first, and a dispatched result replaces the
 * body when it accepts.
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

public final class ItemMessageContextBinding implements ViewBinding {
  /**
   * Static hook read by all four methods of the class.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContext;

  public ItemMessageContextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tvAction, @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutRoot = layoutRoot;
    this.tvAction = tvAction;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1480914630")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1480914630", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMessageContextBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1672091173")) {
      return (ItemMessageContextBinding) surgeon.surgeon$dispatch("1672091173",
          new Object[]{inflater});
    }
    // Inflates without any container, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-358789140")) {
      return (ItemMessageContextBinding) surgeon.surgeon$dispatch("-358789140",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching separately keeps the inflater's return value as this layout's root for bind; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageContextBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "348240179")) {
      return (ItemMessageContextBinding) surgeon.surgeon$dispatch("348240179",
          new Object[]{rootView});
    }
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Taken after ivAvatar is found, so a missing ivAvatar is reported before a wrong root type;
      // a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      return new ItemMessageContextBinding((LinearLayout) rootView, ivAvatar, layoutRoot, tvAction,
          tvContext);
    }
    // Example: ivAvatar and tvAction present but tvContext missing leaves id at R.id.tvContext and
    // gives a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
