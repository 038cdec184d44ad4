/*
 * Inflates or wraps the porter tip button layout, whose root is a single TextView, and exposes it
 * through the ViewBinding interface. Both inflate overloads end in bind. Every method first asks
 * InstrumentAPI.support whether $surgeonFlag handles that method's key. If it does, the method
 * returns the result of surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class LayoutItemPorterTipBtnBinding implements ViewBinding {
  /**
   * Static, so one value is shared by all instances and by the static factories; each method
   * copies it into a local before testing it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView porterTipBtn;

  public LayoutItemPorterTipBtnBinding(@NonNull TextView rootView,
      @NonNull TextView porterTipBtn) {
    this.rootView = rootView;
    this.porterTipBtn = porterTipBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1644431825")) {
      return (TextView) iSurgeon.surgeon$dispatch("1644431825", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutItemPorterTipBtnBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-400426460")) {
      return (LayoutItemPorterTipBtnBinding) iSurgeon.surgeon$dispatch("-400426460", new Object[]{inflater});
    }
    // Same as inflating with no parent and no attachment, so the new root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPorterTipBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1342543543")) {
      return (LayoutItemPorterTipBtnBinding) iSurgeon.surgeon$dispatch("1342543543", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // The parent is passed only so its layout params apply; attachment is always false here and is
    // done by the addView below instead, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_item_porter_tip_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPorterTipBtnBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1929052158")) {
      return (LayoutItemPorterTipBtnBinding) iSurgeon.surgeon$dispatch("1929052158", new Object[]{rootView});
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself, so rootView and porterTipBtn are the same object; a root that
    // is not a TextView fails with ClassCastException here.
    TextView porterTipBtn = (TextView) rootView;

    return new LayoutItemPorterTipBtnBinding((TextView) rootView, porterTipBtn);
  }
}
