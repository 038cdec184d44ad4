/*
 * Gives typed access to the views of the layout_ai_albums_empty layout: a LinearLayout root
 * holding the ImageView ivEmptyIcon and the TextView tvEmptyContext. Both inflate overloads end in
 * bind, which looks up each child by id and builds the binding, or throws if a child is missing.
 * getRoot, both inflate overloads and bind first ask InstrumentAPI.support about their own key;
 * when it returns true they return the result of $surgeonFlag.surgeon$dispatch with their
 * arguments and skip their own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutAiAlbumsEmptyBinding implements ViewBinding {
  /**
   * Static, so one value governs every instance and every static call; this class never assigns it
   * and only passes it to the support checks and dispatch calls.
   */
  private static transient ISurgeon $surgeonFlag;


  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvEmptyContext;

  public LayoutAiAlbumsEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyIcon,
      @NonNull TextView tvEmptyContext) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyContext = tvEmptyContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"-1444598340")) {
      return ((LinearLayout) $surgeonFlag.surgeon$dispatch("-1444598340",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static LayoutAiAlbumsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"1671007137")) {
      return ((LayoutAiAlbumsEmptyBinding) $surgeonFlag.surgeon$dispatch("1671007137",new Object[]{inflater}));
    }
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiAlbumsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-1766042460")) {
      return ((LayoutAiAlbumsEmptyBinding) $surgeonFlag.surgeon$dispatch("-1766042460",new Object[]{inflater, parent, attachToParent}));
    }
    // Inflating with false and adding the view afterwards keeps root as the layout's own root,
    // which bind needs; with true, inflate would return parent instead. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_ai_albums_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiAlbumsEmptyBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"465673323")) {
      return ((LayoutAiAlbumsEmptyBinding) $surgeonFlag.surgeon$dispatch("465673323",new Object[]{rootView}));
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the failed
    // lookup; lookups run top to bottom, so the first missing view is the one reported.
    missingId: {
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_context;
      TextView tvEmptyContext = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContext == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new LayoutAiAlbumsEmptyBinding((LinearLayout) rootView, ivEmptyIcon, tvEmptyContext);
    }
    // If tv_empty_context is absent, id is R.id.tv_empty_context and its full resource name ends
    // up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
