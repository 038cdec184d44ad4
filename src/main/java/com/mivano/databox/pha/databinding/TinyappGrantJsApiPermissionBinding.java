/*
 * Gives typed access to the views of the tinyapp_grant_js_api_permission layout: an ImageView, a
 * FrameLayout and four TextViews under a RelativeLayout root. inflate builds the layout
 * unattached, optionally adds it to a parent, and hands the root to bind. bind resolves the six
 * children by ID in a fixed order and throws on the first one missing. getRoot, both inflate
 * overloads and bind each begin by asking InstrumentAPI whether the shared $surgeonFlag handles
 * their key; if so, the arguments go to surgeon$dispatch and its result is returned.
 */
package com.mivano.databox.pha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.pha.R;

public final class TinyappGrantJsApiPermissionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout layoutDesc;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public TinyappGrantJsApiPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull FrameLayout layoutDesc, @NonNull TextView tvAgree,
      @NonNull TextView tvDecline, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutDesc = layoutDesc;
    this.tvAgree = tvAgree;
    this.tvDecline = tvDecline;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "-1100215795")) {return (android.widget.RelativeLayout) surgeon.surgeon$dispatch("-1100215795",new Object[]{this});}
    return rootView;
  }

  @NonNull
  public static TinyappGrantJsApiPermissionBinding inflate(@NonNull LayoutInflater inflater) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "-1709820653")) {return (TinyappGrantJsApiPermissionBinding) surgeon.surgeon$dispatch("-1709820653",new Object[]{inflater});}
    // Returns a detached binding; the caller is responsible for placing getRoot() in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinyappGrantJsApiPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     ISurgeon surgeon = $surgeonFlag;
     // attachToParent is boxed into a Boolean because surgeon$dispatch takes its arguments as an
     // Object array.
     if (InstrumentAPI.support(surgeon, "483255456")) {return (TinyappGrantJsApiPermissionBinding) surgeon.surgeon$dispatch("483255456",new Object[]{inflater,parent,new Boolean(attachToParent)});}
    // Inflating with attachToRoot false yields the layout root; attaching happens below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.tinyapp_grant_js_api_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinyappGrantJsApiPermissionBinding bind(@NonNull View rootView) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "341967673")) {return (TinyappGrantJsApiPermissionBinding) surgeon.surgeon$dispatch("341967673",new Object[]{rootView});}
    int id;
    // id is set before every lookup, so leaving the block by break keeps the ID that failed; if
    // ivLogo is missing, for instance, nothing after it is searched.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      FrameLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDecline;
      TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new TinyappGrantJsApiPermissionBinding((RelativeLayout) rootView, ivLogo, layoutDesc,
          tvAgree, tvDecline, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   /**
    * Read at the start of every method above except the constructor; when InstrumentAPI reports no
    * support for a key, the method's own body runs.
    */
   private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
}
