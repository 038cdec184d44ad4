/*
 * Binds the floating cast layout, a LinearLayout root holding a close image and a cast icon image,
 * to typed fields. The inflate overloads create the views and pass the root to bind. bind resolves
 * both children by id and builds the binding, or throws with the name of the first one it cannot
 * find. Each method first checks the shared static $surgeonFlag through InstrumentAPI.support with
 * its own key. On a match, the method returns whatever surgeon$dispatch gives back for its
 * arguments.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoCastFloatViewBinding implements ViewBinding {
  /**
   * One static value consulted at the top of every method, instance and static alike.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView castIcon;

  public VideoCastFloatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView castIcon) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.castIcon = castIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-613422000")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-613422000", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoCastFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "208907877")) {
      return (VideoCastFloatViewBinding) surgeon.surgeon$dispatch("208907877",
          new Object[]{inflater});
    }
    // Same as calling the full overload with no parent and attachToParent false; the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCastFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1998391488")) {
      return (VideoCastFloatViewBinding) surgeon.surgeon$dispatch("-1998391488",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, and attaching is done separately by addView, so bind
    // always receives the inflated root itself. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.video_cast_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCastFloatViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-659811193")) {
      return (VideoCastFloatViewBinding) surgeon.surgeon$dispatch("-659811193",
          new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // id is set before each search, so breaking out leaves it on the missing view. With btnClose
    // present and castIcon absent, the message names castIcon.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.castIcon;
      ImageView castIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (castIcon == null) {
        break missingId;
      }

      // The unchecked cast means a root of another type throws ClassCastException here, after both
      // lookups succeeded.
      return new VideoCastFloatViewBinding((LinearLayout) rootView, btnClose, castIcon);
    }
    // Converts the id kept from the failed lookup into its resource name; the NullPointerException
    // below carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
