/*
 * Binds R.layout.memory_end_item, a FrameLayout root with one required TextView whose id is end.
 * inflate creates the tree, adds it to a parent when asked, and hands it to bind. bind looks up
 * that single child and either builds the binding or throws a NullPointerException naming the
 * missing id. getRoot and each static method first check InstrumentAPI and return the result
 * dispatched through $surgeonFlag when it handles that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class MemoryEndItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView end;

  public MemoryEndItemBinding(@NonNull FrameLayout rootView, @NonNull TextView end) {
    this.rootView = rootView;
    this.end = end;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    if (InstrumentAPI.support(MemoryEndItemBinding.$surgeonFlag, "17501546")) {
      return (FrameLayout) $surgeonFlag.surgeon$dispatch("17501546", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MemoryEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(MemoryEndItemBinding.$surgeonFlag, "477461281")) {
      return (MemoryEndItemBinding) $surgeonFlag.surgeon$dispatch("477461281", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(MemoryEndItemBinding.$surgeonFlag, "1402605136")) {
      return (MemoryEndItemBinding) $surgeonFlag.surgeon$dispatch("1402605136", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // A true attachToParent with a null parent throws a NullPointerException at addView below.
    View root = inflater.inflate(R.layout.memory_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryEndItemBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(MemoryEndItemBinding.$surgeonFlag, "-599967785")) {
      return (MemoryEndItemBinding) $surgeonFlag.surgeon$dispatch("-599967785", new Object[]{rootView});
    }
    // A missing child leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other view type throws a
      // ClassCastException here.
      return new MemoryEndItemBinding((FrameLayout) rootView, end);
    }
    // Reached only when end is absent, so the message is always the full resource name of
    // R.id.end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
