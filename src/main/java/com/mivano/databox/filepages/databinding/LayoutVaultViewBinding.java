/*
 * Binds the vault view layout, whose root is itself the only named view: bind checks that the root
 * is not null and stores the same LinearLayout in both rootView and layoutVault. inflate loads the
 * layout and passes its root to bind. Every public method first lets the static ISurgeon handle
 * the call through surgeon$dispatch when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutVaultViewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind does no child lookup for it.
   */
  @NonNull
  public final LinearLayout layoutVault;

  public LayoutVaultViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutVault) {
    this.rootView = rootView;
    this.layoutVault = layoutVault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1821752595")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1821752595", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1520496033")) {
      return (LayoutVaultViewBinding) surgeon.surgeon$dispatch("1520496033", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1855695040")) {
      return (LayoutVaultViewBinding) surgeon.surgeon$dispatch("1855695040",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating against parent without attaching gives the root layout params derived from parent;
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vault_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVaultViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1862653735")) {
      return (LayoutVaultViewBinding) surgeon.surgeon$dispatch("-1862653735", new Object[]{rootView});
    }
    // A null root fails here with the message "rootView", before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout layoutVault = (LinearLayout) rootView;

    return new LayoutVaultViewBinding((LinearLayout) rootView, layoutVault);
  }
}
