/*
 * Builds a typed holder for the views of R.layout.activity_conversation_list: three image buttons,
 * a title bar with its text, and a RecyclerView under a FrameLayout root. The inflate overloads
 * create the layout and call bind. bind resolves each child by id in a fixed order and stops at
 * the first one that is absent. Each public method first checks $surgeonFlag with InstrumentAPI
 * and, when that check passes, returns the result of surgeon$dispatch instead.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ActivityConversationListBinding implements ViewBinding {
  /**
   * Shared static hook checked on entry to getRoot, both inflate overloads and bind.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUsers;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  public ActivityConversationListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivUsers, @NonNull RelativeLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivUsers = ivUsers;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-928100501")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-928100501", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "173980549")) {
      return (ActivityConversationListBinding) surgeon.surgeon$dispatch("173980549",
          new Object[]{inflater});
    }
    // The one-argument form is shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1454105174")) {
      return (ActivityConversationListBinding) surgeon.surgeon$dispatch("1454105174",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only informs layout params here; attaching happens in the addView call below,
    // which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-648564195")) {
      return (ActivityConversationListBinding) surgeon.surgeon$dispatch("-648564195",
          new Object[]{rootView});
    }
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and the first null leaves the block, so only the first
    // missing id is reported. For example, with ivAdd and ivBack present but ivUsers absent, the
    // message names R.id.ivUsers even if later views are also missing.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivUsers;
      ImageView ivUsers = ViewBindings.findChildViewById(rootView, id);
      if (ivUsers == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of the wrong
      // type throws ClassCastException at this point.
      return new ActivityConversationListBinding((FrameLayout) rootView, ivAdd, ivBack, ivUsers,
          layoutTitle, recyclerView, tvTitle);
    }
    // Reached only after a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
