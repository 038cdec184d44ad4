/*
 * Gives typed access to the views of the item_conversation_context layout. The inflate overloads
 * inflate it and hand its root to bind. bind finds one DotImageView and three TextViews by id and
 * wraps them with the root. The root is exposed twice, as rootView and as layoutRoot, because
 * layoutRoot is the root itself rather than a child. Each public method first offers the call to
 * the static hook and returns the hook's result when it supports that method's key.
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
import com.mivano.databox.uikit.widgets.DotImageView;

public final class ItemConversationContextBinding implements ViewBinding {
  /**
   * Static hook consulted at the start of every method. If it does not report support for a
   * method's key, the method's own body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DotImageView dotAvatar;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ItemConversationContextBinding(@NonNull LinearLayout rootView,
      @NonNull DotImageView dotAvatar, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvContext, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dotAvatar = dotAvatar;
    this.layoutRoot = layoutRoot;
    this.tvContext = tvContext;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-65397114")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-65397114", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConversationContextBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-751419729")) {
      return (ItemConversationContextBinding) surgeon.surgeon$dispatch("-751419729",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-235738272")) {
      return (ItemConversationContextBinding) surgeon.surgeon$dispatch("-235738272",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching, so the returned view is the layout's root and not the parent.
    // Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.item_conversation_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationContextBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1630859399")) {
      return (ItemConversationContextBinding) surgeon.surgeon$dispatch("-1630859399",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order dotAvatar, tvContext, tvTime, tvTitle. The first null result breaks
    // out with id naming that view; for example, a missing tvTime produces a message ending in
    // id/tvTime.
    missingId: {
      id = R.id.dotAvatar;
      DotImageView dotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dotAvatar == null) {
        break missingId;
      }

      // layoutRoot needs no lookup and no id because it is the root itself. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first and third arguments are the same root instance, so rootView and layoutRoot
      // always refer to one view.
      return new ItemConversationContextBinding((LinearLayout) rootView, dotAvatar, layoutRoot,
          tvContext, tvTime, tvTitle);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
