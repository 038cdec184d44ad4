/*
 * Binds the dialog_album_image_violation layout, a ConstraintLayout root holding one required
 * TextView, to typed, final fields. Inflation hands the new root to bind, which throws with the
 * ID's name if tvContext is absent, and each public method first offers its call to the static
 * $surgeonFlag hook.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class DialogAlbumImageViolationBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContext;

  /**
   * Stores both arguments unchecked; only bind guarantees that tvContext was actually found.
   */
  public DialogAlbumImageViolationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "639106936")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("639106936", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogAlbumImageViolationBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1474750817")) {
      return (DialogAlbumImageViolationBinding) surgeon.surgeon$dispatch("-1474750817",
          new Object[]{inflater});
    }
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumImageViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1601852704")) {
      return (DialogAlbumImageViolationBinding) surgeon.surgeon$dispatch("-1601852704",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false makes inflate return the layout root that bind needs, rather than parent.
    View root = inflater.inflate(R.layout.dialog_album_image_violation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumImageViolationBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1471085241")) {
      return (DialogAlbumImageViolationBinding) surgeon.surgeon$dispatch("1471085241",
          new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Even with a single lookup, the label routes the missing case to the throw below, so a layout
    // without R.id.tvContext produces a message naming that ID.
    missingId: {
      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAlbumImageViolationBinding((ConstraintLayout) rootView, tvContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
