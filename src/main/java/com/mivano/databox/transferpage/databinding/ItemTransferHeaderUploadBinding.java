/*
 * Holds typed references to the two child views of the item_transfer_header_upload layout, whose
 * root is a ConstraintLayout. inflate builds the view tree and passes it to bind, which looks up
 * each child by id and either returns a binding or throws an exception naming the first id it
 * could not find. getRoot returns the root view. Each method first asks InstrumentAPI whether
 * $surgeonFlag supports that method's key, and if so it returns the dispatched result instead of
 * running its own body.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

@SuppressWarnings("all")
public final class ItemTransferHeaderUploadBinding implements ViewBinding {
  /**
   * This field is static, so every instance and every static method shares it. When
   * InstrumentAPI.support reports a match for a method's key, that method passes its arguments to
   * this object as an Object array and casts the result to its own return type.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView button;

  public ItemTransferHeaderUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView button) {
    this.rootView = rootView;
    this.background = background;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "121230008")) {
      return (ConstraintLayout) this.$surgeonFlag.surgeon$dispatch("121230008", new Object[] {
        this
      });
    }
    return rootView;
  }

  @NonNull
  public static ItemTransferHeaderUploadBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(ItemTransferHeaderUploadBinding.$surgeonFlag, "-1469244061")) {
      return (ItemTransferHeaderUploadBinding) ItemTransferHeaderUploadBinding.$surgeonFlag.surgeon$dispatch("-1469244061", new Object[] {
        inflater
      });
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferHeaderUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(ItemTransferHeaderUploadBinding.$surgeonFlag, "2063718308")) {
      return (ItemTransferHeaderUploadBinding) ItemTransferHeaderUploadBinding.$surgeonFlag.surgeon$dispatch("2063718308", new Object[] {
        inflater,
      parent,
      Boolean.valueOf(attachToParent)
      });
    }
    // Inflating with attachToParent set to false still lets a non-null parent supply layout
    // params. Attaching is then done by hand on the next lines, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_header_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferHeaderUploadBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(ItemTransferHeaderUploadBinding.$surgeonFlag, "-793902339")) {
      return (ItemTransferHeaderUploadBinding) ItemTransferHeaderUploadBinding.$surgeonFlag.surgeon$dispatch("-793902339", new Object[] {
        rootView
      });
    }

    int id;
    // Each lookup stores its id before it searches. Breaking out of this block therefore leaves id
    // naming the first view not found, and background is checked before button.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemTransferHeaderUploadBinding((ConstraintLayout) rootView, background, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
