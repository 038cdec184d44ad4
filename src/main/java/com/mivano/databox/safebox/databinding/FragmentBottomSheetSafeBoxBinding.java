/*
 * Binds the safe-box bottom-sheet layout, a LinearLayout holding one activate button, to typed
 * fields. inflate builds the tree from R.layout.fragment_bottom_sheet_safe_box and passes the root
 * to bind, which finds the button by id and wraps both views. getRoot, both inflate overloads and
 * bind each return the surgeon hook's dispatched result instead when InstrumentAPI.support accepts
 * it for that method's key.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.safebox.R;

public final class FragmentBottomSheetSafeBoxBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.btActivate under the root; bind fails rather than leave it null.
   */
  @NonNull
  public final Button btActivate;

  public FragmentBottomSheetSafeBoxBinding(@NonNull LinearLayout rootView,
      @NonNull Button btActivate) {
    this.rootView = rootView;
    this.btActivate = btActivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1716985066")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1716985066", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSafeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1651895461")) {
      return (FragmentBottomSheetSafeBoxBinding) surgeon.surgeon$dispatch("1651895461", new Object[]{ inflater });
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSafeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "257597236")) {
      return (FragmentBottomSheetSafeBoxBinding) surgeon.surgeon$dispatch("257597236", new Object[]{ inflater, parent, attachToParent });
    }
    // The layout is inflated without attaching so its own root comes back; with attachToParent
    // true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_safe_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSafeBoxBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-839521157")) {
      return (FragmentBottomSheetSafeBoxBinding) surgeon.surgeon$dispatch("-839521157", new Object[]{ rootView });
    }
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With a single required view, leaving this block early always means btActivate was not found.
    missingId: {
      id = R.id.btActivate;
      Button btActivate = ViewBindings.findChildViewById(rootView, id);
      if (btActivate == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new FragmentBottomSheetSafeBoxBinding((LinearLayout) rootView, btActivate);
    }
    // The missing id is turned into its resource name so the exception message names the absent
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
