/*
 * Gives typed access to the named views of the pha_fragment_layout layout: two ImageViews, two
 * LinearLayouts, a RelativeLayout, a FrameLayout and a TextView under a LinearLayout root. inflate
 * creates the layout unattached, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each child by ID in a fixed order and stops at the first one not found. Before running
 * its own body, getRoot, both inflate overloads and bind ask InstrumentAPI whether the shared
 * $surgeonFlag handles their key and, if so, return the result of surgeon$dispatch.
 */
package com.mivano.databox.pha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.pha.R;

public final class PhaFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final FrameLayout tbFragmentHost;

  @NonNull
  public final TextView tvTitle;

  /**
   * All arguments are stored as given; bind passes only views it has found, so none of them is
   * null on that path.
   */
  public PhaFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull RelativeLayout layoutTitle,
      @NonNull FrameLayout tbFragmentHost, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.tbFragmentHost = tbFragmentHost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "-673005066")) {return (android.widget.LinearLayout) surgeon.surgeon$dispatch("-673005066",new Object[]{this});}
    return rootView;
  }

  @NonNull
  public static PhaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "78968591")) {return (PhaFragmentLayoutBinding) surgeon.surgeon$dispatch("78968591",new Object[]{inflater});}
    // With no parent the returned root is detached; the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "2146222560")) {return (PhaFragmentLayoutBinding) surgeon.surgeon$dispatch("2146222560",new Object[]{inflater,parent,new Boolean(attachToParent)});}
    // attachToRoot stays false so the call returns the layout's root, not parent; when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pha_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhaFragmentLayoutBinding bind(@NonNull View rootView) {
     ISurgeon surgeon = $surgeonFlag;
     if (InstrumentAPI.support(surgeon, "-1361144519")) {return (PhaFragmentLayoutBinding) surgeon.surgeon$dispatch("-1361144519",new Object[]{rootView});}
    int id;
    // Each lookup updates id before testing the result, so breaking out of this block leaves id
    // naming the first missing view; views after it are not looked up.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tb_fragment_host;
      FrameLayout tbFragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (tbFragmentHost == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // throws ClassCastException here.
      return new PhaFragmentLayoutBinding((LinearLayout) rootView, ivBack, ivClose, layoutLeft,
          layoutRight, layoutTitle, tbFragmentHost, tvTitle);
    }
    // getResourceName turns the int ID into its full resource name for the message, for example a
    // name ending in id/ivClose when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
}
