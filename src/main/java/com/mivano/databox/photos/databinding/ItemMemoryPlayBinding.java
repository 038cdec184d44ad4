/*
 * Binds a single-image layout whose FrameLayout root holds one ImageView, which is exposed as a
 * final field. inflate(inflater) delegates to the three-argument inflate. That method inflates the
 * layout resource, adds the root to the parent when asked, and passes the root to bind. bind
 * requires the one child and otherwise throws with its resource name. Each public method first
 * offers the call to the static hook.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemMemoryPlayBinding implements ViewBinding {
  // Hot-patch hook; when a patch is installed, calls are routed through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView item;

  /**
   * Assigns both references without any checks.
   */
  public ItemMemoryPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Reading the hook once means the test and the dispatch use the same instance.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "116141911")) {
      return (FrameLayout) surgeon.surgeon$dispatch("116141911", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemMemoryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-237929459")) {
      return (ItemMemoryPlayBinding) surgeon.surgeon$dispatch("-237929459",
          new Object[] {inflater});
    }
    // Delegates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2145587324")) {
      return (ItemMemoryPlayBinding) surgeon.surgeon$dispatch("-2145587324",
          new Object[] {inflater, parent, attachToParent});
    }
    // The inflater is told not to attach. Attaching is done manually below, and parent only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_memory_play, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryPlayBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-363707107")) {
      return (ItemMemoryPlayBinding) surgeon.surgeon$dispatch("-363707107",
          new Object[] {rootView});
    }
    int id;
    missingId: {
      id = R.id.item;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment.
      ImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A non-FrameLayout root fails here.
      return new ItemMemoryPlayBinding((FrameLayout) rootView, item);
    }
    // Only reached when the item lookup returns null, so id is always R.id.item, and its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
