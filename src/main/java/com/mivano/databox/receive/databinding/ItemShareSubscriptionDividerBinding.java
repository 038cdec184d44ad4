/*
 * Binds a layout that has no referenced children, keeping only its FrameLayout root. inflate and
 * bind follow the same pattern: use the ISurgeon hook when InstrumentAPI reports support for the
 * method's key, otherwise run the local path.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionDividerBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  public ItemShareSubscriptionDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    Object[] args = {this};
    ISurgeon surgeon = $surgeonFlag;
    // The hook answers when it supports this key. Otherwise the stored FrameLayout is returned.
    if (InstrumentAPI.support(surgeon, "1783023371")) {
      return (FrameLayout)surgeon.surgeon$dispatch("1783023371", args);
    } else {
      return this.rootView;
    }
  }

  @NonNull
  public static ItemShareSubscriptionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] args = {inflater};
    ISurgeon surgeon = $surgeonFlag;
    // Inflates with no parent and without attaching.
    return InstrumentAPI.support(surgeon, "906361477") ? (ItemShareSubscriptionDividerBinding)surgeon.surgeon$dispatch("906361477", args) : inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSubscriptionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object[] args = {inflater, parent, attachToParent};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-904768490")) {
      return (ItemShareSubscriptionDividerBinding)surgeon.surgeon$dispatch("-904768490", args);
    } else {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      View root = inflater.inflate(R.layout.item_share_subscription_divider, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }

      return bind(root);
    }
  }

  @NonNull
  public static ItemShareSubscriptionDividerBinding bind(@NonNull View rootView) {
    Object[] args = {rootView};
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-384065443")) {
      return (ItemShareSubscriptionDividerBinding)surgeon.surgeon$dispatch("-384065443", args);
    } else if (rootView == null) {
      throw new NullPointerException("rootView");
    } else {
      // The cast requires the root to be a FrameLayout, otherwise it throws ClassCastException.
      return new ItemShareSubscriptionDividerBinding((FrameLayout)rootView);
    }
  }
}
