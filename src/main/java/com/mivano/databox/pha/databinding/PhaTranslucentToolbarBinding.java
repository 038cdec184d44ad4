/*
 * Gives typed access to the Toolbar added by the pha_translucent_toolbar layout. Unlike the other
 * bindings here, inflate requires a parent, inflates the layout straight into it, and binds
 * against that parent, so getRoot returns the parent rather than a view the layout created. Each
 * method except the constructor first asks InstrumentAPI whether the shared $surgeonFlag handles
 * its key and, if so, returns the result of surgeon$dispatch.
 */
package com.mivano.databox.pha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.pha.R;

public final class PhaTranslucentToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar toolbar;

  public PhaTranslucentToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "136764761")) {return (android.view.View) surgeon.surgeon$dispatch("136764761",new Object[]{this});}
    return rootView;
  }

  @NonNull
  public static PhaTranslucentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "1091672990")) {return (PhaTranslucentToolbarBinding) surgeon.surgeon$dispatch("1091672990",new Object[]{inflater,parent});}

    // A null parent is rejected before inflating, since the layout's views are added directly into
    // it.
    if (parent == null) {throw new NullPointerException("parent");}
    inflater.inflate(R.layout.pha_translucent_toolbar, parent);
    // parent becomes the binding's rootView, and the Toolbar is looked up beneath it.
    return bind(parent);
  }

  @NonNull
  public static PhaTranslucentToolbarBinding bind(@NonNull View rootView) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "-1511888199")) {return (PhaTranslucentToolbarBinding) surgeon.surgeon$dispatch("-1511888199",new Object[]{rootView});}
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PhaTranslucentToolbarBinding(rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
}
