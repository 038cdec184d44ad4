/*
 * Holds direct references to the views of the item_friend layout: a RelativeLayout root with a
 * divider, an avatar image and a name text. inflate builds the view tree from that layout and
 * passes it to bind, which finds each child by id and throws if any is missing, so a built
 * instance has all four fields set. Every method first asks InstrumentAPI.support whether the
 * static $surgeonFlag takes its key; if so, surgeon$dispatch supplies the result and the body is
 * skipped.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemFriendBinding implements ViewBinding {
  /**
   * Static hook shared by all instances; each method passes it with its own key to
   * InstrumentAPI.support.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  public ItemFriendBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "534593533")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("534593533", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1063419547")) {
      return (ItemFriendBinding) surgeon.surgeon$dispatch("-1063419547", new Object[]{inflater});
    }
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-98907432")) {
      return (ItemFriendBinding) surgeon.surgeon$dispatch("-98907432",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with false lets the inflater take layout params from parent while attachment
    // is left to the next step; with attachToParent true, parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "793801631")) {
      return (ItemFriendBinding) surgeon.surgeon$dispatch("793801631", new Object[]{rootView});
    }
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemFriendBinding((RelativeLayout) rootView, bottomDivider, ivAvatar, tvName);
    }
    // Example: if ivAvatar is absent, id still holds R.id.ivAvatar at the break, tvName is never
    // looked up, and the message carries the ivAvatar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
