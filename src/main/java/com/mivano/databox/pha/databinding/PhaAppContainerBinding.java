/*
 * Gives typed access to the views of the pha_app_container layout. Both inflate overloads build
 * the layout unattached and hand its root to bind, which finds the one required child by ID,
 * reuses the root itself as phaRoot, and throws when that child is absent. getRoot, both inflate
 * overloads and bind first ask InstrumentAPI whether the shared $surgeonFlag handles their key; if
 * it does, the call and its arguments go to surgeon$dispatch and that result is returned instead
 * of the method's own body.
 */
package com.mivano.databox.pha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.pha.R;

public final class PhaAppContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout phaAppContainer;

  @NonNull
  public final FrameLayout phaRoot;

  /**
   * When built by bind, rootView and phaRoot are the same FrameLayout instance.
   */
  public PhaAppContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout phaAppContainer, @NonNull FrameLayout phaRoot) {
    this.rootView = rootView;
    this.phaAppContainer = phaAppContainer;
    this.phaRoot = phaRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "-872669664")) {return (android.widget.FrameLayout) surgeon.surgeon$dispatch("-872669664",new Object[]{this});}
    return rootView;
  }

  @NonNull
  public static PhaAppContainerBinding inflate(@NonNull LayoutInflater inflater) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "2021817819")) {return (PhaAppContainerBinding) surgeon.surgeon$dispatch("2021817819",new Object[]{inflater});}
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhaAppContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "1620665632")) {return (PhaAppContainerBinding) surgeon.surgeon$dispatch("1620665632",new Object[]{inflater,parent,new Boolean(attachToParent)});}
    // Inflates with attachToRoot false so the layout's own root comes back rather than parent;
    // attaching is done by hand below, and then parent must not be null.
    View root = inflater.inflate(R.layout.pha_app_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhaAppContainerBinding bind(@NonNull View rootView) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "1640318521")) {return (PhaAppContainerBinding) surgeon.surgeon$dispatch("1640318521",new Object[]{rootView});}
    int id;
    missingId: {
      id = R.id.pha_app_container;
      FrameLayout phaAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (phaAppContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      FrameLayout phaRoot = (FrameLayout) rootView;

      return new PhaAppContainerBinding((FrameLayout) rootView, phaAppContainer, phaRoot);
    }
    // id still holds the ID that was last looked up, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
}
