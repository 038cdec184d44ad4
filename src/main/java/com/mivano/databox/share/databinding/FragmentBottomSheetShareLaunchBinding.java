/*
 * Wraps the share-launch bottom sheet layout: a LinearLayout root that must contain a FrameLayout
 * with id fragment_container. Both inflate overloads end in bind, which checks for that container
 * and throws if it is absent. getRoot hands back the stored LinearLayout. Each method first lets
 * the ISurgeon in $surgeonFlag take the call when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.share.databinding;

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
import com.mivano.databox.share.R;

public final class FragmentBottomSheetShareLaunchBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout fragmentContainer;

  public FragmentBottomSheetShareLaunchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1323621917")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1323621917", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-927402171")) {
      return (FragmentBottomSheetShareLaunchBinding) surgeon.surgeon$dispatch("-927402171",
          new Object[]{inflater});
    }
    // With no parent, attachToParent false is required, because the three-argument overload would
    // call addView on parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1473240422")) {
      return (FragmentBottomSheetShareLaunchBinding) surgeon.surgeon$dispatch("-1473240422",
          new Object[]{inflater, parent, attachToParent});
    }
    // The root is always inflated detached; it is added to parent only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareLaunchBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "194179169")) {
      return (FragmentBottomSheetShareLaunchBinding) surgeon.surgeon$dispatch("194179169",
          new Object[]{rootView});
    }
    int id;
    // There is only one lookup, but the labeled block keeps the same failure path: a null result
    // breaks out to the throw with id set to fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the rootView field type.
      return new FragmentBottomSheetShareLaunchBinding((LinearLayout) rootView, fragmentContainer);
    }
    // Reports the full resource name of fragment_container, so the message tells which layout
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
