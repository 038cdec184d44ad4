/*
 * Gives typed access to the item_pdf_overview layout: a ConstraintLayout root with one ImageView
 * and one TextView beneath it. inflate builds the view tree and passes it to bind, and bind finds
 * both children by id before constructing the binding. Each method first offers the call to the
 * ISurgeon hook through InstrumentAPI.support and, when that key is supported, returns the
 * dispatched result instead.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ItemPdfOverviewBinding implements ViewBinding {
  /**
   * Shared static hook read at the start of every method; transient excludes it from Java
   * serialization.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPageNumber;

  /**
   * Assigns the views without validating them; callers that need the ids checked go through bind.
   */
  public ItemPdfOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "907793350")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("907793350", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPdfOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "549467907")) {
      return (ItemPdfOverviewBinding) surgeon.surgeon$dispatch("549467907", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1832775136")) {
      return (ItemPdfOverviewBinding) surgeon.surgeon$dispatch("-1832775136", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so the returned view is the layout root even when parent
    // is given; parent then only supplies layout params.
    View root = inflater.inflate(R.layout.item_pdf_overview, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfOverviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "279742969")) {
      return (ItemPdfOverviewBinding) surgeon.surgeon$dispatch("279742969", new Object[]{rootView});
    }
    int id;
    // A miss on either lookup jumps past the return to the error path, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      // rootView must actually be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPdfOverviewBinding((ConstraintLayout) rootView, ivCover, tvPageNumber);
    }
    // The resource name makes the error readable. If ivCover is found but tvPageNumber is not, id
    // still holds R.id.tvPageNumber and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
