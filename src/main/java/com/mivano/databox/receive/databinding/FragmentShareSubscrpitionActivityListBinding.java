/*
 * Builds the view binding for a layout whose root view is itself the RecyclerView, so bind does no
 * child lookup and just casts the root. inflate creates the view unattached, adds it to the parent
 * only when asked, then calls bind. Every public method first lets the shared static hook handle
 * the call if it supports that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentShareSubscrpitionActivityListBinding implements ViewBinding {
  /**
   * Static hook consulted at the start of each method through a local copy.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentShareSubscrpitionActivityListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-410957372")) {
      return (RecyclerView) surgeon.surgeon$dispatch("-410957372", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentShareSubscrpitionActivityListBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1647278189")) {
      return (FragmentShareSubscrpitionActivityListBinding) surgeon.surgeon$dispatch(
          "-1647278189", new Object[] {inflater});
    }
    // Inflates with no parent, leaving the returned view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSubscrpitionActivityListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "328019104")) {
      return (FragmentShareSubscrpitionActivityListBinding) surgeon.surgeon$dispatch(
          "328019104", new Object[] {inflater, parent, attachToParent});
    }
    // Inflating against the parent without attaching keeps its layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_share_subscrpition_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSubscrpitionActivityListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1539236729")) {
      return (FragmentShareSubscrpitionActivityListBinding) surgeon.surgeon$dispatch(
          "1539236729", new Object[] {rootView});
    }
    // Makes a null root fail with the message "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and list are the same object, so the rootView and recyclerView fields reference one
    // view; a root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentShareSubscrpitionActivityListBinding((RecyclerView) rootView, recyclerView);
  }
}
