/*
 * Turns the fragment_delete_moment layout into a typed holder for its LinearLayout root, a
 * RelativeLayout and a descendant LinearLayout. The one-argument inflate calls the three-argument
 * inflate, which inflates, optionally attaches and passes the root to bind. bind finds both
 * children by ID or throws, naming the first absent one. Each method first consults the static
 * $surgeonFlag hook and returns its dispatched result when the hook accepts the method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentDeleteMomentBinding implements ViewBinding {
  /**
   * Static hook; a true InstrumentAPI.support for a method's key makes that method return the cast
   * result of surgeon$dispatch instead of running its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout deleteMoment;

  @NonNull
  public final LinearLayout editOptions;

  public FragmentDeleteMomentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deleteMoment, @NonNull LinearLayout editOptions) {
    this.rootView = rootView;
    this.deleteMoment = deleteMoment;
    this.editOptions = editOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "741828166")) {
      return (LinearLayout) surgeon.surgeon$dispatch("741828166", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentDeleteMomentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "323950835")) {
      return (FragmentDeleteMomentBinding) surgeon.surgeon$dispatch("323950835",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2143326812")) {
      return (FragmentDeleteMomentBinding) surgeon.surgeon$dispatch("-2143326812",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so the parent only supplies layout params. addView attaches, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_delete_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteMomentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-113551811")) {
      return (FragmentDeleteMomentBinding) surgeon.surgeon$dispatch("-113551811",
          new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.delete_moment;
      RelativeLayout deleteMoment = ViewBindings.findChildViewById(rootView, id);
      if (deleteMoment == null) {
        break missingId;
      }

      id = R.id.edit_options;
      LinearLayout editOptions = ViewBindings.findChildViewById(rootView, id);
      if (editOptions == null) {
        break missingId;
      }

      // Both children were found; rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentDeleteMomentBinding((LinearLayout) rootView, deleteMoment, editOptions);
    }
    // id holds the failing lookup: with delete_moment present and edit_options absent, the message
    // names the resource of R.id.edit_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
