/*
 * Gives typed access to the item_conversation_system_message layout: two text views under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds tvContext and tvTime by id and builds the instance, or throws a NullPointerException
 * naming the missing id. Each public method first offers its call to the static hook and returns
 * the hook's result whenever the hook supports that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemConversationSystemMessageBinding implements ViewBinding {
  /**
   * Static hook consulted by every method here. When it does not report support for a method's
   * key, that method's own body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTime;

  public ItemConversationSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContext, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvContext = tvContext;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1896741373")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1896741373", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConversationSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1416119041")) {
      return (ItemConversationSystemMessageBinding) surgeon.surgeon$dispatch("1416119041",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1889363904")) {
      return (ItemConversationSystemMessageBinding) surgeon.surgeon$dispatch("1889363904",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false makes inflate return the layout's root instead of the parent, which is the
    // view bind needs. Attaching is done separately when requested.
    View root = inflater.inflate(R.layout.item_conversation_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationSystemMessageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1674991193")) {
      return (ItemConversationSystemMessageBinding) surgeon.surgeon$dispatch("1674991193",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tvContext is searched first. If both views are missing, the exception names tvContext,
    // because the first null result breaks out with id still set to it.
    missingId: {
      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a LinearLayout fails with
      // ClassCastException at this cast.
      return new ItemConversationSystemMessageBinding((LinearLayout) rootView, tvContext, tvTime);
    }
    // Resolves the id of the failed lookup into a resource name in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
