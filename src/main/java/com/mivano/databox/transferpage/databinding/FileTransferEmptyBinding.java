/*
 * Binds the file_transfer_empty layout, whose single required child is the explore_bottle text
 * view. inflate creates the layout and passes its root to bind, which finds that child by id. bind
 * returns a binding holding it and the LinearLayout root, or throws naming the id if the child is
 * absent. Each method first asks the static Surgeon hook whether it supports its key and, if it
 * does, returns the hook's dispatched result.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class FileTransferEmptyBinding implements ViewBinding {
  // Surgeon instrumentation hook; calls are dispatched through it when it supports a method.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView exploreBottle;

  public FileTransferEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exploreBottle) {
    this.rootView = rootView;
    this.exploreBottle = exploreBottle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Only when the hook reports support for this key is the call redirected; otherwise the stored
    // root is returned.
    if (InstrumentAPI.support(surgeon, "-858957580")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-858957580", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FileTransferEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-321310047")) {
      return (FileTransferEmptyBinding) surgeon.surgeon$dispatch("-321310047",
          new Object[]{inflater});
    }
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileTransferEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1753475764")) {
      return (FileTransferEmptyBinding) surgeon.surgeon$dispatch("1753475764",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating unattached returns the layout root that bind expects; attachToParent then adds it
    // to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.file_transfer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileTransferEmptyBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "408784123")) {
      return (FileTransferEmptyBinding) surgeon.surgeon$dispatch("408784123",
          new Object[]{rootView});
    }
    int id;
    // With one required view, the block either returns the binding or breaks with id equal to
    // R.id.explore_bottle.
    missingId: {
      id = R.id.explore_bottle;
      TextView exploreBottle = ViewBindings.findChildViewById(rootView, id);
      if (exploreBottle == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new FileTransferEmptyBinding((LinearLayout) rootView, exploreBottle);
    }
    // The resource name of the missing id makes the exception message readable rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
