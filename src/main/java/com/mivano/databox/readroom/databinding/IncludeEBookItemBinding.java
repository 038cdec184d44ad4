/*
 * Binds the cover-image layout R.layout.include_e_book_item, whose ConstraintLayout root must
 * contain an ivCover image view. It is used on its own through inflate, and also nested inside the
 * list item bindings, which find the included root by id and call bind on it. As in the other
 * bindings, each method except the constructor first offers the call to a surgeon handler
 * registered under its key.
 */
package com.mivano.databox.readroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.readroom.R;
import com.mivano.databox.uikit.widgets.RoundedCornerImageView;

public final class IncludeEBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView ivCover;

  public IncludeEBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "1812247522")) {
      return (ConstraintLayout) surgeon$util.surgeon$dispatch("1812247522", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static IncludeEBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "1668022159")) {
      return (IncludeEBookItemBinding) surgeon$util.surgeon$dispatch("1668022159", new Object[]{inflater});
    }
    // Detached inflation, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "-770514460")) {
      return (IncludeEBookItemBinding) surgeon$util.surgeon$dispatch("-770514460", new Object[]{inflater,parent,attachToParent});
    }
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.include_e_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEBookItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon$util = $surgeonFlag;
    if (InstrumentAPI.support(surgeon$util, "72661565")) {
      return (IncludeEBookItemBinding) surgeon$util.surgeon$dispatch("72661565", new Object[]{rootView});
    }
    int id;
    missingId: {
      // This is the only required view. If it is absent, id stays R.id.ivCover and the exception
      // below names it.
      id = R.id.ivCover;
      RoundedCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a ConstraintLayout,
      // including a view found by an outer binding.
      return new IncludeEBookItemBinding((ConstraintLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
private static transient ISurgeon $surgeonFlag;}
