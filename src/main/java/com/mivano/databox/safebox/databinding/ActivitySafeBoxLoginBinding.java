/*
 * Binds the safe-box login layout, whose root is a LinearLayout holding one FrameLayout. inflate
 * builds the view tree and passes its root to bind, which finds the FrameLayout by id and wraps
 * both views in one holder. getRoot, both inflate overloads and bind each return the surgeon
 * hook's dispatched result instead of running when InstrumentAPI.support accepts it.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.safebox.R;

public final class ActivitySafeBoxLoginBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  public ActivitySafeBoxLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "46515382")) {
      return (LinearLayout) surgeon.surgeon$dispatch("46515382", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static ActivitySafeBoxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "780042469")) {
      return (ActivitySafeBoxLoginBinding) surgeon.surgeon$dispatch("780042469", new Object[]{ inflater });
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBoxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1417137012")) {
      return (ActivitySafeBoxLoginBinding) surgeon.surgeon$dispatch("1417137012", new Object[]{ inflater, parent, attachToParent });
    }
    // Inflated unattached so the returned root is the layout's own LinearLayout; a null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_safe_box_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBoxLoginBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1183130107")) {
      return (ActivitySafeBoxLoginBinding) surgeon.surgeon$dispatch("1183130107", new Object[]{ rootView });
    }
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Only one view is required here, so id can only ever hold R.id.frameLayout when the block is
    // left early.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySafeBoxLoginBinding((LinearLayout) rootView, frameLayout);
    }
    // The resource name of the missing id goes into the NullPointerException message so the absent
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
