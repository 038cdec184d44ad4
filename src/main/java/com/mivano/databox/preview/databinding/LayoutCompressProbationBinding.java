/*
 * Connects the compress probation layout to a binding that holds its root LinearLayout and one
 * TextView. The inflate overloads create the view tree, optionally attach it to a parent, and pass
 * the root to bind, which fails if the text view is missing. Each public method first defers to
 * the static hook when it reports support for that method's key.
 */
package com.mivano.databox.preview.databinding;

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
import com.mivano.databox.preview.R;

public final class LayoutCompressProbationBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvProbation;

  /**
   * Stores the two references without checks; bind is what confirms the text view exists.
   */
  public LayoutCompressProbationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProbation) {
    this.rootView = rootView;
    this.tvProbation = tvProbation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1471386554")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1471386554", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutCompressProbationBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1248596783")) {
      return (LayoutCompressProbationBinding) surgeon.surgeon$dispatch("1248596783", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompressProbationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1148030112")) {
      return (LayoutCompressProbationBinding) surgeon.surgeon$dispatch("-1148030112",
          new Object[]{inflater, parent, attachToParent});
    }
    // With false, the inflater does not attach; a non-null parent only supplies layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_compress_probation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompressProbationBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "150660985")) {
      return (LayoutCompressProbationBinding) surgeon.surgeon$dispatch("150660985", new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // With one required view, a break here always means the tvProbation lookup failed.
    missingId: {
      id = R.id.tvProbation;
      TextView tvProbation = ViewBindings.findChildViewById(rootView, id);
      if (tvProbation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutCompressProbationBinding((LinearLayout) rootView, tvProbation);
    }
    // getResourceName gives the full resource name, package, type and entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
