/*
 * Binds the header item layout, whose root is itself the only bound view, a TextView. inflate
 * creates the view from the layout resource and bind wraps it, so rootView and tvInfo refer to the
 * same object. As in the other bindings, each method can be routed to surgeon$dispatch when
 * InstrumentAPI.support accepts the shared static $surgeonFlag.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class ItemFileCleanRepeatHeaderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Two different views can be passed here, but bind always passes the same view twice.
   */
  public ItemFileCleanRepeatHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1284974715")) {
      return (TextView) $surgeon.surgeon$dispatch("1284974715", new Object[] { this });
    }
    return rootView;
  }

  @NonNull
  public static ItemFileCleanRepeatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "2114867489")) {
      return (ItemFileCleanRepeatHeaderBinding) $surgeon.surgeon$dispatch("2114867489", new Object[] { inflater });
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileCleanRepeatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "936977248")) {
      return (ItemFileCleanRepeatHeaderBinding) $surgeon.surgeon$dispatch("936977248", new Object[] { inflater, parent, attachToParent });
    }
    // Inflated detached and attached by hand; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_file_clean_repeat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileCleanRepeatHeaderBinding bind(@NonNull View rootView) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "421307623")) {
      return (ItemFileCleanRepeatHeaderBinding) $surgeon.surgeon$dispatch("421307623", new Object[] { rootView });
    }

    // There are no child lookups, so this null test is the only presence check; it throws with
    // just "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView; text set through tvInfo changes the
    // root itself.
    TextView tvInfo = (TextView) rootView;

    return new ItemFileCleanRepeatHeaderBinding((TextView) rootView, tvInfo);
  }
}
